/*
 * Shows the about screen, with the app version texts, links to license, policy and rule pages,
 * feedback, and a manual update check. onCreate runs findViewById, setListener and initData in
 * that order, because the listener setup and data setup both use the text views found first.
 * onClick routes each tap by view id. Policy and rule entries open PrivacyWebActivity with a title
 * and a URL looked up from ServerConfig by key. The update entry shows a progress dialog, and the
 * UpdateManager callback cancels it when the request finishes.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lib.agora.R;
import app.banner.AppPreferences;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.PrivacyUrlKeys;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ServerConfig;
import app.update.UpdateManager;
import com.ixvavel.sixninexiu.fragment.RelatedLicenseFragment;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView version;
    private TextView btVersion;
    private Dialog mProgressDialog;

    /**
     * Finds the title and the two version text views. This must run before setListener and
     * initData, which both dereference version and btVersion.
     */
    protected void findViewById() {
        title = findViewById(R.id.title);
        title.setText("关于");
        version = findViewById(com.ixvavel.sixninexiu.R.id.setting_about_version);
        btVersion = findViewById(com.ixvavel.sixninexiu.R.id.bt_version);
    }

    @Override
    public String getActStatisticsTag() {
        // Uses the runtime class's simple name, and initData also uses this value as its log tag.
        return getClass().getSimpleName();
    }

    /**
     * btVersion gets fixed text, while version shows the versionName read for this app's own
     * package. If that lookup throws NameNotFoundException, the error is only logged and version
     * keeps its layout text. The progress dialog is built once here and reused by every update
     * check.
     */
    protected void initData() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pi;
        try {
            btVersion.setText("5.4.9");
            LogUtil.print("get packge  exe  -----------");
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            version.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getActStatisticsTag(), "NameNotFoundException");
        }
        mProgressDialog = ActivityUtils.createProgressDialog(this, "正在获取版本信息…", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens SubPageActivity and passes the fragment class under the "CLASSFRAMENT" extra,
            // so the host page chooses which fragment to show.
            case com.ixvavel.sixninexiu.R.id.layout_related_license:
                Intent intentLicens = new Intent(this, SubPageActivity.class);
                intentLicens.putExtra("CLASSFRAMENT", RelatedLicenseFragment.class);
                startActivity(intentLicens);
                break;
            case com.ixvavel.sixninexiu.R.id.layout_privacypolicy:
                // 隐私政策
                PrivacyWebActivity.Companion.start(this, getString(com.ixvavel.sixninexiu.R.string.user_privacy_policy), ServerConfig.Companion.getInstance().getUrl(PrivacyUrlKeys.KEY_PRIVACY_POLICY));
                break;
            case com.ixvavel.sixninexiu.R.id.layout_userpolicy:
                // 用户注册协议
                PrivacyWebActivity.Companion.start(this, "用户注册协议", ServerConfig.Companion.getInstance().getUrl(PrivacyUrlKeys.KEY_USER_AGREEMENT));
                break;
            case com.ixvavel.sixninexiu.R.id.layout_anchor_manger:
                //主播直播管理规范
                PrivacyWebActivity.Companion.start(this, "主播直播管理规范",
                        ServerConfig.Companion.getInstance().getUrl(PrivacyUrlKeys.KEY_ANCHOR_RULES));
                break;
            case com.ixvavel.sixninexiu.R.id.layout_user_manger:
                //用户违规管理规范
                PrivacyWebActivity.Companion.start(this, "用户违规管理规范",
                        ServerConfig.Companion.getInstance().getUrl(PrivacyUrlKeys.KEY_USER_RULES));
                break;
            case com.ixvavel.sixninexiu.R.id.layout_about:
                //关于我们
                PrivacyWebActivity.Companion.start(this, "关于我们",
                        ServerConfig.Companion.getInstance().getUrl(PrivacyUrlKeys.KEY_ABOUT_US));
                break;
            case com.ixvavel.sixninexiu.R.id.layout_check_update:
                // Does not show the dialog while the activity is finishing, so no dialog appears
                // over a closing screen.
                if (mProgressDialog != null && !isFinishing()) {
                    mProgressDialog.show();
                }
                // Records the check type in preferences before the check is started.
                AppPreferences.getInstance().setUpdateCheckType(2);
                UpdateManager.getInstance().checkUpdate(this, true, new UpdateManager.UpdateCallback() {
                    @Override
                    public void onReqFinish() {
                        // Cancels only if the dialog is still showing, so a callback that arrives
                        // after a dismissal does nothing.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.cancel();
                        }
                    }
                });
                break;
            case com.ixvavel.sixninexiu.R.id.feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById();
        setListener();
        initData();
    }

    @Override
    protected void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.about_layout);
    }

    /**
     * The back arrow finishes the screen through ActivityUtils. A tap on the version text opens
     * developer options only when ActivityUtils reports developer mode; otherwise the tap does
     * nothing.
     */
    protected void setListener() {
        findViewById(com.ixvavel.sixninexiu.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(AboutActivity.this);
            }
        });
        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isDeveloperMode()) {
                    ActivityUtils.showDeveloperOptions(AboutActivity.this);
                }
            }
        });
    }
}
