// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): asks for the
// microphone or media permissions (through PermissionX) and reports the outcome.
package com.tencent.qcloud.tim.uikit.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

public class PermissionManager {

    public interface AllGrantedCallBack {
        void allGranted();
    }

    public interface GrantedCallBack {
        void allGranted(boolean isAllGranted);
    }

    public static PermissionManager create() {
        return new PermissionManager();
    }

    private static String[] mediaPermissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static void request(Activity activity, String[] permissions, final GrantedCallBack callBack) {
        if (activity == null || activity.isFinishing()) return;
        if (!(activity instanceof FragmentActivity)) {
            boolean all = true;
            for (String p : permissions) all &= PermissionX.isGranted(activity, p);
            callBack.allGranted(all);
            return;
        }
        PermissionX.init((FragmentActivity) activity).permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> callBack.allGranted(allGranted));
    }

    public void showAudio(Activity activity, final AllGrantedCallBack callBack) {
        request(activity, new String[]{Manifest.permission.RECORD_AUDIO}, all -> {
            if (all && callBack != null) callBack.allGranted();
        });
    }

    public void showVoice(Activity activity, final GrantedCallBack callBack) {
        request(activity, new String[]{Manifest.permission.RECORD_AUDIO}, all -> {
            if (callBack != null) callBack.allGranted(all);
        });
    }

    public void showMediaPicker(Activity activity, final AllGrantedCallBack callBack) {
        request(activity, mediaPermissions(), all -> {
            if (all && callBack != null) callBack.allGranted();
        });
    }
}
