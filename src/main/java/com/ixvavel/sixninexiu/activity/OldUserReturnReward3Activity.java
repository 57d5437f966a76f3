/*
 * Shows a full-screen transparent prompt whose single button asks the server for a live room to
 * follow, then opens that room. getFollow posts an empty parameter set, parses the JSON reply into
 * OldUserReturnRewardLiveResult, and on code 200 with data starts the room and closes itself. Any
 * other code shows the server message as a toast. The back key is swallowed, and finish is called
 * only after a room is started.
 */
package com.ixvavel.sixninexiu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.OldUserReturnRewardLiveResult;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

public class OldUserReturnReward3Activity extends BaseActivity {

    @Override
    protected void setContentView() {

       // The decor background is cleared, and the next lines size the window to the full display
       // width and height in pixels.
       getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams params = getWindow().getAttributes();

        int w = getResources().getDisplayMetrics().widthPixels;
        params.width = w;
        int h = getResources().getDisplayMetrics().heightPixels;
        params.height = h;

        getWindow().setAttributes(params);
        setContentView(R.layout.activity_old_user_return_reward_3);
        findViewById(R.id.btn_return_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFollow();
            }
        });
    }
    public void getFollow(){
        NSRequestParams params = new NSRequestParams();
        NSHttpClient.getInstance().request("http://api.showapp.example/activity/comeback/getFollow", params, new BaseJsonHttpResponseHandler<OldUserReturnRewardLiveResult>() {


            // Parse errors are caught and null is returned, so a malformed body reaches onSuccess
            // as a null response and is silently ignored.
            @Override
            protected OldUserReturnRewardLiveResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                OldUserReturnRewardLiveResult result = null;
                try {
                    result = gson.fromJson(rawJsonData,
                            OldUserReturnRewardLiveResult.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                  OldUserReturnRewardLiveResult response) {
                LogUtil.debug("http", rawJsonResponse);
                if (null == response) {
                    return;
                }
                if (response.getCode()==200) {

                    if (null != response.getData()) {
                        try {
                            // The room type arrives as a string. If it is not an integer, the
                            // exception is caught and the activity stays open with no message
                            // shown.
                            int roomType = Integer.valueOf(response.getData().getRoomType());
                            CommonUtils.startLiveRoom(OldUserReturnReward3Activity.this, roomType,
                                    response.getData().getRid(), 1, "");
                            finish();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                    }


                } else {
                    ToastUtil.showToast(OldUserReturnReward3Activity.this, response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  OldUserReturnRewardLiveResult result) {
                // A failure toast appears only when the error body also parsed into a result;
                // otherwise the failure is silent.
                if(null != result){
                    ToastUtil.showToast(OldUserReturnReward3Activity.this, result.getMessage());
                }
            }


        });

    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both press and release of back, so the dialog cannot be
        // dismissed with the back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
