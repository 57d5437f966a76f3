/*
 * Base for pager fragments that adds a reusable loading dialog to the same event-receiver and
 * page-statistics handling. showProgressDialog and showNotCancelProgressDialog share one Dialog
 * field and rebuild it only when the message changes; onDestroy dismisses it before the rest of
 * the teardown. Analytics page start and end follow onResume, onPause and setUserVisibleHint, and
 * are logged only when getFragmentTag is non-empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.Analytics;
import app.event.EventBroadcaster;
import app.event.EventManager;
import app.util.AppNavigator;

public class BasePagerFragment extends Fragment implements EventBroadcaster.BroadcastListener {
    private Dialog loadingDialog;
    /**
     * Message of the current loadingDialog, compared against a new message to decide whether the
     * dialog can be reused.
     */
    private String lastMsg;

    public String getFragmentTag() {
        return "";
    }

    private EventBroadcaster getDataBroadcase() {
        return EventManager.getInstance().getBroadcaster();
    }

    private BroadcastReceiver receiver;

    public void finish() {

    }

    public void setBroadcastFilter(IntentFilter intentFilter) {

    }

    /**
     * Consulted in onCreate to register and in onDestroy to unregister, so it should return the
     * same value each time.
     */
    public boolean registerReceiver() {
        return false;
    }

    @Override
    public void onReceive(String action, int id, Bundle msg) {

    }

    /**
     * dismiss ProgressDialog
     */
    public void dismissProgressDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            EventManager.init();
        }
        if (registerReceiver()) {
            receiver = getDataBroadcase().createReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            setBroadcastFilter(intentFilter);
            getDataBroadcase().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any showing dialog before super.onDestroy, so it does not outlive the
        // fragment.
        dismissProgressDialog();
        super.onDestroy();
        if (registerReceiver()) {
            getDataBroadcase().unregisterReceiver(receiver);
        }
    }

    /**
     * 非取消的弹出框
     *
     * @param msg progress dialog message prompt.
     */
    public void showNotCancelProgressDialog(String msg) {
        // Returns without showing anything while detached or while the activity is finishing.
        // Unlike showProgressDialog, it passes false as the builder's last argument and builds the
        // dialog from getContext rather than the activity.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new message dismisses and replaces the old dialog; the same message, including two
        // nulls, reuses it.
        if (loadingDialog == null || !TextUtils.equals(msg, lastMsg)) {
            dismissProgressDialog();
            loadingDialog = AppNavigator.createSimpleLoadingDialog(getContext(), msg, false);
            lastMsg = msg;
        }
        loadingDialog.show();
    }

    /**
     * show ProgressDialog.
     *
     * @param msg progress dialog message prompt.
     */
    public void showProgressDialog(String msg) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null || !TextUtils.equals(msg, lastMsg)) {
            dismissProgressDialog();
            loadingDialog = AppNavigator.createSimpleLoadingDialog(activity, msg, true);
            lastMsg = msg;
        }
        loadingDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible fragment logs a page end here, matching the start logged in onResume.
        if (getUserVisibleHint() && !TextUtils.isEmpty(getFragmentTag())) {
            Analytics.onPageEndByName(getFragmentTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !TextUtils.isEmpty(getFragmentTag())) {
            Analytics.onPageStartByName(getFragmentTag());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is not resumed, the visibility change is left to onResume and onPause.
        if (isResumed()) {
            if (!TextUtils.isEmpty(getFragmentTag())) {
                if (isVisibleToUser) {
                    Analytics.onPageStartByName(getFragmentTag());
                } else {
                    Analytics.onPageEndByName(getFragmentTag());
                }
            }
        }
    }
}
