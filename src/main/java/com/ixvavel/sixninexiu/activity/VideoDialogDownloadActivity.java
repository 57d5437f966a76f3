/*
 * Shows a dialog-styled screen that starts UpdateService to download a plugin, shows its progress
 * and turns the single button into an "open" action once the download reports 100. The "loadtype"
 * extra picks one of three branches in setContentView, and each branch sets its own click handler
 * and service extras. onReceive rewrites the button label, and the click handlers decide what to
 * do by comparing against that same label, so both sides must use identical strings.
 * onActivityResult handles the return from the video recorder, forwards share_type as an event and
 * closes; onDestroy stops UpdateService.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.game.UpdateService;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import app.banner.AppPreferences;
import app.event.EventManager;
import app.util.ApiUrls;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.TopicPublishHelper;

public class VideoDialogDownloadActivity extends BaseActivity {
    private RoundTextView btnClick;
    private TextView notificationPercent;
    private ProgressBar progressBar;
    /**
     * Read from the "type" extra in the short-video branch: 0 opens the recorder for a result,
     * while any other value opens a video detail page using the "videoIndex" extra.
     */
    private int type = 0;

    /**
     * Accepted values of the "loadtype" extra; any value other than 12 or 13 falls into the
     * short-video branch.
     */
    public static final int LOADTYPE_SHORTVIDEO = 11;
    public static final int LOADTYPE_FACEDETECTION = 12;
    public static final int LOADTYPE_COVER_VIDEO = 13;

    private int loadType = LOADTYPE_SHORTVIDEO;

    /**
     * Passed to the recorder as the request code; onActivityResult only reacts when both this and
     * RESULT_CODE_DEMO1 match.
     */
    private static final int REQUEST_CODE_DEMO1 = 17;
    private static final int RESULT_CODE_DEMO1 = 18;

    /**
     * 接受Activity返回值
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result, before the request and result codes are checked.
        AppPreferences.getInstance().ignoreShow(false);
        if (requestCode == REQUEST_CODE_DEMO1 && resultCode == RESULT_CODE_DEMO1) {
            // A missing extra yields the -1 sentinel, and then no "vd_up_ok" event is sent.
            int share_type = data.getIntExtra("share_type", -1);
            if (share_type != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", share_type);
                EventManager.getInstance().
                        sendActionWithBundle("vd_up_ok", bundle);
            }
        }

        // Closes the dialog after any result, so the dialog ends once the recorder returns.
        if (!isFinishing())
            finish();
    }


    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setContentView() {
        setFinishOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen (a 1080px-wide screen gives 864px), and height is the full
        // screen height.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = (int) getResources().getDisplayMetrics().heightPixels;
        dialogWindow.setAttributes(lp);
        setContentView(R.layout.activity_video_download);
        progressBar = findViewById(R.id.notificationProgress);
        notificationPercent = findViewById(R.id.notificationPercent);
        btnClick = findViewById(R.id.bt_cancel);

        loadType = getIntent().getIntExtra("loadtype", LOADTYPE_SHORTVIDEO);

        type = getIntent().getIntExtra("type", 0);
        if (loadType == LOADTYPE_FACEDETECTION) {
            btnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label reads "打开认证" only after onReceive has seen progress 100; any
                    // earlier tap just closes the dialog.
                    if (TextUtils.equals(btnClick.getText().toString(), "打开认证")) {
                        AccountIdentityActivity.Companion.startActivity(VideoDialogDownloadActivity.this);
                        finish();
                    } else {
                        if (!isFinishing())
                            finish();
                    }
                }
            });

            // Face-detection download: the URL is resolved through DomainConfigManager, with "-1"
            // and -1 as the game id and source, and loadType is passed as fromType.
            Intent gameUpdate = new Intent(VideoDialogDownloadActivity.this, UpdateService.class);
            gameUpdate.putExtra("KeyGameName", "认证服务");
            gameUpdate.putExtra("KeyDownUrl", DomainConfigManager.Companion.getInstance().resolveOcxUrl(ApiUrls.FACE_DETECTION_PLUGIN_URL));
            gameUpdate.putExtra("installpattern", 1);

            gameUpdate.putExtra("KeyGameId", "-1");
            gameUpdate.putExtra("KeyGameFrom", -1);
            gameUpdate.putExtra("fromType", loadType);
            startService(gameUpdate);
        } else if (loadType == LOADTYPE_COVER_VIDEO) {
            btnClick.setOnClickListener(view -> {
                if (TextUtils.equals(btnClick.getText().toString(), "打开相册")) {
                    // RESULT_OK is sent only when the download finished. Any other
                    // tap closes with no result set.
                    setResult(RESULT_OK);
                }
                finish();
            });
            // Same extras as the short-video branch below; only fromType differs, carrying 13.
            Intent gameUpdate = new Intent(VideoDialogDownloadActivity.this, UpdateService.class);
            gameUpdate.putExtra("KeyGameName", "小视频");
            gameUpdate.putExtra("KeyDownUrl", DomainConfigManager.Companion.getInstance().resolveOcxUrl(ApiUrls.SHORT_VIDEO_PLUGIN_URL));
            gameUpdate.putExtra("installpattern", 1);

            gameUpdate.putExtra("KeyGameId", "90000");
            gameUpdate.putExtra("KeyGameFrom", 1000);
            gameUpdate.putExtra("fromType", loadType);
            startService(gameUpdate);
        } else {
            btnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops rapid repeat taps so the recorder or detail page is not opened twice.
                    if (CommonUtils.isFastDoubleClick()) return;
                    if (TextUtils.equals(btnClick.getText().toString(), "打开视频")) {
                        if (type == 0) {
                            // The dialog stays open here; onActivityResult closes it once the
                            // recorder returns with REQUEST_CODE_DEMO1.
                            TopicPublishHelper.startVideoRecordDefault(VideoDialogDownloadActivity.this, REQUEST_CODE_DEMO1);
                        } else {
                            String videoClassifyId = getIntent().getStringExtra("videoIndex");
                            TopicPublishHelper.openVideoDetail(VideoDialogDownloadActivity.this, videoClassifyId);
                            if (!isFinishing())
                                finish();
                        }

                    } else {
                        if (!isFinishing())
                            finish();
                    }
                }
            });
            Intent gameUpdate = new Intent(VideoDialogDownloadActivity.this, UpdateService.class);
            gameUpdate.putExtra("KeyGameName", "小视频");
            gameUpdate.putExtra("KeyDownUrl", DomainConfigManager.Companion.getInstance().resolveOcxUrl(ApiUrls.SHORT_VIDEO_PLUGIN_URL));
            gameUpdate.putExtra("installpattern", 1);

            gameUpdate.putExtra("KeyGameId", "90000");
            gameUpdate.putExtra("KeyGameFrom", 1000);
            gameUpdate.putExtra("fromType", loadType);
            startService(gameUpdate);
        }
    }

    @Override
    public void onDestroy() {
        // The intent only names the class, which is enough for stopService to target the running
        // UpdateService whatever extras it was started with.
        Intent serviceIntent = new Intent(VideoDialogDownloadActivity.this,
                UpdateService.class);
        stopService(serviceIntent);

        super.onDestroy();
    }

    /*
    * 下载小视频广播回调*/
    @Override
    public void onReceive(String action, int resultCode, Bundle intent) {
        // All three load types listen on this one action. The Bundle's getInt returns 0 when
        // "progress" is absent.
        if ("download_short_video_progress".equals(action)) {
            int progress = intent.getInt("progress");
            // Only an exact 100 switches the label, and the text chosen here must match what the
            // click handler for the same loadType compares against.
            if (null != btnClick && progress == 100) {
                if (loadType == LOADTYPE_FACEDETECTION) {
                    btnClick.setText("打开认证");
                } else if (loadType == LOADTYPE_COVER_VIDEO) {
                    btnClick.setText("打开相册");
                } else {
                    btnClick.setText("打开视频");
                }
            }

            // For example, progress 42 shows "42%" and moves the bar to 42.
            if (null != notificationPercent)
                notificationPercent.setText(progress + "%");
            if (null != progressBar)
                progressBar.setProgress(progress);
        }
    }

    /*
     * 注册小视频下载进度广播
     * @param filter
    *       download_short_video_progress*/
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("download_short_video_progress");
    }
}
