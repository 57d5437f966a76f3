/*
 * Feeds a RecyclerView with reel images whose drawable resource ids come from the caller's list.
 * The item count is made endless, and each adapter position wraps back onto the list, so scrolling
 * never reaches an end.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

/**
 * The cupid game's reel of the eleven cupid images. The reel scrolls without end, so position p
 * shows image p % size (CupidView.scrollToResult counts on that).
 */
public class CupidLuckyAdapter extends RecyclerView.Adapter<CupidLuckyAdapter.Holder> {

    private final Context context;
    private final ArrayList<Integer> imageIds;

    public CupidLuckyAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_cupid_reel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Wrapping example: with 4 images, position 9 shows index 9 % 4 = 1, the second image.
        holder.image.setImageResource(imageIds.get(position % imageIds.size()));
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero items, so onBindViewHolder never runs and the modulo there
        // never divides by zero.
        return imageIds.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_reel_image);
        }
    }
}
