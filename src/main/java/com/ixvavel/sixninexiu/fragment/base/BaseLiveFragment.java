package com.ixvavel.sixninexiu.fragment.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.event.EventBroadcaster;
import app.event.EventManager;

/**
 * Base of the live room pages (the chat, play, voice fragments and the room's small pages).
 * {@link #initArguments()} reads the arguments in onCreate; the view is inflated from
 * {@link #getLayoutId()} into {@link #rootView} and {@link #initView(View)} runs; {@link #initData()}
 * follows once the view is attached. A page that returns true from {@link #registerReceiver()} gets the
 * actions it adds in {@link #setBroadcastFilter(IntentFilter)} in
 * {@link #onReceive(String, int, Bundle)} until it is destroyed.
 */
public abstract class BaseLiveFragment extends Fragment implements EventBroadcaster.BroadcastListener {

    /** The page's inflated layout; a page may inflate another (landscape) one into it. */
    public View rootView;

    /** The view first handed to the fragment manager; cleared with rootView when the page is torn down. */
    public View view;

    private BroadcastReceiver receiver;

    public abstract int getLayoutId();

    /** Reads the page's arguments; runs in onCreate. */
    public void initArguments() {
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
    }

    /** Leaves the page by closing the screen that holds it. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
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
        rootView = inflater.inflate(getLayoutId(), container, false);
        view = rootView;
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view is the fragment's own, so a page may look its views up from it.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
