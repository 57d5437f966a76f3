package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.RoomInfo;

import java.io.File;

import app.util.AppUtils;

/**
 * The local store of gift pictures and car resources (the app's zip folder), the
 * downloads that fill it, and the room jump of the broadcast marquee.
 */
public class BitmapCapture {

    /**
     * The folder of the gift pictures and resources: the app's zip folder, where the room reads each
     * gift's picture (mgift<gid>_<version>, GiftBitmapCache); null without a context.
     */
    public static File getGiftCacheDir(Context context) {
        return context == null ? null : AppUtils.getZipDir();
    }

    /**
     * Saves the picture at url as fileName in dir, unless it is there already and no update is
     * asked for. Blocks: call it off the main thread.
     */
    public static boolean downloadGiftImage(File dir, String url, String fileName, boolean needUpdate) {
        if (dir == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File target = new File(dir, fileName);
        if (target.exists() && target.length() > 0 && !needUpdate) {
            return true;
        }
        return AppUtils.downloadFile(dir, url, fileName);
    }

    /** Saves the resource at url in dir under the last part of its path (see downloadGiftImage). */
    public static boolean downloadResource(File dir, String url, boolean needUpdate) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String name = Uri.parse(url).getLastPathSegment();
        return downloadGiftImage(dir, url, name, needUpdate);
    }

    /*------------- marquee -------------*/

    public static void showToast(Activity activity, String msg) {
        ToastUtil.show(activity, msg);
    }

    /**
     * Opens the room roomId (of roomType) from the marquee; nothing happens when it is the room
     * being watched.
     */
    public static void startLiveRoom(Context context, RoomInfo currentRoom, int roomType, String roomId, int from, String nickname) {
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        if (currentRoom != null && roomId.equals(String.valueOf(currentRoom.getRid()))) {
            return;
        }
        ClickUtil.goLiveRoom(context, roomType, roomId, from, nickname);
    }
}
