/*
 * Hosts a single fragment chosen at launch time. Callers pass a Fragment class and an optional
 * argument bundle to start, which packs them into the Intent, and onCreate instantiates that class
 * into R.id.main. The created instance is kept in the fragment field so that back-key handling,
 * finish and page-router cleanup can act on it. Permission and activity results instead go to
 * whatever fragment currently sits in R.id.main. The status bar style comes from the statusMode
 * extra, and one fragment class forces a transparent light bar.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.BasePagerFragment;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;
import com.ixvavel.sixninexiu.fragment.EditUserInfoFragment;
import com.ixvavel.sixninexiu.fragment.NotifyPermissionFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;

import app.util.StatusBarUtil;
import app.util.BackPressUtils;
import app.util.LiveRoomRouter;
import app.util.Logger;

public class SubPageActivity extends AppCompatActivity implements View.OnClickListener {

	private RelativeLayout rl_rootView;
	private Fragment fragment;
	/**
	 * Key under which the whole argument bundle is stored; changeFragment reads it back as the
	 * fragment's arguments.
	 */
	public static final String ARGMENT_KEY = "bundle";
	public static final String CLASSFRAMENT = "CLASSFRAMENT";
	/**
	 * Fragment class from the launching Intent; null when the extra was absent, in which case no
	 * fragment is shown and finish skips router cleanup.
	 */
	private Class<? extends Fragment> classFrament;

	private boolean isLight = true;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
		}

		setContentView(R.layout.ns_sub_main);



        rl_rootView = findViewById(R.id.rl_rootView);


		Intent intent = getIntent();
		// Defaults to light. Because start also flattens the argument bundle into the extras, a
		// caller sets this by putting statusMode in that bundle.
		isLight = intent.getBooleanExtra("statusMode",true);

		setStatusBar();
        // Runs after setStatusBar, so a false statusMode replaces the light mode just applied; the
        // class-name check below may override both.
        setStatusBarMode(isLight);

		if (intent.getSerializableExtra(CLASSFRAMENT)!=null){
            classFrament = (Class<? extends Fragment>) intent.getSerializableExtra(CLASSFRAMENT);
            TitileTextColor(classFrament.getName());
            changeFragment(classFrament);
        }
    }
	/**提供给外部调用的方法，打开子页面*/
	public static void start(Context context , Serializable serializable) {

		start(context,false,null,serializable);
	}

	/**提供给外部调用的方法，打开子页面*/
	public static void start(Context context , Bundle argments , Serializable serializable) {

		start(context,false,argments,serializable);
	}

	/**
	 * When isfinish is true the context must be an Activity, since it is cast in order to finish
	 * the caller after launching.
	 */
	public  static  void  start (Context context,boolean isfinish , Bundle argments , Serializable serializable){
		Intent intent = new Intent(context, SubPageActivity.class);
		intent.putExtra(CLASSFRAMENT, serializable);
		if (argments!=null){
			intent.putExtra(ARGMENT_KEY,argments);
			// Copies each argument entry into the top-level extras as well, so onCreate can read
			// keys like statusMode directly from the Intent.
			intent.putExtras(argments);
		}

		context.startActivity(intent);
		if (isfinish) {
			((Activity)context).finish();
		}

	}



	private void changeFragment(Class<? extends Fragment> serializable) {
		try {
			Logger.logInfo("SubPageActivity Fragment  = "+serializable.getSimpleName());
			// Needs a public no-argument constructor; if reflection fails the exception is only
			// printed, R.id.main stays empty and fragment stays null.
			fragment =  serializable.newInstance();
			// Null when start was called without arguments.
			fragment.setArguments(getIntent().getBundleExtra(ARGMENT_KEY));
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();

			transaction.replace(R.id.main, fragment);
			// Allowing state loss means the replace does not throw if the activity state was
			// already saved.
			transaction.commitAllowingStateLoss();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/////权限的请求回调

	////实现Activity调用Fragment的回调方法
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Looks up the fragment currently in the container rather than using the field, so a
		// fragment swapped in later still receives the result.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main);
		if (fragment != null) {
			fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
		}

	}

	private void TitileTextColor(String FragmentClassName) {
		if ("com.ixvavel.sixninexiu.fragment.ShopFragment".equals(FragmentClassName)) {
            StatusBarUtil.setTransparentForView(this, (View) null);
            StatusBarUtil.setLightMode(this);
		}

	}


	@Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            logPickerResult(new StringBuilder()
                    .append("onActivityResult requestCode=").append(requestCode)
                    .append(", resultCode=").append(resultCode)
                    .append(", dataNull=").append(data == null)
                    .append(", hasFragmentRequestCode=").append((requestCode >> 16) != 0)
                    .toString());
            // FragmentActivity tags fragment-issued requests in the upper 16 bits, so super can
            // route them itself; for example 0x10005 >> 16 is 1. A plain code such as 100 shifts
            // to 0 and is delivered by hand below.
            if ((requestCode >> 16) != 0) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                // Fragment 的 startActivityForResult 使用最高 16 位区分请求者；
                // 这里把结果按原始 requestCode 回送给当前真实宿主 Fragment。
                Fragment targetFragment = getSupportFragmentManager().findFragmentById(R.id.main);
                logPickerResult(new StringBuilder()
                        .append("manualDispatch fragmentNull=").append(targetFragment == null)
                        .append(", fragment=").append(targetFragment == null ? "null" : targetFragment.getClass().getSimpleName())
                        .toString());
                if (targetFragment != null) {
                    targetFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            // The share library only receives results that carry data.
            if(data == null){
                return;
            }
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    private void logPickerResult(String message) {
    }


	public void setStatusBar() {
        StatusBarUtil.setLightMode(this);
    }

	@Override
	public void finish() {
		super.finish();
		// Notifies the hosted fragment after the activity is marked finishing; only
		// BasePagerFragment subclasses get this callback.
		if (fragment != null) {
			if (fragment instanceof BasePagerFragment) {
				((BasePagerFragment) fragment).finish();
			}
		}
		if (classFrament != null) {
			// Removes this page's fragment class from the router's record of open pages.
			LiveRoomRouter.Companion.getInstance().removePage(classFrament);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
		}
	}

	public View getRootView() {
		return rl_rootView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For these three fragment types, back is handed to the fragment and consumed, so
		// onBackPressed is not reached; other fragments fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (fragment instanceof EditUserInfoFragment) {

				((EditUserInfoFragment) fragment).onKeyDown() ;
				return true ;
			}

			if (fragment instanceof DynamicPublicFragment) {

				((DynamicPublicFragment) fragment).onKeyDown() ;
				return true ;
			}

			if (fragment instanceof NotifyPermissionFragment) {

				((NotifyPermissionFragment) fragment).onKeyDown() ;
				return true ;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void onBackPressed() {
        // Default back behaviour runs only when the helper reports it did not handle the press.
        if( !BackPressUtils.handleBackPress(this) ) {
            super.onBackPressed();
        }
    }

    private void setStatusBarMode(boolean isLight) {
        if (isLight) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

	@Override
	public void onPause() {
		super.onPause();

		// Keeps the analytics session in step with the activity lifecycle; paired with the call in
		// onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

	}
}
