/*
 * Opens BlindBoxActivity with a StarWishBannerBean.DataBean that holds two prizes, and waits for
 * its dialog to show. It reads the prize names by binding each item of the dialog's RecyclerView,
 * then waits for the activity to finish with no tap.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.util.ArrayList;
import java.util.List;

import com.opensource.svgaplayer.SVGAParser;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An opened star-wish blind box plays its box and then shows the prizes it held, closing by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlindBoxActivityTest {

    /**
     * Builds a prize with only gid, name and count set; the count is what the row shows after the
     * name.
     */
    private static StarWishBannerBean.GiftBean gift(long gid, String name, int count) {
        StarWishBannerBean.GiftBean g = new StarWishBannerBean.GiftBean();
        g.setGid(gid);
        g.setName(name);
        g.setCount(count);
        return g;
    }

    @Test
    public void openedBoxShowsItsPrizesThenCloses() throws Exception {
        signIn("13900000001", "viewer01");
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(RuntimeEnvironment.getApplication()); // as NSApp does at start
        StarWishBannerBean.DataBean box = new StarWishBannerBean.DataBean();
        box.setGid(2000837L);
        box.setShow_gift(List.of(gift(101, "玫瑰", 5), gift(102, "棒棒糖", 1)));
        // The parser's one thread, fresh as at the app's start: downloads that earlier tests' screens queued must not hold this one up.
        SVGAParser.Companion.setThreadPoolExecutor(new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlindBoxActivity.class).putExtra("star_wish_bean", box);
        BlindBoxActivity activity = Robolectric.buildActivity(BlindBoxActivity.class, intent).setup().get();

        // The dialog comes up later than setup, so it is polled for, and the latest dialog is then
        // taken as the prize list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView prizes = shown.findViewById(R.id.bind_box_rv);
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = prizes.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created and bound by hand, so every item is read even if the
            // RecyclerView has not laid it out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(prizes, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.star_gift_name)).getText().toString());
        }
        // A row's label is the name, a space, x and the count: 玫瑰 with count 5 gives 玫瑰 x5.
        assertEquals(List.of("玫瑰 x5", "棒棒糖 x1"), names);
        // No button is pressed: the activity must finish on its own after showing the prizes.
        await(activity::isFinishing);
    }
}
