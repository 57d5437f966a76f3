package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An anchor's gift wall: a gift the anchor has received is lit, counted and shown with its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftWallRootActivityTest {

    @Test
    public void aReceivedGiftIsLitOnTheWall() throws Exception {
        String token = "token=" + signIn("13900000001", "viewer01").getToken();
        call("/rooms/gift/sendGift", "rid=100004&gid=1001&count=2&" + token);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftWallRootActivity.Companion.start(host, 10004L, 0, 100004, GiftWallRootActivity.FRAGMENT_TYPE_HOME, false);
        GiftWallRootActivity wall = (GiftWallRootActivity) StandInSession.follow(host);
        TextView lit = wall.findViewById(R.id.gift_wall_room_light_tv);
        await(() -> "点亮数 1".contentEquals(lit.getText()));
        assertEquals("夜歌", ((TextView) wall.findViewById(R.id.gift_wall_float_user_name_tv)).getText().toString());
        TextView total = wall.findViewById(R.id.gift_wall_room_light_temp_tv);
        await(() -> "/4".contentEquals(total.getText()));

        RecyclerView litGifts = wall.findViewById(R.id.gift_wall_float_to_light_rv);
        assertEquals(1, litGifts.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = litGifts.getAdapter().createViewHolder(litGifts, litGifts.getAdapter().getItemViewType(0));
        litGifts.getAdapter().bindViewHolder(first, 0);
        assertEquals("小心心", ((TextView) first.itemView.findViewById(R.id.item_gift_wall_name_tv)).getText().toString());
    }

    @Test
    public void theUnlitPageShowsTheGiftsNotReceivedAndTheRankListsTheAnchors() throws Exception {
        signIn("13900000001", "viewer01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftWallRootActivity.Companion.start(host, 10003L, 0, 100003, GiftWallRootActivity.FRAGMENT_TYPE_HOME, false);
        GiftWallRootActivity wall = (GiftWallRootActivity) StandInSession.follow(host);
        StandInSession.await(() -> "/4".contentEquals(((TextView) wall.findViewById(R.id.gift_wall_room_light_temp_tv)).getText()));
        TestBackend.tap(wall.findViewById(R.id.gift_wall_float_no_light_iv));
        await(() -> wall.findViewById(R.id.gift_wall_float_light_rv) != null && ((RecyclerView) wall.findViewById(R.id.gift_wall_float_light_rv)).getChildCount() > 0);
        RecyclerView unlit = wall.findViewById(R.id.gift_wall_float_light_rv);
        // shown, not just held: the rows have a height on the screen
        assertEquals(true, unlit.getHeight() > 0);
        assertEquals(4 - call("/giftWall/giftWall/myIndex", "anchor_id=10003").get("gift_count").getAsInt(), unlit.getAdapter().getItemCount());
        assertEquals("鲜花", ((TextView) unlit.getChildAt(0).findViewById(R.id.item_gift_wall_name_tv)).getText().toString());

        wall.changeFragment(GiftWallRootActivity.FRAGMENT_TYPE_HOME, 0, 0, 1);
        TestBackend.tap(wall.findViewById(R.id.gift_wall_float_ban_top_iv));
        await(() -> wall.findViewById(R.id.gift_wall_rank_float_rv) != null && ((BaseQuickAdapter<?, ?>) ((RecyclerView) wall.findViewById(R.id.gift_wall_rank_float_rv)).getAdapter()).getData().size() == 5); // the five anchors
    }
}
