/*
 * Settings screen with four on/off effect switches, each set from a StealthPermissions store and
 * written straight back to it. onCreateView sets the title and wires the back button to finish the
 * host activity. It then loads the current flags into the toggles and only afterwards attaches the
 * listeners in initOnClick.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MyToggleButton;

import app.db.StealthPermissions;
import app.util.LogUtil;

public class EffectSettingFragment extends BaseFragment {

	private MyToggleButton mGift,mprize,mEnterRoom,mGiftVibrator;
	
	private StealthPermissions effectSettingManager;

	private TextView title;

	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.effect_setting_layout, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		title = rootView.findViewById(R.id.title);
		title.setText("特效设置");
		rootView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing is skipped when the fragment is no longer attached to an activity.
				if (getActivity() != null)
					getActivity().finish();
			}
		});
		// A new store object is created each time the view is created, and every toggle reads and
		// writes through it.
		effectSettingManager = new StealthPermissions();
		mGift = (MyToggleButton) rootView.findViewById(R.id.mytogglebutton1);
		mprize = (MyToggleButton) rootView.findViewById(R.id.mytogglebutton2);
		mEnterRoom = (MyToggleButton) rootView.findViewById(R.id.mytogglebutton3);
		mGiftVibrator = (MyToggleButton) rootView.findViewById(R.id.mytogglebutton4);
		// Each toggle shows the stored flag its listener writes.
		mGift.setStatus(effectSettingManager.isGuardHidden());
		mprize.setStatus(effectSettingManager.isEntryHidden());
		mEnterRoom.setStatus(effectSettingManager.isVipHidden());
		mGiftVibrator.setStatus(effectSettingManager.isRankHidden());
		// Listeners are attached only after setStatus, so the initial values set above pass
		// through none of these listeners.
		initOnClick();
		return rootView;
	}
	
	private void initOnClick(){
		// Each listener passes the new toggle state unchanged to its setter; nothing is saved in
		// bulk, so each flip is written on its own.
		mGift.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
			
			@Override
			public void onToggleStateChange(boolean on) {
				LogUtil.logVerbose("mGift回调=="+on);
				// A toggle that is on means the effect is shown, as in the room's effects dialog.
				effectSettingManager.setGiftHidden(on);
			}
		});
		mprize.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
			
			@Override
			public void onToggleStateChange(boolean on) {
				LogUtil.logVerbose("mprize回调=="+on);
				effectSettingManager.setPrizeHidden(on);
			}
		});
		mEnterRoom.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
			
			@Override
			public void onToggleStateChange(boolean on) {
				LogUtil.logVerbose("mprize回调=="+on);
				effectSettingManager.setEnterRoomEffectHidden(on);
			}
		});
		
		mGiftVibrator.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
			
			@Override
			public void onToggleStateChange(boolean on) {
				LogUtil.logVerbose("mprize回调=="+on);
				effectSettingManager.setGiftVibratorHidden(on);
			}
		});
	}

	@Override
	public String getFragmentTag() {
		// Same text as the title set in onCreateView.
		return "特效设置";
	}
}
