/*
 * Holds typed references for the register_new layout: twenty views plus one nested
 * TitleTabBarBinding for an included title bar, all under a ConstraintLayout root. inflate builds
 * the tree from the layout resource, may add it to a parent, and calls bind, which looks up every
 * id from the root in a fixed order, binds the included layout through TitleTabBarBinding.bind,
 * and passes the results to the private constructor. The first id bind cannot find ends it with a
 * NullPointerException that names that id, so callers either get a fully populated binding or
 * none.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RegisterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProctocol;

  /**
   * A second ConstraintLayout nested inside the root; it is a plain child found by id, not the
   * value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout flPsw;

  @NonNull
  public final TextView getVercationCode;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final RelativeLayout layoutLoginButton;

  @NonNull
  public final ImageView mobileNumReset;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final ImageView pswReset;

  @NonNull
  public final ImageView pswSee;

  /**
   * The binding only holds the three EditTexts; reading, checking or clearing their text is left
   * to the caller.
   */
  @NonNull
  public final EditText registAccount;

  @NonNull
  public final EditText registPassword;

  @NonNull
  public final LinearLayout registProtocol;

  @NonNull
  public final EditText registVerifyCode;

  @NonNull
  public final TextView registerRegistBtn;

  /**
   * A nested binding rather than a View: the included title bar's own views are reached through
   * it, and its root view through its getRoot.
   */
  @NonNull
  public final TitleTabBarBinding registerTitleLayout;

  /**
   * Looked up from the root rather than through registerTitleLayout, so it may be any view with
   * this id anywhere in the tree; findViewById returns the first match in its depth-first search.
   */
  @NonNull
  public final TextView titleTabBarToken;

  @NonNull
  public final TextView toServiceTv;

  @NonNull
  public final TextView tvRegisterProtocol1;

  @NonNull
  public final TextView tvRegisterProtocol2;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitleS;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private RegisterNewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbProctocol,
      @NonNull ConstraintLayout flPsw, @NonNull TextView getVercationCode,
      @NonNull LinearLayout layoutInput, @NonNull RelativeLayout layoutLoginButton,
      @NonNull ImageView mobileNumReset, @NonNull LinearLayout privacyLayout,
      @NonNull ImageView pswReset, @NonNull ImageView pswSee, @NonNull EditText registAccount,
      @NonNull EditText registPassword, @NonNull LinearLayout registProtocol,
      @NonNull EditText registVerifyCode, @NonNull TextView registerRegistBtn,
      @NonNull TitleTabBarBinding registerTitleLayout, @NonNull TextView titleTabBarToken,
      @NonNull TextView toServiceTv, @NonNull TextView tvRegisterProtocol1,
      @NonNull TextView tvRegisterProtocol2, @NonNull TextView tvStart,
      @NonNull TextView tvTitleS) {
    this.rootView = rootView;
    this.cbProctocol = cbProctocol;
    this.flPsw = flPsw;
    this.getVercationCode = getVercationCode;
    this.layoutInput = layoutInput;
    this.layoutLoginButton = layoutLoginButton;
    this.mobileNumReset = mobileNumReset;
    this.privacyLayout = privacyLayout;
    this.pswReset = pswReset;
    this.pswSee = pswSee;
    this.registAccount = registAccount;
    this.registPassword = registPassword;
    this.registProtocol = registProtocol;
    this.registVerifyCode = registVerifyCode;
    this.registerRegistBtn = registerRegistBtn;
    this.registerTitleLayout = registerTitleLayout;
    this.titleTabBarToken = titleTabBarToken;
    this.toServiceTv = toServiceTv;
    this.tvRegisterProtocol1 = tvRegisterProtocol1;
    this.tvRegisterProtocol2 = tvRegisterProtocol2;
    this.tvStart = tvStart;
    this.tvTitleS = tvTitleS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height from the layout file are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Each null lookup breaks to the throw after this block with id set to the failing id; the
    // return is reached only when all twenty views and the nested binding were obtained. When
    // several are missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.cb_proctocol;
      CheckBox cbProctocol = rootView.findViewById(R.id.cb_proctocol);
      if (cbProctocol == null) {
        break missingId;
      }

      id = R.id.fl_psw;
      ConstraintLayout flPsw = rootView.findViewById(R.id.fl_psw);
      if (flPsw == null) {
        break missingId;
      }

      id = R.id.get_vercation_code;
      TextView getVercationCode = rootView.findViewById(R.id.get_vercation_code);
      if (getVercationCode == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(R.id.layout_input);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_login_button;
      RelativeLayout layoutLoginButton = rootView.findViewById(R.id.layout_login_button);
      if (layoutLoginButton == null) {
        break missingId;
      }

      id = R.id.mobile_num_reset;
      ImageView mobileNumReset = rootView.findViewById(R.id.mobile_num_reset);
      if (mobileNumReset == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = rootView.findViewById(R.id.privacyLayout);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.psw_reset;
      ImageView pswReset = rootView.findViewById(R.id.psw_reset);
      if (pswReset == null) {
        break missingId;
      }

      id = R.id.psw_see;
      ImageView pswSee = rootView.findViewById(R.id.psw_see);
      if (pswSee == null) {
        break missingId;
      }

      id = R.id.regist_account;
      EditText registAccount = rootView.findViewById(R.id.regist_account);
      if (registAccount == null) {
        break missingId;
      }

      id = R.id.regist_password;
      EditText registPassword = rootView.findViewById(R.id.regist_password);
      if (registPassword == null) {
        break missingId;
      }

      id = R.id.regist_protocol;
      LinearLayout registProtocol = rootView.findViewById(R.id.regist_protocol);
      if (registProtocol == null) {
        break missingId;
      }

      id = R.id.regist_verifyCode;
      EditText registVerifyCode = rootView.findViewById(R.id.regist_verifyCode);
      if (registVerifyCode == null) {
        break missingId;
      }

      id = R.id.register_regist_btn;
      TextView registerRegistBtn = rootView.findViewById(R.id.register_regist_btn);
      if (registerRegistBtn == null) {
        break missingId;
      }

      id = R.id.register_title_layout;
      // Kept as a plain View because it is only handed on to the nested binding below, not stored
      // itself.
      View registerTitleLayout = rootView.findViewById(R.id.register_title_layout);
      if (registerTitleLayout == null) {
        break missingId;
      }
      // The view found under register_title_layout becomes the root of the nested binding. Any
      // exception from TitleTabBarBinding.bind propagates from here, so the lookups after it do
      // not run.
      TitleTabBarBinding binding_registerTitleLayout = TitleTabBarBinding.bind(registerTitleLayout);

      id = R.id.title_tab_bar_token;
      TextView titleTabBarToken = rootView.findViewById(R.id.title_tab_bar_token);
      if (titleTabBarToken == null) {
        break missingId;
      }

      id = R.id.to_service_tv;
      TextView toServiceTv = rootView.findViewById(R.id.to_service_tv);
      if (toServiceTv == null) {
        break missingId;
      }

      id = R.id.tv_register_protocol_1;
      TextView tvRegisterProtocol1 = rootView.findViewById(R.id.tv_register_protocol_1);
      if (tvRegisterProtocol1 == null) {
        break missingId;
      }

      id = R.id.tv_register_protocol_2;
      TextView tvRegisterProtocol2 = rootView.findViewById(R.id.tv_register_protocol_2);
      if (tvRegisterProtocol2 == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(R.id.tvStart);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitleS;
      TextView tvTitleS = rootView.findViewById(R.id.tvTitleS);
      if (tvTitleS == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, even when
      // every id was found.
      return new RegisterNewBinding((ConstraintLayout) rootView, cbProctocol, flPsw,
          getVercationCode, layoutInput, layoutLoginButton, mobileNumReset, privacyLayout, pswReset,
          pswSee, registAccount, registPassword, registProtocol, registVerifyCode,
          registerRegistBtn, binding_registerTitleLayout, titleTabBarToken, toServiceTv,
          tvRegisterProtocol1, tvRegisterProtocol2, tvStart, tvTitleS);
    }
    // getResourceName gives the id's full package:type/entry name, so the message identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
