/*
 * Shows an H5 game-center fragment full screen and opens a game in it: it hides the title, keeps
 * the screen on, inflates the layout, reads the "gameUrl" extra, places the fragment, then hands
 * the URL to the SDK.
 */
package com.ixvavel.sixninexiu.thirdfunc.aldano.ui;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.aldano.h5sdk.NJH5GameCenterSDK;
import com.aldano.h5sdk.view.fragment.NJH5GameCenterFragment;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;

public class NjProxyActivity extends BaseActivity {

    private NJH5GameCenterFragment gameFragment;

    private String gameUrl = "";


    @Override
    public void setContentView() {
        // Must run before setContentView, since Android rejects window features once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ns_aldano_game);
        getBundleData();
        initView();
        jumpToGame();

    }

    private void getBundleData() {
        if (getIntent().getExtras() != null) {
            // getString yields null when the key is absent, which isEmpty later treats like an
            // empty URL.
            gameUrl = getIntent().getExtras().getString("gameUrl");
        }
    }


    private void initView() {
        gameFragment = new NJH5GameCenterFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.aldano_main, gameFragment);
        transaction.commitAllowingStateLoss();
    }

    private void jumpToGame() {
        // No game opens without a URL.
        if (!TextUtils.isEmpty(gameUrl)) {
            NJH5GameCenterSDK.getInstance().enterGameApi(this, gameUrl);
        }
    }

}
