package com.aldano.h5sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aldano.h5sdk.view.activity.NJH5GameActivity;

/**
 * Entry of the H5 game center: opens a game page and hands activity results to the callback the
 * host registered (none is registered in this app, so there is nothing to forward).
 */
public class NJH5GameCenterSDK {

    /** Receives the results of activities a game page started (payment, pictures). */
    public interface NJCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final NJH5GameCenterSDK INSTANCE = new NJH5GameCenterSDK();

    private NJCallback njCallback;

    public static NJH5GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public NJCallback getNjCallback() {
        return njCallback;
    }

    /** Opens the game at gameUrl full screen. */
    public void enterGameApi(Activity activity, String gameUrl) {
        if (activity == null || TextUtils.isEmpty(gameUrl)) {
            return;
        }
        Intent intent = new Intent(activity, NJH5GameActivity.class);
        intent.putExtra("gameUrl", gameUrl);
        activity.startActivity(intent);
    }
}
