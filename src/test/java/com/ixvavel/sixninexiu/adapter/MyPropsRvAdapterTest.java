/*
 * Checks under Robolectric that setPropsList swaps the adapter's rows rather than adding to them:
 * an adapter built over one MyProps reports two items after it is handed a two-item list.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyProps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The props list shows the rows it was last given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPropsRvAdapterTest {

    @Test
    public void aRefreshedListReplacesTheShownRows() {
        MyPropsRvAdapter adapter = new MyPropsRvAdapter(R.layout.item_my_props, new ArrayList<>(List.of(new MyProps())));
        // The list starts with one row, so adding two would give 3. A count of 2 shows the first
        // row was dropped.
        adapter.setPropsList(new ArrayList<>(List.of(new MyProps(), new MyProps())));
        assertEquals(2, adapter.getItemCount());
    }
}
