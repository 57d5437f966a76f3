package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

import android.view.View;

/** Told about a long press on a tag of a {@link FlowTagLayout}. */
public interface OnTagLongClickListener {
    void onTagLongClick(FlowTagLayout parent, View view, int position);
}
