/*
 * Binds the activity_send_code layout: phone and code inputs, send and logout buttons, clear and
 * icon images, a fallback view, a text view, two input containers and an included title bar.
 * inflate feeds the root into bind. bind looks up eleven IDs in order and stops at the first
 * missing one with a NullPointerException naming it. The title bar is not kept as a plain view:
 * its view is passed on to TitleTabBarBinding.bind, so this holder nests a second binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.VerificationCodeFallbackView;

public final class ActivitySendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final Button btnStartLogout;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * findViewById infers its return type from this declaration, so a view of a different class
   * under this ID fails with ClassCastException at lookup time.
   */
  @NonNull
  public final VerificationCodeFallbackView fallbackView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llInputCode;

  /**
   * Typed as RelativeLayout; the layout element with this ID must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llInputPhone;

  @NonNull
  public final TextView tvNum;

  /**
   * Holds a nested binding rather than a raw View; the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final TitleTabBarBinding vTitle;

  /**
   * Private; bind is the only caller and passes the root already cast to LinearLayout.
   */
  private ActivitySendCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendCode,
      @NonNull Button btnStartLogout, @NonNull EditText etCode, @NonNull EditText etPhoneNumber,
      @NonNull VerificationCodeFallbackView fallbackView, @NonNull ImageView ivClear,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llInputCode,
      @NonNull RelativeLayout llInputPhone, @NonNull TextView tvNum, @NonNull TitleTabBarBinding vTitle) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnStartLogout = btnStartLogout;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.fallbackView = fallbackView;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.llInputCode = llInputCode;
    this.llInputPhone = llInputPhone;
    this.tvNum = tvNum;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_send_code, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    missingId: {
      id = R.id.btn_send_code;
      Button btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_start_logout;
      Button btnStartLogout = rootView.findViewById(id);
      if (btnStartLogout == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fallback_view;
      VerificationCodeFallbackView fallbackView = rootView.findViewById(id);
      if (fallbackView == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_input_code;
      LinearLayout llInputCode = rootView.findViewById(id);
      if (llInputCode == null) {
        break missingId;
      }

      id = R.id.ll_input_phone;
      RelativeLayout llInputPhone = rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_title;
      // Fetched as a plain View because only the nested bind below needs its concrete type.
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; a failure inside
      // it comes from that class, not from this block's error path.
      TitleTabBarBinding binding_vTitle = TitleTabBarBinding.bind(vTitle);

      // All eleven lookups succeeded; the root cast to LinearLayout matches the type that getRoot
      // returns.
      return new ActivitySendCodeBinding((LinearLayout) rootView, btnSendCode, btnStartLogout,
          etCode, etPhoneNumber, fallbackView, ivClear, ivIcon, llInputCode, llInputPhone, tvNum,
          binding_vTitle);
    }
    // For example, a missing iv_clear leaves id at R.id.iv_clear, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
