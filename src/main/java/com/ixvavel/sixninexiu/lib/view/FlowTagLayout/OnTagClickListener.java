package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

import android.view.View;

/** Told about a tap on a tag of a {@link FlowTagLayout}. */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
