/*
 * Adds a label to the given layout, shows the layout and counts down the red packet's grab delay
 * once a second on the main thread. The constructor runs the first tick at once; each tick reposts
 * itself until the count reaches zero. Ticks stop once the label's activity is finishing or
 * destroyed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * The room's red packet in a game room: shows how many packets there are and counts down the
 * seconds until they can be grabbed.
 */
public class RedPacketManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout layout;
    private final TextView label;
    private final RedPacket packet;
    private int secondsLeft;

    public RedPacketManager(Activity activity, FrameLayout layout, RoomInfo roomInfo) {
        this.layout = layout;
        this.packet = roomInfo.getRedbag();
        this.label = new TextView(activity);
        this.secondsLeft = packet.getRedbag_downtime();
        layout.addView(label);
        layout.setVisibility(View.VISIBLE);
        tick.run();
    }

    /**
     * Field initializers run before the constructor body, so tick is already set when the
     * constructor calls it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The label was made with the activity, so its context casts back to it.
            Activity activity = (Activity) label.getContext();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // With a downtime of 3 the label shows 3, 2 and 1 seconds, then the grab text three
            // seconds after start. A downtime of 0 or less shows the grab text at once.
            if (secondsLeft > 0) {
                label.setText("红包 ×" + packet.getRedbag_count() + "  " + secondsLeft + "秒");
                secondsLeft--;
                handler.postDelayed(this, 1000);
            } else {
                label.setText("红包 ×" + packet.getRedbag_count() + "  抢");
            }
        }
    };
}
