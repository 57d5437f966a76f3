/*
 * Handles the server's reply to a like or unlike request for the video shown in a
 * MicroVideoPlayFragment. On HTTP 200 with a parsed body, it passes the result to a
 * LikeResultRunnable on the UI thread, which reads this object's fragment and status. On any other
 * code, it shows the reply's "message" field, or a fixed text if the body is not JSON.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;

import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeCallback extends JsonResponseHandler<MicroVideoLikeBean> {

    public final MicroVideoPlayFragment fragment;
    /**
     * The like value sent with the request. LikeResultRunnable treats 2 as an unlike and any other
     * value as a like.
     */
    public final int status;

    public LikeCallback(final MicroVideoPlayFragment fragment, final int status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String errorMsg, MicroVideoLikeBean response) {
        if (statusCode == 200) {
            if (response == null || fragment.getActivity() == null||fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.getActivity().runOnUiThread(new LikeResultRunnable(this,response));
        } else {
            // A detached or finishing host has no context for a toast, so the error is dropped.
            if(fragment.getActivity() == null||fragment.getActivity().isFinishing())return;
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                String message = jsonObject.optString("message");
                ToastUtils3.showToastWithContext(fragment.getActivity(), message);
            } catch (JSONException e) {
                ToastUtils3.showToastWithContext(fragment.getActivity(), "点赞失败，请稍后重试");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {

    }
}
