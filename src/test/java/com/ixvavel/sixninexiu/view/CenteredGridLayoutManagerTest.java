/*
 * Lays out four items in a 200 by 200 RecyclerView with a two-span CenteredGridLayoutManager. It
 * then checks where the fourth item is placed.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The centred grid spreads all its items over the list's area, row by row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CenteredGridLayoutManagerTest {

    @Test
    public void fourItemsInTwoSpansFillTheFourQuarters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new CenteredGridLayoutManager(activity, 2));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Each item asks for full width and 30 pixels of height. The expected positions
                // show that the manager spreads rows over the list's area instead of stacking
                // these heights.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Both sides are measured EXACTLY at 200, so the area the manager divides is fixed.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);

        View last = list.getLayoutManager().findViewByPosition(3);
        assertEquals(4, list.getChildCount());
        // Two spans over 200 pixels give 100-pixel columns, and two rows over 200 pixels give
        // 100-pixel rows. Position 3 sits in column 2 of row 2, so its left and top are both 100,
        // not the 30 that stacking would give.
        assertEquals(100, last.getLeft());
        assertEquals(100, last.getTop());
    }
}
