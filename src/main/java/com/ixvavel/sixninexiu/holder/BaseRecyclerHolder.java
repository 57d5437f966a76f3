/*
 * Base view holder for the list rows in this package; setOnClickListener returns the holder, so
 * listener bindings can be chained.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);

    }

    public BaseRecyclerHolder setOnClickListener(View v, View.OnClickListener l) {
        v.setOnClickListener(l);
        return this;
    }

}
