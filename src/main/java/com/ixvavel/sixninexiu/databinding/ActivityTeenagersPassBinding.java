/*
 * Wraps the activity_teenagers_pass layout in a ViewBinding with a RelativeLayout root, a
 * ClearableEditText, a FrameLayout, a ProgressBar and a TextView. The inflate overloads inflate
 * the layout without attaching it and pass its root to bind. bind finds the four children by id in
 * order and constructs the binding, or throws a NullPointerException naming the first id that is
 * missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ClearableEditText;

public final class ActivityTeenagersPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText etPassword;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ProgressBar loadingImg;

  @NonNull
  public final TextView tvFinish;

  private ActivityTeenagersPassBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText etPassword, @NonNull FrameLayout flLoading,
      @NonNull ProgressBar loadingImg, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.flLoading = flLoading;
    this.loadingImg = loadingImg;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind casts; attaching happens
    // next only when asked.
    View root = inflater.inflate(R.layout.activity_teenagers_pass, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_password;
      // The ClearableEditText type is checked by the cast on assignment, so a plain EditText at
      // this id throws ClassCastException instead of the missing-view error.
      ClearableEditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(R.id.fl_loading);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ProgressBar loadingImg = rootView.findViewById(R.id.loading_img);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(R.id.tv_finish);
      if (tvFinish == null) {
        break missingId;
      }

      return new ActivityTeenagersPassBinding((RelativeLayout) rootView, etPassword, flLoading,
          loadingImg, tvFinish);
    }
    // getResourceName turns the recorded numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
