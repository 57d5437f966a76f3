/*
 * Binds the shootmv_remind_dialog layout, a LinearLayout root holding an EditText, an ImageView
 * and a TextView. bind finds each by ID and stores it in a final field; inflate creates the tree
 * and always ends in bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Built only through bind, so all three view fields are non-null and point into the same tree that
 * getRoot returns.
 */
public final class ShootmvRemindDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edShootmvName;

  @NonNull
  public final ImageView ivShootmvDel;

  @NonNull
  public final TextView tvSubmit;

  private ShootmvRemindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edShootmvName, @NonNull ImageView ivShootmvDel,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edShootmvName = edShootmvName;
    this.ivShootmvDel = ivShootmvDel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShootmvRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShootmvRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated LinearLayout, not the parent, comes back and
    // can be cast in bind. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.shootmv_remind_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShootmvRemindDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ed_shootmv_name;
      EditText edShootmvName = rootView.findViewById(R.id.ed_shootmv_name);
      if (edShootmvName == null) {
        break missingId;
      }

      id = R.id.iv_shootmv_del;
      ImageView ivShootmvDel = rootView.findViewById(R.id.iv_shootmv_del);
      // Example: if ed_shootmv_name is found but iv_shootmv_del is not, this break leaves id at
      // R.id.iv_shootmv_del and the exception names that ID. tv_submit is then never checked.
      if (ivShootmvDel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found. A non-LinearLayout root
      // fails with a ClassCastException.
      return new ShootmvRemindDialogBinding((LinearLayout) rootView, edShootmvName, ivShootmvDel,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
