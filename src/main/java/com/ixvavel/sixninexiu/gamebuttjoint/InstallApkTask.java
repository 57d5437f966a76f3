/*
 * Runs an install or update of a plugin file off the main thread through ApkOperator. Back on the
 * main thread, it maps the numeric result to a message that is logged and toasted. The mode chosen
 * at construction decides both which operator method runs and which wording the result message
 * uses.
 */
package com.ixvavel.sixninexiu.gamebuttjoint;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.umeng.socialize.utils.SLog;

public class InstallApkTask extends AsyncTask<Void, Void, String>{
    private ApkOperator mApkOperator;
    private Dialog mDialog;
    private String mPackName;
    private String mApkPath;
    /**
     * Any value other than 1 makes the task take the update path instead of installing.
     */
    private int installOrUn = 1;//是1时-安装
    /**
     * Leaves installOrUn at its default of 1, so a task built this way always installs.
     */
    public InstallApkTask(ApkOperator apkOperator, String packName, String apkPath) {
        this.mApkOperator = apkOperator;
        this.mPackName = packName;
        this.mApkPath = apkPath;
    }

    public InstallApkTask(ApkOperator apkOperator, String packName, String apkPath, int installOrUn) {
        this.mApkOperator = apkOperator;
        this.mPackName = packName;
        this.mApkPath = apkPath;
        this.installOrUn = installOrUn;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Void... params) {
        if(installOrUn == 1){
            // The int code is turned into text, e.g. -3 becomes "-3", and onPostExecute parses it
            // back.
            return mApkOperator.installApk(mPackName, mApkPath) + "";
        } else {
            return mApkOperator.updataInstallApk(mPackName, mApkPath) + "";
        }

    }

    @Override
    protected void onPostExecute(String result) {
        if(TextUtils.isEmpty(result)){
            return;
        }
        if(mDialog != null){
            mDialog.dismiss();
        }
        String message = "";
        // Both methods called here return 0 or -3, so only cases 0 and -3 are reached from this
        // task. An unmatched code, or 1 during an update, leaves the message empty and an empty
        // toast is still shown.
        switch (Integer.parseInt(result)) {
            case 1:
                if(installOrUn == 1)
                    message = "应用已安装";
                break;
            case 0:
                if(installOrUn == 1)
                    message = "安装成功";
                else
                    message = "更新成功";
                break;
            case -1:
                message = "连接失败";
                break;
            case -2:
                message = "权限不足";
                break;
            case -3:
                if(installOrUn == 1)
                    message = "安装失败";
                else
                    message = "更新失败";
                break;
            default:
                break;
        }
        // The message is logged first and then toasted through the application context held by
        // AppGlobals.
        SLog.I(message);
        ToastUtils.showToast(AppGlobals.appContext,message);
    }
}
