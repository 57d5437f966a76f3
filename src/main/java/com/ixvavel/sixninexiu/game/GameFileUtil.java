/*
 * Manages local storage for downloaded game APKs and checks whether a game package is installed.
 * getApkLocalPath turns a download URL into a file path under the ZalvoTiaGame directory.
 * createFile then creates that file empty and records any failure in a static flag. doType
 * compares an installed package's versionCode with a wanted one.
 */
package com.ixvavel.sixninexiu.game;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GameFileUtil {
    /**
     * Starts true and is set false by createFile on an IOException; no method here sets it back.
     */
    public static boolean isCreateFileSucess = true;
    public static boolean isApkDownload = false;
    /**
     * Return codes of doType.
     */
    public static int UNINSTALLED = 1;
    public static int INSTALLED = 0;
    public static int INSTALLED_UPDATE = 2;


    public static void createFile(String url) {
        String dirString = ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath("ZalvoTiaGame/");
        File file = new File(dirString);
        File apkfile = new File(GameFileUtil.getApkLocalPath(url));
        // The directory is made first because createNewFile fails when the parent is missing.
        if (!file.exists()) {
            file.mkdirs();
        }

        // An existing file is left untouched, whatever its contents.
        if (!apkfile.exists()) {
            try {
                apkfile.createNewFile();
            } catch (IOException e) {
                isCreateFileSucess = false;
                e.printStackTrace();
            }
        }

    }


    /**
     * The installed package whose name equals packageName decides the result. With
     * versionCode 5, installed version 3 gives INSTALLED_UPDATE, and 5 or 7 give INSTALLED.
     * packageName must not be null.
     */
    public static int doType(PackageManager pm, String packageName, int versionCode) {
        List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        String packageString = null;
        int versionCodeCompare = 0;

        // The first package with a matching name decides the result; if no name matches,
        // UNINSTALLED is returned.
        for (PackageInfo packageInfo : packageInfos) {
            packageString = packageInfo.packageName;
            versionCodeCompare = packageInfo.versionCode;
            if (packageName.equals(packageString) && versionCode == versionCodeCompare) {
                return INSTALLED;
            } else if (packageName.equals(packageString) && versionCode > versionCodeCompare) {
                return INSTALLED_UPDATE;
            } else if (packageName.equals(packageString) && versionCode < versionCodeCompare) {
                return INSTALLED;
            }
        }
        return UNINSTALLED;
    }

    /**
     * 返回apk在本地存储路径
     */
    public static String getApkLocalPath(String gameUrl) {
        String apkNameString = "";

        // Takes the text after the last slash, so "x/y/a.apk" gives the game directory plus
        // "/a.apk"; a URL ending in a slash gives the directory plus a trailing slash, and empty
        // or slash-free input gives "".
        if (!TextUtils.isEmpty(gameUrl) && gameUrl.contains("/")) {
            apkNameString = gameUrl.substring(gameUrl.lastIndexOf("/") + 1, gameUrl.length());

            String apkUrl = ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath("ZalvoTiaGame/") + "/" + apkNameString;
            return apkUrl;
        }
        return "";
    }
}
