/*
 * Binds the pk_changevideo_pop layout: a LinearLayout root with an ImageView, an inner
 * LinearLayout, two Buttons and a TextView. inflate creates the tree and calls bind, which
 * requires all five children and throws for the first one it cannot find. Every field of a
 * returned binding is therefore set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PkChangevideoPopBinding implements ViewBinding {
/**
 * Exposed through getRoot as a LinearLayout, matching the cast applied in bind.
 */
@NonNull private final LinearLayout rootView;

@NonNull public final ImageView ivTitleicon;

@NonNull public final LinearLayout llButtom;

@NonNull public final Button remindUserBt01;

@NonNull public final Button remindUserBt02;

@NonNull public final TextView tvRemindInfo;

private PkChangevideoPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleicon,
    @NonNull LinearLayout llButtom, @NonNull Button remindUserBt01,
    @NonNull Button remindUserBt02, @NonNull TextView tvRemindInfo) {
  this.rootView = rootView;
  this.ivTitleicon = ivTitleicon;
  this.llButtom = llButtom;
  this.remindUserBt01 = remindUserBt01;
  this.remindUserBt02 = remindUserBt02;
  this.tvRemindInfo = tvRemindInfo;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PkChangevideoPopBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the root is created detached and without container layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static PkChangevideoPopBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.pk_changevideo_pop, parent, false);
  if (attachToParent) {
    // Runs only when attachment is requested, and the parent must then be non-null.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PkChangevideoPopBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // id is set before each lookup so that a break from the block reports the right resource.
    id = R.id.iv_titleicon;
    ImageView ivTitleicon = rootView.findViewById(id);
    if (ivTitleicon == null) {
      break missingId;
    }

    id = R.id.ll_buttom;
    LinearLayout llButtom = rootView.findViewById(id);
    if (llButtom == null) {
      break missingId;
    }

    id = R.id.remind_user_bt_01;
    Button remindUserBt01 = rootView.findViewById(id);
    if (remindUserBt01 == null) {
      break missingId;
    }

    id = R.id.remind_user_bt_02;
    Button remindUserBt02 = rootView.findViewById(id);
    if (remindUserBt02 == null) {
      break missingId;
    }

    id = R.id.tv_remind_info;
    TextView tvRemindInfo = rootView.findViewById(id);
    if (tvRemindInfo == null) {
      break missingId;
    }

    // All five lookups succeeded; a root that is not a LinearLayout throws ClassCastException
    // here.
    return new PkChangevideoPopBinding((LinearLayout) rootView, ivTitleicon, llButtom,
        remindUserBt01, remindUserBt02, tvRemindInfo);
  }
  // A missing second button gives "com.ixvavel.sixninexiu:id/remind_user_bt_02".
  String missingId = rootView.getResources().getResourceName(id);
  // If both buttons are absent, only remind_user_bt_01 is reported, because the search stops at
  // the first null.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
