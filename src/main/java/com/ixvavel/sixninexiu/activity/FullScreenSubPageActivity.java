/*
 * Subclass of SubPageActivity that adds no members of its own.
 */
package com.ixvavel.sixninexiu.activity;

import android.view.View;

public class FullScreenSubPageActivity extends SubPageActivity implements View.OnClickListener{
}
