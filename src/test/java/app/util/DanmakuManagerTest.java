/*
 * Builds a room activity whose root holds a ViewStub with the danmaku stub id and posts a wish
 * danmaku. It lets 1.2 simulated seconds pass on the main looper, then draws the inflated view
 * onto a canvas that records text instead of painting it. The second test checks that the gift
 * danmaku manager has no current messages after two showings with one message queued.
 */
package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.DanmakuType;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** A room's wish danmaku: the manager sets up the danmaku view in the room's stub, and the thanks to the user then scrolls across it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DanmakuManagerTest {
    @Test
    public void aWishDanmakuThanksTheUserAcrossTheRoom() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(room);
        ViewStub stub = new ViewStub(room);
        // The manager finds the stub by this id; the view it turns into is looked up later as
        // R.id.danmuku.
        stub.setId(R.id.viewsub_danmuku);
        root.addView(stub);
        room.setContentView(root);

        new DanmakuManager(room, root).postDanmaku("小明", 1, DanmakuType.WISH);
        // idleFor moves the simulated clock ahead 1200 ms and runs whatever falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));

        View shown = root.findViewById(R.id.danmuku);
        StringBuilder drawn = new StringBuilder();
        // The height passed to createBitmap is at least 1, so a view that reports height 0 still
        // gets a bitmap. Every drawText and drawTextRun overload appends its text, so the check
        // holds whichever one the view uses.
        shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), Math.max(1, shown.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                drawn.append(text, index, count);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                drawn.append(text, start, end);
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                drawn.append(text, index, count);
            }
        });
        // The drawn text doubles as the failure message, so a mismatch shows what was actually
        // drawn.
        assertTrue(drawn.toString(), drawn.toString().contains("感谢 小明 助力主播完成今日心愿"));
    }

    @Test
    public void aGiftDanmakuShownOnceIsNotShownAgainWhenNothingIsPending() {
        // Both constructor arguments are null; this test calls only enqueue, showPendingMessages
        // and getCurrentMessages.
        GiftDanmakuManager manager = new GiftDanmakuManager(null, null);
        ChatMessage message = new ChatMessage();
        message.setDanmu_content(List.of("谢谢"));
        manager.enqueue(message);
        manager.showPendingMessages();
        // The second call finds nothing pending, and current messages must be empty afterwards, so
        // the shown message is neither kept nor shown again.
        manager.showPendingMessages();
        assertTrue(manager.getCurrentMessages().isEmpty());
    }
}
