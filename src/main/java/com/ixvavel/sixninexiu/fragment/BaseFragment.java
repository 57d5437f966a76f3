/*
 * Base for fragments that build their layout through inflate and can hook a back button, an event
 * receiver and page statistics. onCreate registers a receiver from the EventManager broadcaster
 * when registerReceiver returns true, with filters added by setBroadcastFilter, and onDestroy
 * unregisters it. Page start and end are reported to Analytics from onResume, onPause and
 * setUserVisibleHint, but only when getFragmentTag is non-empty, which by default it is not.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ActivityFinishListener;

import app.data.Analytics;
import app.event.EventBroadcaster;
import app.event.EventManager;
import app.util.AppNavigator;

public abstract class BaseFragment extends Fragment implements EventBroadcaster.BroadcastListener, ActivityFinishListener {
    private String Tag = BaseFragment.class.getSimpleName();
    public View view;

    /**
     * Empty by default, which turns off page statistics; subclasses return a name to turn them on.
     */
    public String getFragmentTag() {
        return "";
    }

    /** The page's name for page statistics; by default the fragment tag. */
    public String getPageName() {
        return getFragmentTag();
    }

    private BroadcastReceiver receiver;


    private EventBroadcaster getDataBroadcase() {
        return EventManager.getInstance().getBroadcaster();
    }

    @Override
    public void onActivityFinished() {
    };

    public void onReceive(String action, int id, Bundle msg) {
    }

    protected abstract View inflate(LayoutInflater inflater);

    /** A view of this fragment's inflated layout by id; null before the layout is inflated or when it lacks the id. */
    public <T extends View> T findViewById(int id) {
        return view == null ? null : view.<T>findViewById(id);
    }

    /** The activity this fragment is attached to, or null while detached. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public boolean containTitleBar() {
        return true;
    }

    /**
     * Read in both onCreate and onDestroy, so an override should return the same value each time
     * to pair registration with unregistration.
     */
    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter intentFilter) {
    }

    /**
     * 设置点击事件
     */
    private void setBackListener() {
        if (view != null && view.findViewById(R.id.btn_back) != null) {
            view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppNavigator.closeActivityWithAnimation(getActivity());
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // init runs only while the fragment is attached to an activity.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field is set before setBackListener runs, because that method looks btn_back up
        // in it.
        this.view = inflate(inflater);
        if (containTitleBar()) {
            setBackListener();
        }
        return view;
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
        // Paired with onResume: a page end is logged only while the fragment is visible, matching
        // the start logged there.
        if (!TextUtils.isEmpty(getFragmentTag()) && getUserVisibleHint()) {
            Analytics.onPageEndByName(getFragmentTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getFragmentTag()) && getUserVisibleHint()) {
            Analytics.onPageStartByName(getFragmentTag());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles visibility changes while resumed; while not resumed, onResume and onPause do the
        // logging instead.
        if (isResumed() && !TextUtils.isEmpty(getFragmentTag())) {
            if (isVisibleToUser) {
                Analytics.onPageStartByName(getFragmentTag());
            } else {
                Analytics.onPageEndByName(getFragmentTag());
            }
        }
    }
}
