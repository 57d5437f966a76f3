/*
 * Base activity for screens without a title bar, giving subclasses optional event-receiver
 * registration and page analytics. onCreate runs in a fixed order: the superclass call, the
 * no-title request, EventManager init, receiver setup when registerReceiver() returns true, and
 * finally the subclass's setContentView(). onDestroy unregisters only when registerReceiver()
 * still returns true, so a subclass must give the same answer in both calls. onResume and onPause
 * always report to Analytics, and add manual page start/end calls when getActStatisticsTag() is
 * non-empty.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.event.EventBroadcaster;
import app.event.EventManager;
import app.data.Analytics;

public abstract class NoTitleBaseActivity extends FragmentActivity implements EventBroadcaster.BroadcastListener {

    private BroadcastReceiver receiver;

    /**
     * Subclasses inflate their layout here; onCreate calls it last, after the window feature and
     * any receiver are in place.
     */
    public abstract void setContentView();


    /**
     * Subclasses return true to get a receiver built in onCreate, with its filter filled by
     * setBroadcastFilter.
     */
    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }


    private EventBroadcaster getDataBroadcase() {
        return EventManager.getInstance().getBroadcaster();
    }

    @Override
    public void onReceive(String action, int source_id, Bundle args) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before any content is set, which is why
        // setContentView() runs at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无title
        EventManager.init();
        if (registerReceiver()) {
            receiver = getDataBroadcase().createReceiver(this);
            IntentFilter intentfilter = new IntentFilter();
            setBroadcastFilter(intentfilter);
            getDataBroadcase().registerReceiver(receiver, intentfilter);
        }
        setContentView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registerReceiver()) {
            getDataBroadcase().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getActStatisticsTag())) {
            //页面手动统计
            Analytics.onPageEnd(this);
        }
        //自动统计
        Analytics.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getActStatisticsTag())) {
            //页面手动统计
            Analytics.onPageStart(this);
        }
        //自动统计
        Analytics.onResume(this);
    }

    /**
     * The default empty tag turns off the manual page start and end calls and leaves only the
     * automatic ones.
     */
    public String getActStatisticsTag() {
        return "";
    }
}
