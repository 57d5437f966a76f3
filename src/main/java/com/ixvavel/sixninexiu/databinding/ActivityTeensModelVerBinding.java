/*
 * Wraps the activity_teens_model_ver layout in a ViewBinding with a RelativeLayout root and six
 * children: a LinearLayout, four TextViews and a VerificationCodeView. The inflate overloads
 * inflate the layout unattached, attach it to a parent on request, and hand the root to bind. bind
 * resolves the six ids in field order and builds the binding only when all are found. The first
 * missing one ends the labeled block and is named in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.VerificationCodeView;

public final class ActivityTeensModelVerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvCloseApp;

  @NonNull
  public final TextView tvCloseTeenagerMode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final VerificationCodeView verCodeView;

  private ActivityTeensModelVerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyRoot, @NonNull TextView tvCloseApp,
      @NonNull TextView tvCloseTeenagerMode, @NonNull TextView tvContent,
      @NonNull TextView tvForgetPassword, @NonNull VerificationCodeView verCodeView) {
    this.rootView = rootView;
    this.lyRoot = lyRoot;
    this.tvCloseApp = tvCloseApp;
    this.tvCloseTeenagerMode = tvCloseTeenagerMode;
    this.tvContent = tvContent;
    this.tvForgetPassword = tvForgetPassword;
    this.verCodeView = verCodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeensModelVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeensModelVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater compute layout params from
    // it, yet still returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_teens_model_ver, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeensModelVerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // ly_root is a LinearLayout found inside the root, separate from the RelativeLayout that
      // getRoot returns.
      id = R.id.ly_root;
      LinearLayout lyRoot = rootView.findViewById(R.id.ly_root);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.tv_close_app;
      TextView tvCloseApp = rootView.findViewById(R.id.tv_close_app);
      if (tvCloseApp == null) {
        break missingId;
      }

      id = R.id.tv_close_teenager_mode;
      TextView tvCloseTeenagerMode = rootView.findViewById(R.id.tv_close_teenager_mode);
      if (tvCloseTeenagerMode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // activity_teenagers_ver uses the same id names tv_forget_password and ver_code_view.
      // findViewById searches only this root's subtree, so each binding finds the views in its own
      // layout.
      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(R.id.tv_forget_password);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.ver_code_view;
      VerificationCodeView verCodeView = rootView.findViewById(R.id.ver_code_view);
      if (verCodeView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextViews would still
      // compile and bind the wrong views.
      return new ActivityTeensModelVerBinding((RelativeLayout) rootView, lyRoot, tvCloseApp,
          tvCloseTeenagerMode, tvContent, tvForgetPassword, verCodeView);
    }
    // For example, if only tv_content is absent, the first three lookups succeed, id is left as
    // R.id.tv_content, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
