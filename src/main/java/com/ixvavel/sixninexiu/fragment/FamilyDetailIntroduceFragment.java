/*
 * Shows the family notice text passed in the "content" argument under the notice title, or a
 * placeholder when that text is not usable.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import app.json.JsonUtils;

/**
 * desc   :家族介绍（公告）
 */
public class FamilyDetailIntroduceFragment extends BaseFragment {
	private static final String TAG = "FamilyDetailIntroduceFragment";
	private TextView showContent;
	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.family_detail_introducel, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden on the host activity's window while this page is open.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Reads the notice text the detail page put in the arguments under "content".
		initViews(view, getArguments().getString("content"));
		return view;
	}

	private void initViews(View view,String content) {
		((TextView) view.findViewById(R.id.title)).setText(getResources().getString(R.string.family_notice));
		showContent = (TextView) view.findViewById(R.id.family_notice);
		view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
		// When JsonUtils.isUsable rejects the text, the placeholder is shown instead.
		if(JsonUtils.isUsable(content)){
			showContent.setText(content);
		}else {
			showContent.setText("还没有家族公告哦~");
		}
	}
}
