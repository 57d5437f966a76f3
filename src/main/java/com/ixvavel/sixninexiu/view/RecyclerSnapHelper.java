package com.ixvavel.sixninexiu.view;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets a scrolled RecyclerView settle with the nearest item centred. */
public class RecyclerSnapHelper {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public void attach(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
    }
}
