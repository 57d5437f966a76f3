/*
 * Signs in, types digits into the store's number search, waits until the adapter holds two
 * results, and then binds each row off screen to read its number.
 */
package com.ixvavel.sixninexiu.activity.store;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Typing digits in the store's number search lists the beauty numbers for sale that hold them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreBeautyNumberSearchActivityTest {

    /**
     * Creates and binds a fresh holder for each adapter position instead of reading the
     * RecyclerView's children, so rows are read even when none are laid out; the TreeSet drops
     * duplicate numbers.
     */
    private static Set<String> shown(RecyclerView list) {
        Set<String> numbers = new TreeSet<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            numbers.add(((TextView) holder.itemView.findViewById(R.id.tv_beauty_number)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void typingDigitsListsTheNumbersForSaleThatHoldThem() throws Exception {
        signIn("13900000001", "viewer01");
        StoreBeautyNumberSearchActivity activity = Robolectric.buildActivity(StoreBeautyNumberSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        ((EditText) activity.findViewById(R.id.et_search)).setText("88");
        // The search answers asynchronously, so the wait is on the adapter's count.
        await(() -> list.getAdapter().getItemCount() == 2);
        // Set equality ignores order, so only which numbers appear is checked.
        assertEquals(Set.of("1688", "888888"), shown(list));
    }
}
