package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.util.LogUtil;
import norvador.NorvaDorUtils;

/**
 * The overlay ("draw over other apps") permission that the voice-call float window needs.
 */
public class VoiceCallWindowUtils {

    private static volatile VoiceCallWindowUtils instance;

    private VoiceCallWindowUtils() {
    }

    public static VoiceCallWindowUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceCallWindowUtils.class) {
                if (instance == null) {
                    instance = new VoiceCallWindowUtils();
                }
            }
        }
        return instance;
    }

    /** True when the float window may be shown now (the overlay permission is granted). */
    public boolean applyOrShowFloatWindow(Context context) {
        return context != null && NorvaDorUtils.isNorvaDorGranted(context);
    }

    /** Opens the system screen where the user grants this app the overlay permission. */
    public void applyPermission(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.logVerbose("VoiceCallWindowUtils " + e.getMessage());
        }
    }
}
