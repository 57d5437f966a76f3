/*
 * Wraps RePlugin install and uninstall calls. Before installing, it checks that the file exists.
 * On success it saves a status value, read from the server config under an install or update key,
 * and shows a completion toast. The three install methods share this sequence and differ only in
 * which status they record and the toast text.
 */
package com.ixvavel.sixninexiu.gamebuttjoint;

import android.content.Context;

import app.banner.AppPreferences;
import com.ixvavel.sixninexiu.common.util.PrivacyUrlKeys;
import com.ixvavel.sixninexiu.common.util.ServerConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

/**
 * Installs, updates and uninstalls plugins through RePlugin. installApk and updataInstallApk return
 * 0 on success and -3 when the file is missing or the install fails; installPlugin always returns 0.
 */
public class ApkOperator {
    public static final int TYPE_STORE = 0;
    public static final int TYPE_START = 1;

    private Context mContext;

    public ApkOperator(Context context) {
        this.mContext = context;
    }

    private PluginInfo isApkInstall(String packName) {
        PluginInfo pluginInfo = RePlugin.getPluginInfo(packName);
        return pluginInfo;
    }

    /**
     * A missing file skips RePlugin entirely and yields the same -3 as an install that RePlugin
     * rejects.
     */
    public int installApk(String packName, String apkPath){
        PluginInfo pluginInfo = null;
        File file = new File(apkPath);
        if(file.exists()){
            pluginInfo = RePlugin.install(apkPath);
        }
        if(pluginInfo != null){
            AppPreferences.getInstance().setInstallStatus(ServerConfig.instance.getConfig().getString(PrivacyUrlKeys.INSTALL_SUCCESS_KEY));
            ToastUtils.showToast("安装完成!");
        }
        return pluginInfo != null ? 0 : -3;
    }

    /**
     * The code decides which status is stored: 11 or 13 record install status, 12 records update
     * status, and any other code stores nothing but still shows the toast.
     */
    public int installPlugin(int drawNeedTreasure, String pluginPath) {
        PluginInfo pluginInfo = null;
        File file = new File(pluginPath);
        if(file.exists()){
            pluginInfo = RePlugin.install(pluginPath);
        }
        if(pluginInfo != null){
            if (drawNeedTreasure == 11 || drawNeedTreasure == 13){
                AppPreferences.getInstance().setInstallStatus(ServerConfig.instance.getConfig().getString(PrivacyUrlKeys.INSTALL_SUCCESS_KEY));
            } else if (drawNeedTreasure == 12){
                AppPreferences.getInstance().setUpdateStatus(ServerConfig.instance.getConfig().getString(PrivacyUrlKeys.UPDATE_SUCCESS_KEY));
            }
            ToastUtils.showToast("安装完成!");
        }
        return 0;
    }

    /**
     * Unlike the install methods, success here is reported as 1 rather than 0, while failure is
     * still -3.
     */
    public int uninstallApk(String packName) {
        boolean result = RePlugin.uninstall(packName);
        if(result){
            return 1;
        }
        return -3;
    }

    /**
     * Follows the same steps as installApk, but a success records update status under the update
     * key and shows 更新完成 instead.
     */
    public int updataInstallApk(String packName, String apkPath) {
        PluginInfo pluginInfo = null;
        File file = new File(apkPath);
        if(file.exists()){
            pluginInfo = RePlugin.install(apkPath);
        }
        if(pluginInfo != null){
            AppPreferences.getInstance().setUpdateStatus(ServerConfig.instance.getConfig().getString(PrivacyUrlKeys.UPDATE_SUCCESS_KEY));
            ToastUtils.showToast("更新完成!");
        }
        return pluginInfo != null ? 0 : -3;
    }
}
