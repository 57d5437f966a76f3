/*
 * Shows the fixed list of account-deletion steps in a vertical list and, when the user starts
 * deletion, asks the server whether the account may be deleted. initViews has to run before
 * initDatas, because initDatas attaches the adapter to the RecyclerView that initViews looks up.
 * startLogout sends a GET to the check URL and reads the JSON code from the raw response. It opens
 * the rule screen on 200, or the error screen with that code for any other value.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LogoutProcessAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.LogoutProcessBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.live.core.common.util.FaceResources;

import org.json.JSONObject;

public class LogoutProcessActivity extends BaseActivity {
    private LogoutProcessAdapter mAdapter;
    private RecyclerView mRvProcess;

    /**
     * Builds the five steps in display order, each with a start and end offset into its own
     * content that the adapter receives along with the list. For the first three steps the range
     * runs from a fixed offset to the content length, so the first step covers characters 12 to
     * the end of its text.
     */
    private ArrayList<LogoutProcessBean> getData() {
        ArrayList<LogoutProcessBean> dataList = new ArrayList<>();
        LogoutProcessBean bean1 = new LogoutProcessBean();
        bean1.setTitle("同意注销规则");
        bean1.setContent("注销流程只针对个人用户，符合规则才可申请注销账户");
        bean1.setStart(12);
        bean1.setEnd(bean1.getContent().length());
        dataList.add(bean1);
        LogoutProcessBean bean2 = new LogoutProcessBean();
        bean2.setTitle("同意注销协议");
        bean2.setContent("注销协议包括基础内容和详细内容，为了您的个人权益,请您仔细阅读。");
        bean2.setStart(16);
        bean2.setEnd(bean2.getContent().length());
        dataList.add(bean2);
        LogoutProcessBean bean3 = new LogoutProcessBean();
        bean3.setTitle("进行身份验证");
        bean3.setContent("身份验证过程中，我们将记录您的验证手机号码，此号码仅用于注销备案使用。");
        bean3.setStart(11);
        bean3.setEnd(bean3.getContent().length());
        dataList.add(bean3);
        LogoutProcessBean bean4 = new LogoutProcessBean();
        bean4.setTitle("申请成功等待审核");
        // This content comes from a string resource, so the fixed end of 22 below requires that
        // text to be at least 22 characters long.
        bean4.setContent(getString(R.string.app_cancellation_hint13));
        bean4.setStart(0);
        bean4.setEnd(22);
        dataList.add(bean4);
        LogoutProcessBean bean5 = new LogoutProcessBean();
        bean5.setTitle("注销成功");
        bean5.setContent("账号注销成功后，账号所产生的等级、资产、数据、记录将会被全部删除。");
        // Start and end both 0 give this last step an empty range.
        bean5.setStart(0);
        bean5.setEnd(0);
        dataList.add(bean5);
        return dataList;
    }

    @Override
    public void initDatas() {
        mAdapter = new LogoutProcessAdapter(getData(), this);
        mRvProcess.setLayoutManager(new LinearLayoutManager(this));
        mRvProcess.setAdapter(mAdapter);
    }

    @Override
    public void initViews() {
        mRvProcess = findViewById(R.id.rv_process);
        ((TextView) findViewById(R.id.title)).setText("注销账号");
    }

    /**
     * Starts the settings screen anew without finishing this one.
     */
    public void quit(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_logout_process);
    }

    public void startLogout(View view) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The request has no parameters of its own, and the parsed info argument is ignored. The
        // code is read a second time from the raw response text.
        httpClient.get4(FaceResources.CHECK_LOGOUT_URL, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int status, String response, String message, BaseResultInfo info) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when the code key is missing, which takes the error branch
                    // and passes 0 to the error screen.
                    int code = object.optInt("code");
                    if (code == 200) {
                        Intent intent = new Intent(LogoutProcessActivity.this, LogoutRuleActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LogoutProcessActivity.this, LogoutErrorActivity.class);
                        intent.putExtra("code", code);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A response that is not valid JSON is only logged, and the user stays on this
                    // screen.
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so a failed check has no visible effect on the tap.
            @Override
            public void onFailure(int status, String response) {
            }
        });

    }
}
