package app.ui.callbacks;

import android.app.Dialog;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（MB_Play_Live onPictureResultPicked 回调，绑定 name / dialog）
 */
public final class MBPlayLiveDialogStringCallback implements Function2 {
    public final MBPlayLiveFragment fragment;
    public final String name;
    public final Dialog dialog;

    public MBPlayLiveDialogStringCallback(MBPlayLiveFragment fragment, String name, Dialog dialog) {
        this.fragment = fragment;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object code, Object bgUrl) {
        // The bound name and dialog come before the invocation arguments. code must be an Integer
        // and bgUrl a String, else the cast throws.
        fragment.activityResultPictureCallback(name, dialog, (Integer) code, (String) bgUrl);
        return null;
    }
}
