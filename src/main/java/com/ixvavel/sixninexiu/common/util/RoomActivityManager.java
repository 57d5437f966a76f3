package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * The room's activity posters: whoever shows them is told through ActivityManagerListener when
 * one is tapped, and opens what the poster stands for in that room.
 */
public class RoomActivityManager {

    /** Told which activity poster of which room was tapped. */
    public interface ActivityManagerListener {
        void onActivityClick(ActivityInformation activityInformation, RoomInfo roomInfo);
    }
}
