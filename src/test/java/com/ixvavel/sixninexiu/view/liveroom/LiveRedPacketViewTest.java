package com.ixvavel.sixninexiu.view.liveroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.time.Duration;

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

/** A room's red packet whose countdown is over waits to be grabbed; the viewer taps its image and grabs a share, is told how much, the coins are on the account, and the result's button closes the box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRedPacketViewTest {
    static {
        // An activity's context is tied to a display, as on a phone (the room's gift panel reads it).
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @Test
    public void aViewerGrabsTheRoomsRedPacket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        long jiudian = TestBackend.call("/user/getuserinfo", "token=" + token).get("tokencoin").getAsLong();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100002");
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        StandInSession.await(() -> packet(room.getWindow().getDecorView()) != null && "待领取".contentEquals(((TextView) packet(room.getWindow().getDecorView()).findViewById(R.id.tvRedPacketTime)).getText()));
        LiveRedPacketView packet = packet(room.getWindow().getDecorView());
        assertEquals(View.VISIBLE, packet.getVisibility());
        assertEquals("3", ((TextView) packet.findViewById(R.id.tv_redpacket_count)).getText().toString());

        touch(packet, packet.findViewById(R.id.ivLiveRedPacket));
        StandInSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_rob_redPacket_content) != null);
        assertEquals("恭喜您获得\n88九点", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rob_redPacket_content)).getText().toString());
        assertEquals(jiudian + 88, TestBackend.call("/user/getuserinfo", "token=" + token).get("tokencoin").getAsLong()); // the purse the dialog names

        View done = ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_type_bg); // 已发放到账户
        assertEquals("the result button has a size a finger reaches", true, done.getWidth() > 0 && done.getHeight() > 0);
        done.performClick();
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger's tap on the middle of the packet's image, delivered down and up through the packet's touch dispatch (the packet laid out on its own, at its measured size). */
    private static void touch(LiveRedPacketView packet, View image) throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        packet.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        packet.layout(0, 0, packet.getMeasuredWidth(), packet.getMeasuredHeight());
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        for (View p = image; p != packet; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        long now = SystemClock.uptimeMillis();
        packet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        packet.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LiveRedPacketView packet(View v) {
        if (v instanceof LiveRedPacketView) return (LiveRedPacketView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LiveRedPacketView found = packet(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
