package com.ixvavel.sixninexiu.view.banner.live;

import com.ixvavel.sixninexiu.bean.NewUser100YiBanner;

/**
 * A live-room banner item with a countdown: type 3 a red packet (its name and the seconds left),
 * type 6 the new user's 100yi activity.
 */
public class LiveBannerItem implements IBanner {
    private final int type;
    private String name;
    private long remainingSeconds;
    private NewUser100YiBanner newUserActivity;

    public LiveBannerItem(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Seconds left of the red packet's countdown. */
    public long getRemainingSeconds() {
        return remainingSeconds;
    }

    public void setRemainingSeconds(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public NewUser100YiBanner getNewUserActivity() {
        return newUserActivity;
    }

    public void setNewUserActivity(NewUser100YiBanner newUserActivity) {
        this.newUserActivity = newUserActivity;
    }
}
