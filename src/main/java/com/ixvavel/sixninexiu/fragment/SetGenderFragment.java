/*
 * Lets the user choose male or female, shows the choice through the radio buttons and label
 * colours, and on every change writes it straight into the hosting activity's result (code 110,
 * extra "gender" set to 1 or 2), so leaving the screen returns the last choice. The starting value
 * comes from the "gender" extra, else from the current user's sex, else male.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.rg.ui.R;

/**
 * Description: 设置性别<br>
 */
public class SetGenderFragment extends BaseFragment implements View.OnClickListener {
	private View contentView;
	private RadioButton maleRadio;
	private ImageView genderImage;
	private RadioButton femaleRadio;
	private RippleImageButton backButton;
	private TextView titleText;
	private View femaleContainer;
	private TextView subtitleText;
	private View maleContainer;
	private int gender = 1;
	private TextView maleLabel;
	private TextView femaleLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// This local hides the contentView field, which stays null.
		final View contentView = super.onCreateView(inflater, container, savedInstanceState);
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getExtras();
		initViews(contentView);
		// The extra holds text: "男" gives 1 and any other non-empty value gives 2. Without it the
		// current user's sex is read, so a user must exist: "1" or empty gives 1, anything else
		// gives 2.
		if (bundle != null&&!TextUtils.isEmpty(bundle.getString("gender"))) {
			if (bundle.getString("gender").equals("男")) {
				gender = 1;
			} else {
				gender = 2;
			}
		} else {
			if (TextUtils.isEmpty(ZalvoTiaApplication.currentUser.getSex())) {
				gender = 1;
			} else {
				if (ZalvoTiaApplication.currentUser.getSex().equals("1")) {
					gender = 1;
				} else {
					gender = 2;
				}
			}
		}
		// Applying the starting value also sets the activity result, so backing out without a tap
		// still returns a gender.
		setGender(gender);
		return contentView;
	}

	private void initViews(View contentView) {
		backButton = (RippleImageButton) contentView.findViewById(R.id.btn_title_back);
		titleText = (TextView) contentView.findViewById(com.rg.ui.R.id.title);
		maleRadio = (RadioButton) contentView.findViewById(com.ixvavel.sixninexiu.R.id.male_btn);
		maleLabel = (TextView) contentView.findViewById(com.ixvavel.sixninexiu.R.id.tv_male);
		femaleRadio = (RadioButton) contentView.findViewById(com.ixvavel.sixninexiu.R.id.female_btn);
		femaleLabel = (TextView) contentView.findViewById(com.ixvavel.sixninexiu.R.id.tv_female);
		titleText.setText("修改性别");
		backButton.setOnClickListener(this);
		maleRadio.setOnClickListener(this);
		femaleRadio.setOnClickListener(this);
	}

	/**
	 * 1 selects male; any other value selects female.
	 */
	private void setGender(int id) {
		if (id == 1) {
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
			maleLabel.setTextColor(getResources().getColor(com.ixvavel.sixninexiu.R.color.edit_gender_checked_color));
			femaleLabel.setTextColor(getResources().getColor(com.ixvavel.sixninexiu.R.color.edit_gender_unchecked_color));
			gender = 1;
			Intent intent = new Intent();
			intent.putExtra("gender", 1);
			// Each call replaces the previous result, so the last tap wins when the activity
			// finishes.
			getActivity().setResult(110, intent);
		} else {
			maleRadio.setChecked(false);
			maleLabel.setTextColor(getResources().getColor(com.ixvavel.sixninexiu.R.color.edit_gender_unchecked_color));
			femaleRadio.setChecked(true);
			femaleLabel.setTextColor(getResources().getColor(com.ixvavel.sixninexiu.R.color.public_selece_textcolor));
			gender = 2;
			Intent intent = new Intent();
			intent.putExtra("gender", 2);
			getActivity().setResult(110, intent);
		}
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_set_gender, null);
	}

	@Override
	public void onClick(View v) {
		// The back button finishes the activity, which then delivers the last result set by
		// setGender.
		switch (v.getId()) {
			case com.ixvavel.sixninexiu.R.id.male_btn:
				setGender(1);
				break;
			case com.ixvavel.sixninexiu.R.id.female_btn:
				setGender(2);
				break;
			case R.id.btn_title_back:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;
			default:
				break;
		}
	}
}
