package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.RoomInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net2.HttpClient;
import app.util.AppUtils;
import app.util.LogUtil;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The local store of gift pictures and car resources (the app's zip folder), the
 * downloads that fill it, and the room jump of the broadcast marquee.
 */
public class BitmapCapture {

    private static final String TAG = "BitmapCapture";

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
        return download(url, target);
    }

    /** Saves the resource at url in dir under the last part of its path (see downloadGiftImage). */
    public static boolean downloadResource(File dir, String url, boolean needUpdate) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String name = Uri.parse(url).getLastPathSegment();
        return downloadGiftImage(dir, url, name, needUpdate);
    }

    private static boolean download(String url, File target) {
        File part = new File(target.getParentFile(), target.getName() + ".tmp");
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = HttpClient.getInstance().client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LogUtil.logPrint(TAG, "download failed " + response.code() + " " + url);
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (target.exists()) {
                target.delete();
            }
            return part.renameTo(target);
        } catch (IOException e) {
            LogUtil.logPrint(TAG, "download failed " + url + " " + e);
            part.delete();
            return false;
        }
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
