/*
 * Signs in a viewer, opens BlackListActivity and polls its list until the backend's two blocked
 * users show. It then removes the first through its row's button and confirms the dialog. A second
 * activity opened afterwards must load only the remaining user, so the removal was kept at the
 * backend and not only in the first list.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static com.ixvavel.sixninexiu.TestBackend.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BlackItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The blacklist shows the users the backend holds as blocked, and removing one there drops it from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlackListActivityTest {

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // A ListView with headers or footers wraps its adapter, so the wrapped adapter is read to
        // get only BlackItem rows; a null adapter yields an empty list.
        ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            names.add(((BlackItem) rows.getItem(i)).getNickName());
        }
        return names;
    }

    @Test
    public void showsTheBlockedUsersAndRemovesOne() throws Exception {
        signIn("13900000001", "viewer01");
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.blacklist_lv);
        await(() -> names(list).size() == 2);
        assertEquals(List.of("小月", "糖糖"), names(list));
        await(() -> list.getChildCount() >= 2 && list.getChildAt(0).getHeight() > 0); // both rows laid out on the screen
        // A fresh row for position 0 is built from the adapter with no recycled view, and its
        // remove button is clicked below.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小月", ((TextView) row.findViewById(R.id.ns_live_subscribe_name)).getText().toString());

        row.findViewById(R.id.ll_subscribe_btn).performClick();
        tapInDialog("确定");
        await(() -> names(list).size() == 1);
        assertEquals(List.of("糖糖"), names(list));

        BlackListActivity again = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView reloaded = again.findViewById(R.id.blacklist_lv);
        await(() -> names(reloaded).size() == 1);
        assertEquals(List.of("糖糖"), names(reloaded));
    }
}
