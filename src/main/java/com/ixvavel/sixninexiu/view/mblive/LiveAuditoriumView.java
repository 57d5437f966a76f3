/*
 * Shows up to three audience avatars in fixed seats and asks a listener for fresh audience data on
 * a timer. updateUsers stores the list, redraws the seats and arms the next Handler message. When
 * that message fires, the listener's onRefresh is called if the window has focus; otherwise the
 * timer is simply rearmed. The first delay is short and later ones are long. stopRefresh or
 * detaching clears pending messages and drops the handler, after which scheduling does nothing.
 */
package com.ixvavel.sixninexiu.view.mblive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.LogUtil;

public class LiveAuditoriumView extends FrameLayout {

    private View contentView;
    /**
     * Index i holds the avatar for seat i+1, matching the order of users.
     */
    private CircleImageFrameView avatarViews[] = new CircleImageFrameView[3];
    /**
     * Replaced whole by updateUsers; a null argument keeps the previous list.
     */
    private List<UserBase> users = new ArrayList<>();
    private Context context;

    private View seat1Layout;
    private View seat2Layout;
    private View seat3Layout;
    private Random random;

    public static final long MIN_REFRESH_DELAY = 2000;
    public static final long MAX_REFRESH_DELAY = 25000;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is the only message used. With no listener, nothing is rearmed, so polling
            // stops.
            if (msg.what == 0 && refreshListener != null) {
                // Only ask for new data while the window has focus; otherwise wait for the next tick
                if (windowFocused) {
                    refreshListener.onRefresh();
                } else {
                    scheduleRefresh();
                }
            }
        }
    };

    private RefreshAuditoriumListener refreshListener;

    /**
     * Removing any pending message first keeps at most one refresh queued. The first delay is
     * 2000–2499 ms (nextInt(500) gives 0–499); later ones are 25000–27999 ms.
     */
    private void scheduleRefresh() {
        // The handler is null after stopRefresh or detach.
        if (handler == null) { return; }
        handler.removeMessages(0);
        if (initialRefresh) {
            handler.sendEmptyMessageDelayed(0, MIN_REFRESH_DELAY + random.nextInt(500));
            initialRefresh = false;
        } else {
            handler.sendEmptyMessageDelayed(0, MAX_REFRESH_DELAY + random.nextInt(3000));
        }
    }

    /**
     * Public; setting it back to true makes the next delay the short one.
     */
    public boolean initialRefresh = true;
    /**
     * The timer is armed only here, so polling continues only while this is called again after
     * each onRefresh.
     */
    public void updateUsers(List<UserBase> users) {
        if (users != null) {
            this.users = users;
        }
        refreshSeatViews();
        scheduleRefresh();
    }

    public LiveAuditoriumView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveAuditoriumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveAuditoriumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout directly to this frame.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_live_auditorium,this);

        avatarViews[0] = (CircleImageFrameView) contentView.findViewById(R.id.iv_auditorium_01);
        avatarViews[1] = (CircleImageFrameView) contentView.findViewById(R.id.iv_auditorium_02);
        avatarViews[2] = (CircleImageFrameView) contentView.findViewById(R.id.iv_auditorium_03);

        seat1Layout = contentView.findViewById(R.id.rl_seat_1);
        seat2Layout = contentView.findViewById(R.id.rl_seat_2);
        seat3Layout = contentView.findViewById(R.id.rl_seat_3);

        setVisibility(INVISIBLE);
        // The fixed seed gives every instance the same jitter sequence.
        random = new Random(40);
    }

    public void refreshSeatViews() {
        if (seat1Layout == null || seat2Layout == null ||
                seat3Layout == null || avatarViews == null) { return; }
        // Seat n shows only when there are at least n users; for example, two users show seats 1
        // and 2 and remove seat 3. An empty list makes the whole view INVISIBLE, which keeps its
        // space.
        seat1Layout.setVisibility(users.size()>0?VISIBLE:GONE);
        seat2Layout.setVisibility(users.size()>1?VISIBLE:GONE);
        seat3Layout.setVisibility(users.size()>2?VISIBLE:GONE);
        setVisibility(users.size() == 0 ? INVISIBLE : VISIBLE);

        // Capped at 3 to match avatarViews; users beyond the third are ignored.
        for (int i = 0; i < (users.size()>=3?3:users.size()); i++) {
            ImageLoader.loadCircleImg(context, users.get(i).getHeadimage120(), avatarViews[i]);
        }

    }


    public void stopRefresh() {
        if (handler != null) {
            // Nulling the handler is permanent, because nothing recreates it, so later updateUsers
            // calls no longer schedule.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.logVerbose("onDetachedFromWindow");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            refreshListener = null;
        }
    }

    /**
     * Read by the handler. It starts false, so ticks before focus arrives only reschedule.
     */
    public boolean windowFocused = false;
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtil.logVerbose("onWindowFocusChanged = " + hasWindowFocus);
        windowFocused = hasWindowFocus;
    }

    public interface RefreshAuditoriumListener {
        void onRefresh();
    }

    public void setRefreshAuditoriumListenter(RefreshAuditoriumListener listenter) {
        refreshListener = listenter;
    }
}
