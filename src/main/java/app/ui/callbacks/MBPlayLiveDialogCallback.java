/*
 * Binds an MBPlayLiveFragment and a Dialog into a two-argument Kotlin function that forwards that
 * dialog plus its Integer and String arguments to playPictureCallback.
 */
package app.ui.callbacks;

import android.app.Dialog;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（MB_Play_Live onPlayPictureSelected 回调）
 */
public final class MBPlayLiveDialogCallback implements Function2 {
    public final MBPlayLiveFragment fragment;
    public final Dialog dialog;

    public MBPlayLiveDialogCallback(MBPlayLiveFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value, Object picLiveUrl) {
        // The bound dialog goes first; a wrongly typed value or picLiveUrl throws
        // ClassCastException before the fragment runs.
        fragment.playPictureCallback(dialog, (Integer) value, (String) picLiveUrl);
        return null;
    }
}
