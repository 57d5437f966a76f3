package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.Analytics;
import app.event.EventBroadcaster;
import app.event.EventManager;

/**
 * Base of the pages that build their view from a layout id and load lazily.
 * <p>
 * The view is inflated once from {@link #setLayoutId()} (older pages give {@link #getLayoutId()})
 * and kept in {@link #mRootView}; then {@link #initView}, {@link #initData} and
 * {@link #initEvents} run in that order. Visibility to the user (pager hint, hidden state and
 * resume together) drives the lazy hooks: the first time the page shows, {@link #onFirstVisible()}
 * and {@link #initVisible()} run; every time it shows {@link #onVisible()} runs, and from the
 * second time also {@link #onVisibleAgain()}; when it goes away {@link #onInVisible()} runs.
 * A page that returns true from {@link #registerReceiver()} receives the actions it adds in
 * {@link #setBroadcastFilter(IntentFilter)} through {@link #onReceive(String, int, Bundle)}.
 */
public abstract class BaseManagerFragment extends Fragment implements EventBroadcaster.BroadcastListener {

    /** The inflated layout, kept for the fragment's life so a returning page is not rebuilt. */
    protected View mRootView;

    /** The same root layout under the name older pages use; set and cleared with {@link #mRootView}. */
    protected View rootView;

    /** True while the page is shown to the user. */
    protected boolean isUserVisible = false;

    /** True until the page has been shown once; a page may set it back to load again. */
    protected boolean isFirstVisible = true;

    private boolean viewCreated = false;
    private boolean viewFresh = false;
    private BroadcastReceiver receiver;

    /** The layout of the page; the default asks {@link #getLayoutId()}. */
    public int setLayoutId() {
        return getLayoutId();
    }

    /** The layout id under its older name; 0 when the page gives {@link #setLayoutId()}. */
    public int getLayoutId() {
        return 0;
    }

    /** Finds the views; the default hands over to {@link #initViews}. */
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews(inflater, container, savedInstanceState);
    }

    /** Finds the views; the default hands over to {@link #bindViews}, the older name. */
    public void initViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindViews(inflater, container, savedInstanceState);
    }

    /** Fills the page; the default hands over to {@link #setupAdapters}, the older name. */
    public void initData(@Nullable Bundle savedInstanceState) {
        setupAdapters();
    }

    /** Sets the listeners; the default hands over to {@link #bindListeners}, the older name. */
    public void initEvents() {
        bindListeners();
    }

    /** Finds the views (older name of {@link #initViews}). */
    public void bindViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    /** Sets up the lists (older name of {@link #initData}). */
    public void setupAdapters() {
    }

    /** Sets the listeners (older name of {@link #initEvents}). */
    public void bindListeners() {
    }

    public void onFirstVisible() {
    }

    public void initVisible() {
    }

    public void onVisible() {
    }

    public void onVisibleAgain() {
    }

    public void onInVisible() {
    }

    /** Closes the page's loading dialog; a page that shows one overrides this. */
    public void dismissProgressDialog() {
    }

    /** Loads again after a failed load; a page that offers a retry overrides this. */
    public void onRetry() {
    }

    /** Page name for the page statistics; empty means the page is not counted. */
    public String getFragmentTag() {
        return "";
    }

    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.init();
        if (registerReceiver()) {
            receiver = EventManager.getInstance().getBroadcaster().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            EventManager.getInstance().getBroadcaster().registerReceiver(receiver, filter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutId(), container, false);
            rootView = mRootView;
            initView(inflater, container, savedInstanceState);
            // initData and initEvents follow in onActivityCreated, after the page's onViewCreated.
            viewFresh = true;
        } else if (mRootView.getParent() instanceof ViewGroup) {
            // A kept view must leave its old container before the new one adds it.
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /** A view of the root layout by id, or null before the layout is inflated or when it lacks the id. */
    @Nullable
    public <T extends View> T v(int id) {
        return mRootView == null ? null : mRootView.<T>findViewById(id);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        dispatchVisibility();
    }

    /** initData and initEvents run after the page's own onViewCreated, which may make what they fill. */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewFresh) {
            viewFresh = false;
            initData(savedInstanceState);
            initEvents();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        changeVisibility(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
            receiver = null;
        }
        mRootView = null;
        rootView = null;
    }

    private void dispatchVisibility() {
        changeVisibility(viewCreated && isResumed() && getUserVisibleHint() && !isHidden());
    }

    private void changeVisibility(boolean visible) {
        if (visible == isUserVisible) {
            return;
        }
        isUserVisible = visible;
        if (visible) {
            if (!TextUtils.isEmpty(getFragmentTag())) {
                Analytics.onPageStartByName(getFragmentTag());
            }
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
                initVisible();
                onVisible();
            } else {
                onVisible();
                onVisibleAgain();
            }
        } else {
            if (!TextUtils.isEmpty(getFragmentTag())) {
                Analytics.onPageEndByName(getFragmentTag());
            }
            onInVisible();
        }
    }
}
