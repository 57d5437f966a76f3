/*
 * Hosts two message tabs in the single container activity_fragment, with MessageListAnchorFragment
 * on the left and SystemMessageFragment on the right. onCreate gets the fragment manager, finds
 * the views and selects the left tab, wires the clicks, then fills the container. Each tab click
 * replaces the container's fragment and calls setTabSelect to update the tab colors and selected
 * state. The fragment manager and the text views must exist before initData and setTabSelect use
 * them.
 */
package com.ixvavel.sixninexiu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.MessageListAnchorFragment;
import com.ixvavel.sixninexiu.fragment.SystemMessageFragment;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

	private SystemMessageFragment mMessageListActivityFragment;
	private MessageListAnchorFragment mMessageListAnchorFragment;
	private FragmentManager supportFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	private TextView noti__left;
	private TextView noti__right;
	private ImageView leftBtn;
	public static final int TYPE_ACTIVITY = 2;
	public static final int TYPE_ANCHOR =3;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.ns_messagecenter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportFragmentManager = getSupportFragmentManager();
		initView();
		setOnClick();
		initData();
		ZalvoTiaApplication.U = 0;
		ZalvoTiaApplication.V =0;


	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 此方法中使用事务进行fragment切换
	 */
	private void initData() {
		// After recreation, the fragment manager has already restored a fragment, so adding
		// another would stack two in the container. If the restored fragment is the system one,
		// the right tab is selected; otherwise the left selection from initView stays.
		if (supportFragmentManager.findFragmentById(R.id.activity_fragment) != null) {
			if (supportFragmentManager.findFragmentById(R.id.activity_fragment) instanceof SystemMessageFragment) {
				setTabSelect(1);
			}
			return;
		}
		mFragmentTransaction = supportFragmentManager.beginTransaction();
		mMessageListAnchorFragment = new MessageListAnchorFragment();
		mFragmentTransaction.add(R.id.activity_fragment, mMessageListAnchorFragment);
		mFragmentTransaction.commit();
	}

	private void initView() {
		leftBtn=(ImageView)findViewById(R.id.noti_left);
		noti__left = ((TextView)findViewById(R.id.noti_title_left));
		noti__right=(TextView)findViewById(R.id.noti_title_right);
		setTabSelect(0);
	}

	private void setOnClick() {
		noti__left.setOnClickListener(this);
		noti__right.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
	}

	/**
	 * Creates a new anchor fragment on every call, and replace drops the previous one. The right
	 * tab, by contrast, reuses a cached instance.
	 */
	public void initMessageListAnchorFragment() {
		mFragmentTransaction = supportFragmentManager.beginTransaction();
		mMessageListAnchorFragment = new MessageListAnchorFragment();
		mFragmentTransaction.replace(R.id.activity_fragment, mMessageListAnchorFragment);
		mFragmentTransaction.commit();
	}

	/**
	 * 每次切换都会调用一次，在fragment里应该写成声明变量的方式，初始化一次
	 */
	private void initMessageListActivityFragment() {
		mFragmentTransaction = supportFragmentManager.beginTransaction();
		// The system fragment is created once and reused on every later switch to the right tab.
		if (mMessageListActivityFragment == null) {
			mMessageListActivityFragment = new SystemMessageFragment();
		}

		mFragmentTransaction.replace(R.id.activity_fragment, mMessageListActivityFragment);
		mFragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.noti_title_left:
			LogUtil.printWithTag("MessageCenterActivity","LEFT");
			this.initMessageListAnchorFragment();
			setTabSelect(0);
			break;
		case R.id.noti_title_right:
			LogUtil.printWithTag("MessageCenterActivity","RIGHT");
			this.initMessageListActivityFragment();
			setTabSelect(1);

			break;
		case R.id.noti_left:
			finish();
		}
	}

	/**
	 * 选中状态
	 * @param index
	 */
	public void setTabSelect(int index) {
		// Index 0 highlights and selects the left tab, and index 1 does the same for the right
		// tab. Any other index leaves both tabs unselected and in the unselected color.
		noti__left.setTextColor(index == 0?getResources().getColor(R.color.common_color_11):getResources().getColor(R.color.public_selece_textcolor));
		noti__left.setSelected(index==0);

		noti__right.setTextColor(index == 1?getResources().getColor(R.color.common_color_11):getResources().getColor(R.color.public_selece_textcolor));
		noti__right.setSelected(index==1);
	}
}
