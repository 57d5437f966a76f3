/*
 * FrameLayout that passes every request to stop ancestors from intercepting touches on to the
 * enclosing MBLiveRoomActivity through setLiveRoomSwitchLockedByChild, then handles the request in
 * the usual way.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;

public class LiveRoomSwitchLayout extends FrameLayout {
    public LiveRoomSwitchLayout(Context context) {
        super(context);
    }

    public LiveRoomSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private MBLiveRoomActivity getLiveRoomActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until the activity is found. It returns null when the
        // chain ends without one, and then the request only goes through the normal path.
        while (context instanceof ContextWrapper) {
            if (context instanceof MBLiveRoomActivity) {
                return (MBLiveRoomActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        MBLiveRoomActivity activity = getLiveRoomActivity();
        if (activity != null) {
            // Both true and false requests reach the activity before super runs.
            activity.setLiveRoomSwitchLockedByChild(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
