package com.ixvavel.sixninexiu.thirdfunc.aldano;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.service.DownloadGameService;
import com.ixvavel.sixninexiu.thirdfunc.aldano.ui.NjProxyActivity;

/**
 * Opens what an advert of the H5 game partner points at: a game page (by its link) or a partner
 * app (opened when installed, else downloaded by DownloadGameService).
 */
public final class AldaNoLauncher {

    private AldaNoLauncher() {
    }

    /** Opens the H5 game at gameUrl in NjProxyActivity. */
    public static void launch(Context context, String gameUrl) {
        Intent intent = new Intent(context, NjProxyActivity.class);
        intent.putExtra("gameUrl", gameUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the advertised app when it is installed (its open_name activity, else its launcher
     * activity); otherwise downloads it from download_url, or opens its link as an H5 game.
     */
    public static void launch(Context context, AdvertiseMent advertisement) {
        String packageName = advertisement.getPackage_name();
        if (!TextUtils.isEmpty(packageName)) {
            Intent open = null;
            if (!TextUtils.isEmpty(advertisement.getOpen_name())) {
                open = new Intent(Intent.ACTION_MAIN);
                open.setComponent(new ComponentName(packageName, advertisement.getOpen_name()));
                if (context.getPackageManager().resolveActivity(open, 0) == null) {
                    open = null;
                }
            }
            if (open == null) {
                open = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }
            if (open != null) {
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(open);
                return;
            }
        }
        if (!TextUtils.isEmpty(advertisement.getDownload_url())) {
            Intent download = new Intent(context, DownloadGameService.class);
            download.putExtra("Key_App_Name", advertisement.getTitle());
            download.putExtra("Key_Down_Url", advertisement.getDownload_url());
            download.putExtra("version_name", "");
            context.startService(download);
        } else if (!TextUtils.isEmpty(advertisement.getLink_url())) {
            launch(context, advertisement.getLink_url());
        }
    }
}
