/*
 * Adapts the fragment's activity-image handling to a one-argument Kotlin function: the activity
 * and layout are captured when the download starts and wait until invoke receives the file.
 */
package app.lib.core.callbacks;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live 活动动画文件下载回调）：下载结束后把文件（失败时为 null）连同页面和动画容器
 * 交给 fragment 播放或结束该动画。
 */
public final class MBPlayLiveDownloadCallback implements Function1 {
    public final MBPlayLiveFragment fragment;
    public final Activity activity;
    public final ConstraintLayout layout;

    public MBPlayLiveDownloadCallback(MBPlayLiveFragment fragment, Activity activity, ConstraintLayout layout) {
        this.fragment = fragment;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        // The raw argument is cast to File, so any other non-null value throws ClassCastException.
        fragment.activityImageCallback(activity, layout, (File) obj);
        return null;
    }
}
