/*
 * Exercises the gift catalogue screens by first sending gifts at the test backend. It then opens
 * GiftPictorialBookActivity from a bare FragmentActivity host with a Bundle of uid, isFull and
 * userName, and picks up the started activity through StandInSession.follow. The 已收集 and 可收集 tabs
 * are tapped, and the grid's contents are read from its adapter data through catalogues. A tapped
 * cell starts a second GiftPictorialBookActivity holding the detail, which is also opened directly
 * by catalog_id to check the coloured hint of how many gifts are still to send.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.GiftPictorialItemBean;
import com.ixvavel.sixninexiu.fragment.GiftPictorialBookDetailFragment;
import com.ixvavel.sixninexiu.fragment.GiftPictorialBookFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** 礼物图鉴: a viewer who sent every gift of a catalogue finds it lit under 已收集, its detail listing its gifts with its progress, and 可收集 lists the one still to collect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftPictorialBookActivityTest {

    @Test
    public void aCatalogueWhoseGiftsWereSentIsCollected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The global context is set before any screen runs that reads it.
        AppGlobals.appContext = app;
        String token = "token=" + TestBackend.signIn("13900000001", "viewer01").getToken();
        // Sending gifts 1001 and 1002 once each is what the later checks expect to complete
        // catalogue 1, with a progress of 2.
        TestBackend.call("/rooms/gift/sendGift", "rid=100001&gid=1001&count=1&" + token);
        TestBackend.call("/rooms/gift/sendGift", "rid=100001&gid=1002&count=1&" + token);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // The uid whose catalogues the book lists.
        bundle.putString("uid", "20000001");
        bundle.putInt("isFull", 0);
        bundle.putString("userName", "我");
        GiftPictorialBookActivity.Companion.startActivity(host, GiftPictorialBookFragment.class, bundle, 0);
        // follow returns the activity that the host has just started.
        GiftPictorialBookActivity book = (GiftPictorialBookActivity) StandInSession.follow(host);
        RecyclerView list = book.findViewById(R.id.rv_gift_pictorial_book);

        TestBackend.tap(book.findViewById(R.id.tv_gift_pictorial_collected));
        // catalogues drops the padding cells, so the grid must hold exactly one real catalogue,
        // "1".
        TestBackend.await(() -> catalogues(list).equals(List.of("1")));
        // A positive height on the cell's image shows the cell was laid out with a size and did
        // not collapse.
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_gift_pictorial_book_item).getHeight() > 0);
        TestBackend.tap(list.getChildAt(0));
        // The detail opens as a new GiftPictorialBookActivity, started from the book.
        GiftPictorialBookActivity detail = (GiftPictorialBookActivity) StandInSession.follow(book);
        RecyclerView gifts = detail.findViewById(R.id.rv_gift_pictorial_book_content_list);
        TestBackend.await(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 2);
        // A progress of 2 matches the two gifts sent above.
        assertEquals(2, ((ProgressBar) detail.findViewById(R.id.progress_bar_gift_pictorial_detail)).getProgress());
        assertEquals("已集齐2个礼物", ((TextView) detail.findViewById(R.id.tv_gift_pictorial_book_content_hint)).getText().toString());
        View send = detail.findViewById(R.id.tv_gift_pictorial_detail_btn); // 一键送礼, at the page's foot
        TestBackend.await(() -> send.isShown() && send.getHeight() > 0);
        // The button's bottom must lie within its parent's height, so it is not pushed off the
        // foot of the page.
        assertTrue(send.getBottom() <= ((View) send.getParent()).getHeight());
        // The book activity still exists behind the detail, so its tabs can still be tapped.
        TestBackend.tap(book.findViewById(R.id.tv_gift_pictorial_collectable));
        // With catalogue 1 complete, only catalogue 2 is left to collect.
        TestBackend.await(() -> catalogues(list).equals(List.of("2")));
        assertEquals(List.of("2"), catalogues(list));
    }

    /** Opened full screen, as from one's own profile (isFull 1: the page leaves the container's height to the layout), a catalogue's detail shows its gift rows on the screen, under no animation. */
    @Test
    public void theOwnBookOpenedFullScreenShowsADetailsGiftRows() throws Exception {
        TestBackend.signIn("13900000001", "viewer01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("uid", "20000001");
        // 1 is the full-screen case that the test's doc describes.
        bundle.putInt("isFull", 1);
        bundle.putString("userName", "我");
        GiftPictorialBookActivity.Companion.startActivity(host, GiftPictorialBookFragment.class, bundle, 1);
        GiftPictorialBookActivity book = (GiftPictorialBookActivity) StandInSession.follow(host);
        RecyclerView list = book.findViewById(R.id.rv_gift_pictorial_book);
        TestBackend.tap(book.findViewById(R.id.tv_gift_pictorial_collectable));
        // contains rather than equals, because other catalogues may also be collectable here.
        TestBackend.await(() -> catalogues(list).contains("2"));
        // The index among real catalogues equals the child index, because padding cells only fill
        // the grid's last row after the real ones.
        TestBackend.tap(list.getChildAt(catalogues(list).indexOf("2")));
        GiftPictorialBookActivity detail = (GiftPictorialBookActivity) StandInSession.follow(book);
        RecyclerView gifts = detail.findViewById(R.id.rv_gift_pictorial_book_content_list);
        // Wait until the rows have real heights; before that, a visibility check would say
        // nothing.
        TestBackend.await(() -> gifts.getChildCount() > 0 && gifts.getChildAt(0).getHeight() > 0);
        View lastRow = gifts.getChildAt(gifts.getChildCount() - 1);
        // getGlobalVisibleRect returns false for a view that lies entirely off the screen, so true
        // means the last row is on screen.
        assertTrue(lastRow.getGlobalVisibleRect(new Rect()));
        // The update animation view must not be shown.
        assertFalse(detail.findViewById(R.id.svg_gift_pictorial_update).isShown());
    }

    /** A catalogue's detail tells how many of its gifts are still to send, that number in colour: 1 of 甜蜜图鉴's 2 sent reads 还差1. */
    @Test
    public void aDetailTellsHowManyGiftsAreStillToSend() throws Exception {
        String token = "token=" + TestBackend.signIn("13900000002", "viewer02").getToken();
        // Only gift 1001 is sent, so catalogue 1 is short by one gift, which the hint reads as
        // 还差1.
        TestBackend.call("/rooms/gift/sendGift", "rid=100001&gid=1001&count=1&" + token);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // catalog_id opens that catalogue's detail directly, without going through the grid.
        bundle.putString("catalog_id", "1");
        bundle.putString("uid", "20000002");
        GiftPictorialBookActivity.Companion.startActivity(host, GiftPictorialBookDetailFragment.class, bundle, 0);
        TextView num = StandInSession.follow(host).findViewById(R.id.tv_gift_pictorial_book_content_num);
        // The text becomes Spanned only once the detail has set the coloured hint, so its type
        // serves as the ready signal.
        TestBackend.await(() -> num.getText() instanceof Spanned);
        Spanned hint = (Spanned) num.getText();
        assertEquals("还差1个礼物点亮", hint.toString());
        ForegroundColorSpan colour = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        // The first colour span must cover just the count, "1".
        assertEquals("1", hint.subSequence(hint.getSpanStart(colour), hint.getSpanEnd(colour)).toString());
    }

    /** The catalogues the grid shows (the cells that pad its last row left out). */
    private static List<String> catalogues(RecyclerView list) {
        // The adapter's data includes padding cells whose catalog_id is null; filtering them out
        // keeps the real catalogues in their grid order.
        return ((GiftPictorialBookFragment.GiftPictorialBookAdapter) list.getAdapter()).getData().stream()
                .map(GiftPictorialItemBean::getCatalog_id).filter(id -> id != null).collect(Collectors.toList());
    }
}
