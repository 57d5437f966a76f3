/*
 * Parses the package reply into the activity's shared flowBeanList, then shows either the tiles or
 * the empty state. Every path clears the list first, so a failed, non-200 or unreadable reply
 * never leaves earlier packages on screen.
 */
package com.ixvavel.sixninexiu.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FlowBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.util.ToastUtil2;

/**
 * Handles the package list reply of {@link PayFlowActivity}. "data" holds the package groups, each
 * a list of the local (geograp 1) and national (geograp 0) variant of one package; they fill the
 * tiles with none selected.
 */
public class FlowListCallback extends JsonResponseHandler<BaseResultInfo> {

    private final PayFlowActivity activity;

    public FlowListCallback(PayFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo result) {
        // Replies arriving after the screen began finishing are dropped, so its views are not
        // touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.flowBeanList.clear();
        if (statusCode == 200) {
            try {
                // Reads "data" from the raw body, not from result; when it is absent or not an
                // array it is null, and the empty state follows.
                JSONArray data = new JSONObject(responseString).optJSONArray("data");
                if (data != null) {
                    List<List<FlowBean>> groups = new Gson().fromJson(data.toString(),
                            new TypeToken<List<List<FlowBean>>>() {
                            }.getType());
                    if (groups != null) {
                        activity.flowBeanList.addAll(groups);
                    }
                }
            } catch (Exception e) {
                // A parse error is only logged; the list stays empty and the no-data view is
                // shown.
                e.printStackTrace();
            }
        } else {
            ToastUtil2.showToast(AppGlobals.appContext, message);
        }
        if (activity.flowBeanList.isEmpty()) {
            activity.noDataInitView();
        } else {
            // Clears the earlier pick so that none of the new tiles starts selected; the group
            // count is passed along with the list.
            activity.selectFlow = null;
            activity.fillViewData(activity.flowBeanList, activity.flowBeanList.size());
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (activity.isFinishing()) {
            return;
        }
        activity.flowBeanList.clear();
        activity.noDataInitView();
        ToastUtil2.showToast(AppGlobals.appContext, responseString);
    }
}
