package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The cupid game's drifting cloud background. The clouds scroll without end like the reel, so
 * position p shows cloud p % size.
 */
public class CupidCloudAdapter extends CupidLuckyAdapter {

    public CupidCloudAdapter(Context context, ArrayList<Integer> imageIds) {
        super(context, imageIds);
    }
}
