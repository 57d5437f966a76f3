/*
 * Collects a user feedback report while a network diagnosis runs; the diagnosis text becomes part
 * of the report. onCreate builds the host list (a fixed CDN host plus the urls from
 * DomainConfigManager), puts the screen into the checking state, starts NetworkDiagnosis and
 * registers networkDiagnosisListener. The listener writes each progress text into tv_problem_info
 * and switches between showCheckingState and initData depending on the done flag. isCheckComplete
 * gates both submitting and copying; until it is true, those taps only show a wait toast.
 * Submitting requires a contact, then posts the room id, contact, checked problem tags,
 * description and diagnosis text. The request's Call is registered with LiveRoomRouter, so
 * onDestroy can cancel it as well as removing the listener.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.DomainConfigManager;
import app.util.LiveRoomRouter;
import app.util.ToastUtils2;
import app.util.AppNavigator;
import app.diagnosis.NetworkDiagnosis;

import okhttp3.Call;

/**
 * 用户反馈界面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    /**
     * Comes from the launching intent's "roomId" extra; it may be null and is sent unchanged as
     * "rid".
     */
    private String roomId;
    /**
     * The hosts handed to the diagnosis; onDestroy clears this list and sets it to null.
     */
    private List<String> domainConfigList = new ArrayList<>();
    /**
     * True only between a done callback and the next in-progress callback; the submit and copy
     * clicks read it.
     */
    private boolean isCheckComplete = false;
    /**
     * 标题左边的返回按钮
     */
    private View left_btn;

    private EditText et_contactway;
    private LinearLayout ll_selector_1;
    private LinearLayout ll_selector_2;
    private LinearLayout ll_selector_3;
    private LinearLayout ll_selector_4;
    private CheckBox problem_select_1;
    private CheckBox problem_select_2;
    private CheckBox problem_select_3;
    private CheckBox problem_select_4;
    private EditText et_problem_content;
    private TextView tv_submit;
    private TextView tv_copy;
    private TextView tv_problem_info;
    private Dialog mDialog;
    private RelativeLayout rl_jianceNet;

    @Override
    public String getActStatisticsTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.feedback_layout);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra("roomId");
        findViewById();
        setListener();

        //强制添加 CDN 域名
        if (!domainConfigList.contains("videodowntx.streamcdn.example")) domainConfigList.add("videodowntx.streamcdn.example");

        // addAll does not remove duplicates, so if the config also lists the fixed host, it is
        // diagnosed twice.
        domainConfigList.addAll(DomainConfigManager.Companion.getInstance().getUrls());
        // Entering the checking state before starting keeps submit and copy disabled even if the
        // first callback arrives late.
        showCheckingState();
        NetworkDiagnosis.getInstance().start(this, domainConfigList);
        NetworkDiagnosis.getInstance().addListener(networkDiagnosisListener);
    }

    /*
     * 实现监听
     **/
    private final NetworkDiagnosis.DiagnosisListener networkDiagnosisListener = new NetworkDiagnosis.DiagnosisListener() {

        @Override
        public void onDiagnosisChanged(String content, boolean done) {

            // Callbacks can still arrive while the activity is finishing or destroyed; this guard
            // keeps them from touching its views.
            if (!isFinishing() && !isDestroyed()) {
                if (tv_problem_info != null) {
                    // An empty content string leaves the previous text on screen, but the done
                    // flag below is still applied.
                    if (!TextUtils.isEmpty(content)) {
                        tv_problem_info.setText(content);
                        // 实现滚动
                        tv_problem_info.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }
                    // Every callback resets the buttons, so an in-progress callback that arrives
                    // after a done one disables submit and copy again.
                    if (done) {//检测结束
                        initData();
                    } else {//进行中
                        showCheckingState();
                    }
                }
            }
        }
    };

    /**
     * 查找实现id
     */
    public void findViewById() {
        title = (TextView) findViewById(R.id.title);
        title.setText("网络诊断");
        left_btn = (View) findViewById(R.id.btn_back);
        et_contactway = (EditText) findViewById(R.id.et_contactway);
        ll_selector_1 = (LinearLayout) findViewById(R.id.ll_selector_1);
        ll_selector_2 = (LinearLayout) findViewById(R.id.ll_selector_2);
        ll_selector_3 = (LinearLayout) findViewById(R.id.ll_selector_3);
        ll_selector_4 = (LinearLayout) findViewById(R.id.ll_selector_4);
        problem_select_1 = (CheckBox) findViewById(R.id.problem_select_1);
        problem_select_2 = (CheckBox) findViewById(R.id.problem_select_2);
        problem_select_3 = (CheckBox) findViewById(R.id.problem_select_3);
        problem_select_4 = (CheckBox) findViewById(R.id.problem_select_4);
        et_problem_content = (EditText) findViewById(R.id.et_problem_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        // Submit and copy start disabled until the diagnosis reports done; showCheckingState and
        // initData toggle these same properties.
        tv_submit.setFocusable(false);
        tv_submit.setClickable(false);
        tv_copy.setFocusable(false);
        tv_copy.setClickable(false);
        tv_problem_info = (TextView) findViewById(R.id.tv_problem_info);
        rl_jianceNet = (RelativeLayout) findViewById(R.id.rl_jianceNet);
    }

    /**
     * 监听的设置
     */
    public void setListener() {
        left_btn.setOnClickListener(this);
        ll_selector_1.setOnClickListener(this);
        ll_selector_2.setOnClickListener(this);
        ll_selector_3.setOnClickListener(this);
        ll_selector_4.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }


    /**
     * 显示网络检测中状态
     */
    private void showCheckingState() {
        isCheckComplete = false;
        tv_submit.setFocusable(false);
        tv_submit.setClickable(false);
        tv_copy.setFocusable(false);
        tv_copy.setClickable(false);
        tv_submit.setText("网络检测中...");
        tv_submit.setBackgroundResource(R.drawable.button_shape_grey);
        // The rl_jianceNet block is visible only while checking; initData hides it again.
        rl_jianceNet.setVisibility(View.VISIBLE);
    }


    /**
     * 网络检测结束
     */
    public void initData() {
        isCheckComplete = true;
        tv_submit.setFocusable(true);
        tv_submit.setClickable(true);
        tv_copy.setFocusable(true);
        tv_copy.setClickable(true);
        tv_submit.setText("提交");
        tv_submit.setBackgroundResource(R.drawable.red_bt_01_normal);
        rl_jianceNet.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                AppNavigator.closeActivityWithAnimation(this);
                break;
            case R.id.ll_selector_1:
                // Tapping anywhere in a row flips its checkbox, so the whole row acts as the tap
                // target.
                problem_select_1.setChecked(!problem_select_1.isChecked());
                break;
            case R.id.ll_selector_2:
                problem_select_2.setChecked(!problem_select_2.isChecked());
                break;
            case R.id.ll_selector_3:
                problem_select_3.setChecked(!problem_select_3.isChecked());
                break;
            case R.id.ll_selector_4:
                problem_select_4.setChecked(!problem_select_4.isChecked());
                break;
            case R.id.tv_submit:
                // isCheckComplete is checked here as well as the clickable state, so a tap that
                // still arrives during checking only shows a wait toast.
                if (isCheckComplete) {
                    // Only the contact is required; the problem tags and the description may be
                    // empty. The texts are sent untrimmed.
                    if (TextUtils.isEmpty(et_contactway.getText().toString())) {
                        ToastUtils2.showLong("请输入联系方式");
                        break;
                    }
                    submitDataToServer(roomId,et_contactway.getText().toString(),getProblemTag(),et_problem_content.getText().toString(),tv_problem_info.getText().toString());
                }else {
                    ToastUtils2.showLong("正在进行网络检测，请稍等");
                }
                break;
            case R.id.tv_copy:
                if (isCheckComplete) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the same fields that a submit sends, except the room id, as one
                    // labelled line built by getProblemInfo.
                    cmb.setText(getProblemInfo());
                    ToastUtils2.showLong("已将反馈信息复制到裁剪版");
                } else {
                    ToastUtils2.showLong("正在进行网络检测，请稍等");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed so the shared NetworkDiagnosis instance stops calling back into
        // this destroyed activity.
        NetworkDiagnosis.getInstance().removeListener(networkDiagnosisListener);
        if (domainConfigList != null) {
            domainConfigList.clear();
            domainConfigList = null;
        }
        isCheckComplete = false;
        // Cancels any submit request still pending, which submitDataToServer registered under this
        // class.
        LiveRoomRouter.Companion.getInstance().cancelCalls(FeedbackActivity.class);
    }

    private void submitDataToServer(String rid, String contactway, String problemType, String problemDescribe, String userDetails) {
        // The progress dialog is created once and reused if the user submits again after a
        // failure.
        if (mDialog == null) {
            mDialog = AppNavigator.createMessageDialog(this, "正在上传信息……", false);
        }
        mDialog.show();
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("contactway", contactway);
        params.put("problemType", problemType);
        params.put("problemDescribe", problemDescribe);
        params.put("userDetails", userDetails);
        Call call = httpClient.postParams("https://api.streamhost.example/api/statlog/appLog", params,
                new JsonResponseHandler<BaseResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo object) {
                        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
                        // Only status 200 counts as success and closes the screen; for any other
                        // status, the server message is appended to the failure toast and the form
                        // stays open.
                        if (statusCode == 200) {
                            ToastUtils2.showLong("上传成功");
                            finish();
                        } else {
                            ToastUtils2.showLong("上传失败，请重试" + message);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
                        ToastUtils2.showLong("上传失败，请重试");
                    }
                });
        // The Call is registered under this class, so onDestroy can cancel it if the screen closes
        // before the response arrives.
        LiveRoomRouter.Companion.getInstance().addCall(FeedbackActivity.class,call);
    }


    private String getProblemInfo() {
        StringBuffer info = new StringBuffer();
        info.append("联系方式："+et_contactway.getText().toString())
        .append("  问题类型："+getProblemTag())
        .append("  问题描述："+et_problem_content.getText().toString())
        .append("  用户状态详情："+tv_problem_info.getText().toString());
        return info.toString();

    }

    private String getProblemTag() {
        StringBuffer tag = new StringBuffer();
        // Each checked box adds its label, and unchecked boxes add nothing. For example, boxes 1
        // and 4 give "视频卡顿 其他", boxes 1 and 2 give "视频卡顿 聊天卡顿 " with a trailing space, and no
        // boxes give an empty string.
        tag.append(problem_select_1.isChecked() ? "视频卡顿 " : "")
        .append(problem_select_2.isChecked() ? "聊天卡顿 " : "")
        .append(problem_select_3.isChecked() ? "手机卡顿 " : "")
        .append(problem_select_4.isChecked() ? "其他" : "");
        return tag.toString();
    }
}
