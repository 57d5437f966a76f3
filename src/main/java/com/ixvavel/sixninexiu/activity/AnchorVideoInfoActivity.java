package com.ixvavel.sixninexiu.activity;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * The anchor video screen: hosts the fragment named by the CLASSFRAMENT extra (AnchorVideoInfoFragment),
 * with the video's data in the "bundle" extra, as SubPageActivity does. The page has a chat input bar
 * under the video, so the window resizes for the keyboard, which stays hidden until the bar is tapped.
 */
public class AnchorVideoInfoActivity extends SubPageActivity {

	@Override
	public void onCreate(Bundle bundle) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(bundle);
	}
}
