package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * Click on one poster page of MBLiveActivityAdapter: hands the poster and the adapter's room to the
 * adapter's ActivityManagerListener. Rapid repeat taps are dropped.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final MBLiveActivityAdapter adapter;
    private final ActivityInformation activityInformation;

    public ActivityClickListener(MBLiveActivityAdapter adapter, ActivityInformation activityInformation) {
        this.adapter = adapter;
        this.activityInformation = activityInformation;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (adapter.activityManagerListener != null) {
            adapter.activityManagerListener.onActivityClick(activityInformation, adapter.roomInfo);
        }
    }
}
