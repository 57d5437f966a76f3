/*
 * Runs a settings screen with two switches that mirror and save two boolean flags in the
 * `AppPreferences` singleton: one for the floating window and one for showing the window while the
 * app is in the background. `onCreateView` gets the root view from the base class and passes it to
 * `initView`. `initView` binds the title and both toggles, then calls `initData` to copy the saved
 * flags onto the toggles. It then calls `initEvent`, which wires the back button and the toggle
 * listeners that write each change back to preferences.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.view.MyToggleButton;
import com.ixvavel.sixninexiu.R;

import app.banner.AppPreferences;

/**
 * 悬浮播放
 */
public class WindowPlayFragment extends BaseFragment {

    /**
     * Assigned in `initView`; `initData` and `initEvent` use all three, so those two must run only
     * after the lookups.
     */
    private TextView mTitle;
    private MyToggleButton mToggleButton;
    private MyToggleButton mToggleButtonBackstage;

    /**
     * Reads both flags fresh from preferences each time the view is built, so the switches always
     * start at the stored values rather than any earlier UI state.
     */
    private void initData() {
        mTitle.setText("悬浮播放");
        if (AppPreferences.getInstance().isShowWindow()) {
            mToggleButton.setStatus(true);
        } else {
            mToggleButton.setStatus(false);
        }
        if (AppPreferences.getInstance().isBackShowWindow()) {
            mToggleButtonBackstage.setStatus(true);
        } else {
            mToggleButtonBackstage.setStatus(false);
        }
    }


    private void initEvent() {
        // The back button is found through the inherited `view` field, not the `rootView` passed
        // to `initView`, so that field must already hold this layout.
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Each listener both redraws its own toggle and saves the same value, so the stored flag
        // and the switch on screen stay in step after every tap.
        mToggleButton.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
            @Override
            public void onToggleStateChange(boolean status) {
                if (status) {
                    mToggleButton.setStatus(true);
                    AppPreferences.getInstance().setShowWindow(true);
                } else {
                    mToggleButton.setStatus(false);
                    AppPreferences.getInstance().setShowWindow(false);
                }
            }
        });
        mToggleButtonBackstage.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
            @Override
            public void onToggleStateChange(boolean status) {
                if (status) {
                    mToggleButtonBackstage.setStatus(true);
                    AppPreferences.getInstance().setBackShowWindow(true);
                } else {
                    mToggleButtonBackstage.setStatus(false);
                    AppPreferences.getInstance().setBackShowWindow(false);
                }
            }
        });
    }

    /**
     * Order matters: views are looked up first, then state is loaded, then listeners are attached,
     * so loading the saved state does not pass through the listeners.
     */
    private void initView(View view) {
        mTitle = view.findViewById(com.therouter.R.id.title);
        mToggleButton = view.findViewById(R.id.toggle_button);
        mToggleButtonBackstage = view.findViewById(R.id.toggle_button_backstage);
        initData();
        initEvent();
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container.
        return inflater.inflate(R.layout.window_play_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class returns no view, setup is skipped and null is passed back unchanged.
        if (rootView != null) {
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public String getFragmentTag() {
        return "特效设置";
    }
}
