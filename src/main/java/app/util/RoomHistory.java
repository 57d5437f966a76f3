/*
 * Holds room-type codes and process-wide static state for the live room screens, with helpers that
 * classify a room by its type code and room id. The flags, counters and anchor list are plain
 * public statics that any caller reads and writes, with no synchronization. canShowPopup and
 * initAppHelper read or set up shared app services.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.ArrayList;

import app.banner.AppPreferences;

public class RoomHistory {

    /**
     * 房间类型：普通房间
     */
    public static final int ROOM_TYPE_NORMAL = 0;
    public static final int ROOM_TYPE_2 = 2;
    public static final int ROOM_TYPE_5 = 5;
    public static final int ROOM_TYPE_6 = 6;
    public static final int ROOM_TYPE_7 = 7;
    public static final int ROOM_TYPE_8 = 8;
    public static final int ROOM_TYPE_9 = 9;
    public static final int ROOM_TYPE_10 = 10;
    public static final int ROOM_TYPE_18 = 18;
    public static final int ROOM_TYPE_19 = 19;

    public static final boolean ENABLED = true;

    public static int counterL = 0;
    public static int counterR = 0;
    public static int counterS = 0;
    public static int counterC = 0;
    public static boolean flagM = false;
    public static boolean flagB = false;

    /** True while a live room screen is open. */
    public static boolean inLiveRoom = false;
    /** True while the collected-emoji popup of the chat list is showing. */
    public static boolean emojiCollectIsShowing = false;
    /** True while the live room's chat input popup is open. */
    public static boolean inputShowing = false;

    public static void setInputShowing(boolean showing) {
        inputShowing = showing;
    }

    /**
     * setAnchorList stores the caller's list itself, so later changes to that list show here;
     * currentIndex starts at -1, outside any list index.
     */
    public static ArrayList<AnchorInfo> anchorList;
    public static int currentIndex = -1;

    public static boolean isNormalRoom(int roomType, String rid) {
        // Excludes types 19, 18, 8 and 5 and the rooms "999" and "666": type 6 with rid "123"
        // gives true, while type 5 or rid "666" gives false. TextUtils.equals treats a null rid as
        // unequal to both ids, so a null rid passes.
        boolean isValidRoomType = !isRoomType19(roomType)
                && !isRoomType18(roomType) && !isRoomType8(roomType)
                && roomType != ROOM_TYPE_5 && !TextUtils.equals(rid, "999")
                && !TextUtils.equals(rid, "666");
        return isValidRoomType;
    }

    public static boolean canShowPopup() {
        // Popups are off in teens mode or when the gray display mode is on.
        if (TeensModeManager.INSTANCE.isTeensModeEnabled() || AppPreferences.getInstance().getGrayAppModel() == 1) {
            return false;
        } else {
            return true;
        }
    }

    public static void setAnchorList(ArrayList<AnchorInfo> anchorInfos) {
        anchorList = anchorInfos;
    }

    /**
     * Returns true on every path, and a null activity skips the setup. The session manager is
     * created only if missing, but prepare runs on every non-null call.
     */
    public static boolean initAppHelper(Activity activity) {
        if (activity == null) {
            return true;
        } else {
            if (ZalvoTiaApplication.sessionManager == null) {
                ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
            }

            ZalvoTiaApplication.sessionManager.prepare();
            return true;
        }
    }

    public static boolean isRoomType19(int roomType) {
        return roomType == ROOM_TYPE_19;
    }

    public static boolean isRoomType18(int roomType) {
        return roomType == ROOM_TYPE_18;
    }

    public static boolean isRoomType8(int roomType) {
        return roomType == ROOM_TYPE_8;
    }

    public static boolean isRoomTypeNormal(int roomType) {
        // Unlike isNormalRoom, type 5 counts here and the room id is not checked, while types 2, 9
        // and 10 count in isNormalRoom but not here.
        return roomType == ROOM_TYPE_NORMAL
                || roomType == ROOM_TYPE_5
                || roomType == ROOM_TYPE_6
                || roomType == ROOM_TYPE_7;
    }

    public static boolean isRoomType18Or19(int roomType) {
        return roomType == ROOM_TYPE_18
                || roomType == ROOM_TYPE_19;
    }

    /** The multi-mic voice rooms (types 18 and 19), where a gift goes to one seat at a time. */
    public static boolean isMultiVoiceRoom(int roomType) {
        return isRoomType18Or19(roomType);
    }

    /** The new-user rooms: type 5 and the rooms "999" and "666". */
    public static boolean isNewUserRoom(int roomType, String rid) {
        return roomType == ROOM_TYPE_5 || TextUtils.equals(rid, "999") || TextUtils.equals(rid, "666");
    }

}
