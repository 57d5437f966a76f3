/*
 * Covers the gift wall in three ways: opened from a live room by tapping the anchor's head and
 * then her card's gift wall, hosted as GiftWallHomeFragment inside SubPageActivity as a profile
 * does, and started directly with GiftWallRootActivity.Companion.start. Layout checks compute each
 * view's on-screen rectangle with onScreen and require every pair of header views to stay apart,
 * with the avatar measuring 48 dp in pixels. The before and after methods set and clear a
 * Robolectric property around each test so that activity contexts carry a display.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.fragment.GiftWallHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;
import app.util.AppNavigator;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** An anchor's gift wall: a gift the anchor has received is lit, counted and shown with its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftWallRootActivityTest {
    /** An activity's context is tied to a display, as on a phone (the room's gift panel reads it). */
    @Before
    public void activityContextsHaveADisplay() {
        // Set before any activity in the test is built, since it changes how their contexts are
        // created.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        // Cleared so that other test classes sharing the JVM get the default.
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void theAnchorsHeadInHerRoomOpensHerCardWhoseGiftWallOpensHers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // File paths are rooted at the application before the room starts.
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000001", "viewer01");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        // openRoom only starts an intent; the next line takes it from the application's shadow and
        // builds the room activity from it.
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The header view may be missing until the room has inflated it, hence the null check
        // before reading the name.
        await(() -> room.findViewById(R.id.lrh_head_first) != null && "小鹿".contentEquals(((TextView) room.findViewById(R.id.lrh_head_first).findViewById(R.id.tv_username)).getText()));
        TestBackend.tap(room.findViewById(R.id.lrh_head_first).findViewById(R.id.iv_head_image));
        // The card is recognised once its room-number text is filled, which means it has its data.
        await(() -> ShadowDialog.getLatestDialog() != null && "房间号:100001".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText()));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("小鹿", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        Thread.sleep(800); // the card takes no tap within 0.8 s of the last one (CommonUtils.isFastDoubleClick), as a finger's next tap comes later
        TestBackend.tap(card.findViewById(R.id.giftWallBg));
        // The wall is started from the room, so it is followed from there.
        GiftWallRootActivity wall = (GiftWallRootActivity) StandInSession.follow(room);
        await(() -> "小鹿".contentEquals(((TextView) wall.findViewById(R.id.gift_wall_float_user_name_tv)).getText()));
        assertEquals("小鹿", ((TextView) wall.findViewById(R.id.gift_wall_float_user_name_tv)).getText().toString());
        // the card's wall shows its avatar at its small size, the name and the lit count beside its total, each readable and apart, and the button to its unlit list
        TextView total = wall.findViewById(R.id.gift_wall_room_light_temp_tv);
        // "/5" is the wall's total, which is filled once the wall's data has arrived.
        await(() -> "/5".contentEquals(total.getText()));
        View head = wall.findViewById(R.id.gift_wall_float_user_head_iv);
        // 48 dp converted to pixels with rounding: at density 2.0 this is 96, at 1.5 it is 72.
        assertEquals(Math.round(48 * wall.getResources().getDisplayMetrics().density), head.getWidth());
        View[] header = {head, wall.findViewById(R.id.gift_wall_float_user_name_tv), wall.findViewById(R.id.gift_wall_room_light_tv), total, wall.findViewById(R.id.gift_wall_float_no_light_iv)};
        for (int i = 0; i < header.length; i++) {
            // Every view must have a non-zero size; otherwise an empty rectangle could pass the
            // overlap check trivially.
            assertEquals(i + " shown", true, header[i].getHeight() > 0 && header[i].getWidth() > 0);
            // Each pair is checked once (j > i), so the five views give 10 pairs, and the message
            // names the two indices.
            for (int j = i + 1; j < header.length; j++) assertEquals(i + " over " + j, false, Rect.intersects(onScreen(header[i]), onScreen(header[j])));
        }
    }


    /** The wall a profile opens (GiftWallHomeFragment): the header's avatar, at its small size, name, total and rank stand apart, and so do the lit count and its total below. */
    @Test
    public void theProfilesWallHeaderShowsItsViewsApart() throws Exception {
        signIn("13900000001", "viewer01");
        Bundle args = new Bundle();
        args.putLong("anchor_id", 10000004L);
        // The intent names the fragment class under CLASSFRAMENT and its arguments under bundle,
        // where anchor_id picks whose wall is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", GiftWallHomeFragment.class).putExtra("bundle", args);
        // the pages are laid out before the wall is asked for, as on a phone, whose frames come before the answer
        org.robolectric.android.controller.ActivityController<SubPageActivity> controller = Robolectric.buildActivity(SubPageActivity.class, intent).create().start().postCreate(null).visible();
        // Running 100 ms of queued main-thread work between visible and resume lets the layout
        // happen before resume.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        SubPageActivity page = controller.resume().get();
        TextView rank = page.findViewById(R.id.gift_wall_home_pack_count);
        TextView total = page.findViewById(R.id.gift_wall_click_light_num2_tv); // the lit page's "/5" after its lit count
        // Non-zero widths together with the name 夜歌 mean both the layout and the data are in.
        await(() -> rank.getWidth() > 0 && total.getWidth() > 0 && "夜歌".contentEquals(((TextView) page.findViewById(R.id.gift_wall_home_user_name_tv)).getText()));
        View head = page.findViewById(R.id.gift_wall_home_user_head_iv);
        assertEquals(Math.round(48 * page.getResources().getDisplayMetrics().density), head.getWidth());
        View[] header = {head, page.findViewById(R.id.gift_wall_home_user_name_tv), page.findViewById(R.id.gift_wall_home_count_tv), page.findViewById(R.id.gift_wall_home_pack_layout), rank, page.findViewById(R.id.gift_wall_click_light_num1_tv), total};
        for (int i = 0; i < header.length; i++) {
            // The seven views here give 21 pairs; unlike the room test, this one does not check
            // their sizes.
            for (int j = i + 1; j < header.length; j++) assertEquals(i + " over " + j, false, Rect.intersects(onScreen(header[i]), onScreen(header[j])));
        }
    }

    /** On the wall a profile opens (GiftWallHomeFragment), a tap on a head in the rank strip opens the rank screen, as a tap on the strip does. */
    @Test
    public void aHeadInTheProfilesRankStripOpensTheRankScreen() throws Exception {
        signIn("13900000001", "viewer01");
        Bundle args = new Bundle();
        args.putLong("anchor_id", 10000004L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", GiftWallHomeFragment.class).putExtra("bundle", args);
        // The launch order is the same as in the previous test, so the strip is laid out before
        // the wall's data comes in.
        org.robolectric.android.controller.ActivityController<SubPageActivity> controller = Robolectric.buildActivity(SubPageActivity.class, intent).create().start().postCreate(null).visible();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        SubPageActivity page = controller.resume().get();
        RecyclerView strip = page.findViewById(R.id.gift_wall_home_ban_rv);
        // The strip has children only after its rank heads have been bound.
        await(() -> strip.getChildCount() > 0);
        TestBackend.tap(strip.getChildAt(0));
        Intent started = shadowOf(page).getNextStartedActivity();
        // A missing start is compared as null, so the test fails with a message and does not throw
        // a NullPointerException.
        assertEquals(GiftWallRankActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /**
     * The rectangle's right and bottom edges are exclusive, so Rect.intersects treats views that
     * only share an edge as apart: a view at x 0 with width 10 ends at 10 and does not meet one
     * starting at 10.
     */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void aReceivedGiftIsLitOnTheWall() throws Exception {
        String token = "token=" + signIn("13900000001", "viewer01").getToken();
        // Two of gift 1001 still light only one gift, so the lit count expected below is 1.
        call("/rooms/gift/sendGift", "rid=100004&gid=1001&count=2&" + token);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftWallRootActivity.Companion.start(host, 10000004L, 0, 100004, GiftWallRootActivity.FRAGMENT_TYPE_HOME, false);
        GiftWallRootActivity wall = (GiftWallRootActivity) StandInSession.follow(host);
        TextView lit = wall.findViewById(R.id.gift_wall_room_light_tv);
        // The lit count arrives asynchronously; its full text, label included, must read 点亮数 1.
        await(() -> "点亮数 1".contentEquals(lit.getText()));
        assertEquals("夜歌", ((TextView) wall.findViewById(R.id.gift_wall_float_user_name_tv)).getText().toString());
        TextView total = wall.findViewById(R.id.gift_wall_room_light_temp_tv);
        await(() -> "/5".contentEquals(total.getText()));

        RecyclerView litGifts = wall.findViewById(R.id.gift_wall_float_to_light_rv);
        assertEquals(1, litGifts.getAdapter().getItemCount());
        // The holder is created with row 0's own view type, so it uses that row's layout before
        // being bound.
        RecyclerView.ViewHolder first = litGifts.getAdapter().createViewHolder(litGifts, litGifts.getAdapter().getItemViewType(0));
        litGifts.getAdapter().bindViewHolder(first, 0);
        assertEquals("小心心", ((TextView) first.itemView.findViewById(R.id.item_gift_wall_name_tv)).getText().toString());
    }

    @Test
    public void theUnlitPageShowsTheGiftsNotReceivedAndTheRankListsTheAnchors() throws Exception {
        signIn("13900000001", "viewer01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftWallRootActivity.Companion.start(host, 10000003L, 0, 100003, GiftWallRootActivity.FRAGMENT_TYPE_HOME, false);
        GiftWallRootActivity wall = (GiftWallRootActivity) StandInSession.follow(host);
        // The total being filled shows the wall has loaded before the unlit button is tapped.
        StandInSession.await(() -> "/5".contentEquals(((TextView) wall.findViewById(R.id.gift_wall_room_light_temp_tv)).getText()));
        TestBackend.tap(wall.findViewById(R.id.gift_wall_float_no_light_iv));
        await(() -> wall.findViewById(R.id.gift_wall_float_light_rv) != null && ((RecyclerView) wall.findViewById(R.id.gift_wall_float_light_rv)).getChildCount() > 0);
        RecyclerView unlit = wall.findViewById(R.id.gift_wall_float_light_rv);
        // shown, not just held: the rows have a height on the screen
        assertEquals(true, unlit.getHeight() > 0);
        // Unlit rows equal the 5-gift total minus the gift_count that the backend reports for the
        // anchor, so the check follows whatever this backend already has lit.
        assertEquals(5 - call("/giftWall/giftWall/myIndex", "anchor_id=10000003").get("gift_count").getAsInt(), unlit.getAdapter().getItemCount());
        assertEquals("鲜花", ((TextView) unlit.getChildAt(0).findViewById(R.id.item_gift_wall_name_tv)).getText().toString());

        // Returns to the home page so that its top banner view exists to be tapped.
        wall.changeFragment(GiftWallRootActivity.FRAGMENT_TYPE_HOME, 0, 0, 1);
        TestBackend.tap(wall.findViewById(R.id.gift_wall_float_ban_top_iv));
        // The size of the adapter's data counts every listed anchor, not just the rows that have
        // been laid out.
        await(() -> wall.findViewById(R.id.gift_wall_rank_float_rv) != null && ((BaseQuickAdapter<?, ?>) ((RecyclerView) wall.findViewById(R.id.gift_wall_rank_float_rv)).getAdapter()).getData().size() == 5); // the five anchors
    }
}
