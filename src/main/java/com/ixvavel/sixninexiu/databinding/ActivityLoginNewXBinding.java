/*
 * Binds the views of the activity_login_new_x layout to typed fields for a screen with four
 * EditText inputs, a CheckBox, two ConstraintLayout Groups and many clickable images, text views
 * and containers. inflate turns the layout into a view tree and passes its root to bind. bind
 * finds each required child by ID in a fixed order and stops at the first one absent. The returned
 * instance holds every view in a public final field, so callers set listeners, text and visibility
 * directly and get the ConstraintLayout root through getRoot. Nothing in this class reads or
 * changes any view after binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.VerificationCodeFallbackView;

public final class ActivityLoginNewXBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and reached through getRoot. It is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountReset;

  @NonNull
  public final CheckBox cbProctocol;

  @NonNull
  public final ConstraintLayout consInputCode;

  @NonNull
  public final ConstraintLayout consInputPhone;

  @NonNull
  public final ConstraintLayout consRadioLogin;

  @NonNull
  public final TextView findPassword;

  /**
   * Typed as the app's CommonCountTextView, so the view at get_vercation_code must be that class
   * or a subclass; any other class makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final CommonCountTextView getVercationCode;

  /**
   * gpCodeLogin and gpPswLogin are ConstraintLayout Group helpers. Setting a Group's visibility
   * applies it to every view the group references, so each of these switches a whole set of views
   * at once.
   */
  @NonNull
  public final Group gpCodeLogin;

  @NonNull
  public final Group gpPswLogin;

  @NonNull
  public final ImageButton ivLoginAccount;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final LinearLayout linearInputAccount;

  @NonNull
  public final LinearLayout linearInputPsw;

  @NonNull
  public final LinearLayout linearPrivacy;

  @NonNull
  public final LinearLayout llAuthOfficial;

  @NonNull
  public final LinearLayout llBaidu;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llShareItem;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llWx2;

  @NonNull
  public final LinearLayout llYouke;

  /**
   * loginAccount, loginPassword, registAccount and registVerifyCode are the only EditText fields
   * bound here; reading or checking their text is left to callers.
   */
  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final ImageView loginBaiduBtn;

  /**
   * Declared as TextView, so the layout may place a TextView or any subclass of it, such as a
   * Button, at login_login_btn.
   */
  @NonNull
  public final TextView loginLoginBtn;

  @NonNull
  public final ImageView loginOfficialBtn;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final ImageView loginSinaBtn;

  @NonNull
  public final ImageView loginTencentBtn;

  @NonNull
  public final ImageView loginWxBtn;

  @NonNull
  public final ImageView loginYkBtn;

  @NonNull
  public final ImageView mobileNumReset;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final ImageView pswReset;

  @NonNull
  public final ImageView pswSee;

  @NonNull
  public final EditText registAccount;

  @NonNull
  public final EditText registVerifyCode;

  @NonNull
  public final TextView tvCaptchaLogin;

  @NonNull
  public final TextView tvLoginProtocol1;

  @NonNull
  public final TextView tvLoginProtocol2;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvStart;

  /**
   * Another app-specific view type. As with getVercationCode, the view at
   * verification_code_fallback must be that class or a subclass, or bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final VerificationCodeFallbackView verificationCodeFallback;

  /**
   * Bound as a plain View, so any widget class at view_login_bg satisfies bind.
   */
  @NonNull
  public final View viewLoginBg;

  /**
   * Private, with bind as the only caller. Every argument has already been checked non-null there,
   * and the parameter order must match the argument list at bind's return, since many parameters
   * share a type and a swap would still compile.
   */
  private ActivityLoginNewXBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountReset, @NonNull CheckBox cbProctocol,
      @NonNull ConstraintLayout consInputCode, @NonNull ConstraintLayout consInputPhone,
      @NonNull ConstraintLayout consRadioLogin, @NonNull TextView findPassword,
      @NonNull CommonCountTextView getVercationCode, @NonNull Group gpCodeLogin,
      @NonNull Group gpPswLogin, @NonNull ImageButton ivLoginAccount,
      @NonNull ImageButton leftBtn, @NonNull LinearLayout linearInputAccount,
      @NonNull LinearLayout linearInputPsw, @NonNull LinearLayout linearPrivacy,
      @NonNull LinearLayout llAuthOfficial, @NonNull LinearLayout llBaidu,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llShareItem, @NonNull LinearLayout llSina,
      @NonNull LinearLayout llWx2, @NonNull LinearLayout llYouke, @NonNull EditText loginAccount,
      @NonNull ImageView loginBaiduBtn, @NonNull TextView loginLoginBtn,
      @NonNull ImageView loginOfficialBtn, @NonNull EditText loginPassword,
      @NonNull ImageView loginSinaBtn, @NonNull ImageView loginTencentBtn,
      @NonNull ImageView loginWxBtn, @NonNull ImageView loginYkBtn,
      @NonNull ImageView mobileNumReset, @NonNull LinearLayout privacyLayout,
      @NonNull ImageView pswReset, @NonNull ImageView pswSee, @NonNull EditText registAccount,
      @NonNull EditText registVerifyCode, @NonNull TextView tvCaptchaLogin,
      @NonNull TextView tvLoginProtocol1, @NonNull TextView tvLoginProtocol2,
      @NonNull TextView tvLoginService, @NonNull TextView tvPasswordLogin,
      @NonNull TextView tvStart, @NonNull VerificationCodeFallbackView verificationCodeFallback,
      @NonNull View viewLoginBg) {
    this.rootView = rootView;
    this.accountReset = accountReset;
    this.cbProctocol = cbProctocol;
    this.consInputCode = consInputCode;
    this.consInputPhone = consInputPhone;
    this.consRadioLogin = consRadioLogin;
    this.findPassword = findPassword;
    this.getVercationCode = getVercationCode;
    this.gpCodeLogin = gpCodeLogin;
    this.gpPswLogin = gpPswLogin;
    this.ivLoginAccount = ivLoginAccount;
    this.leftBtn = leftBtn;
    this.linearInputAccount = linearInputAccount;
    this.linearInputPsw = linearInputPsw;
    this.linearPrivacy = linearPrivacy;
    this.llAuthOfficial = llAuthOfficial;
    this.llBaidu = llBaidu;
    this.llQq = llQq;
    this.llShareItem = llShareItem;
    this.llSina = llSina;
    this.llWx2 = llWx2;
    this.llYouke = llYouke;
    this.loginAccount = loginAccount;
    this.loginBaiduBtn = loginBaiduBtn;
    this.loginLoginBtn = loginLoginBtn;
    this.loginOfficialBtn = loginOfficialBtn;
    this.loginPassword = loginPassword;
    this.loginSinaBtn = loginSinaBtn;
    this.loginTencentBtn = loginTencentBtn;
    this.loginWxBtn = loginWxBtn;
    this.loginYkBtn = loginYkBtn;
    this.mobileNumReset = mobileNumReset;
    this.privacyLayout = privacyLayout;
    this.pswReset = pswReset;
    this.pswSee = pswSee;
    this.registAccount = registAccount;
    this.registVerifyCode = registVerifyCode;
    this.tvCaptchaLogin = tvCaptchaLogin;
    this.tvLoginProtocol1 = tvLoginProtocol1;
    this.tvLoginProtocol2 = tvLoginProtocol2;
    this.tvLoginService = tvLoginService;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvStart = tvStart;
    this.verificationCodeFallback = verificationCodeFallback;
    this.viewLoginBg = viewLoginBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewXBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while the
    // inflater still returns the layout's own root. If true were passed, the inflater would return
    // the parent, and the cast in bind would see that parent instead.
    View root = inflater.inflate(R.layout.activity_login_new_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewXBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a goto. Each step first stores its ID in id, then searches, and
    // breaks on null, so after a break id names the first view not found and later lookups never
    // run.
    missingId: {
      id = R.id.account_reset;
      ImageView accountReset = rootView.findViewById(id);
      if (accountReset == null) {
        break missingId;
      }

      id = R.id.cb_proctocol;
      CheckBox cbProctocol = rootView.findViewById(id);
      if (cbProctocol == null) {
        break missingId;
      }

      id = R.id.cons_input_code;
      ConstraintLayout consInputCode = rootView.findViewById(id);
      if (consInputCode == null) {
        break missingId;
      }

      id = R.id.cons_input_phone;
      ConstraintLayout consInputPhone = rootView.findViewById(id);
      if (consInputPhone == null) {
        break missingId;
      }

      id = R.id.cons_radio_login;
      ConstraintLayout consRadioLogin = rootView.findViewById(id);
      if (consRadioLogin == null) {
        break missingId;
      }

      id = R.id.find_password;
      TextView findPassword = rootView.findViewById(id);
      if (findPassword == null) {
        break missingId;
      }

      id = R.id.get_vercation_code;
      // findViewById is generic, so the inferred cast to CommonCountTextView happens at this
      // assignment. A view of the wrong class therefore throws here, before the null check.
      CommonCountTextView getVercationCode = rootView.findViewById(id);
      if (getVercationCode == null) {
        break missingId;
      }

      id = R.id.gp_code_login;
      // A Group is found by ID like any other child; it must be declared in the layout with this
      // ID, or bind stops here.
      Group gpCodeLogin = rootView.findViewById(id);
      if (gpCodeLogin == null) {
        break missingId;
      }

      id = R.id.gp_psw_login;
      Group gpPswLogin = rootView.findViewById(id);
      if (gpPswLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_account;
      ImageButton ivLoginAccount = rootView.findViewById(id);
      if (ivLoginAccount == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.linear_input_account;
      LinearLayout linearInputAccount = rootView.findViewById(id);
      if (linearInputAccount == null) {
        break missingId;
      }

      id = R.id.linear_input_psw;
      LinearLayout linearInputPsw = rootView.findViewById(id);
      if (linearInputPsw == null) {
        break missingId;
      }

      // Some IDs use camelCase (linearPrivacy, llShareItem, privacyLayout, tvStart), while others
      // use underscores or a mix such as regist_verifyCode. The R.id name must match the layout
      // exactly, while the field name is camelCase either way.
      id = R.id.linearPrivacy;
      LinearLayout linearPrivacy = rootView.findViewById(id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_auth_official;
      LinearLayout llAuthOfficial = rootView.findViewById(id);
      if (llAuthOfficial == null) {
        break missingId;
      }

      id = R.id.ll_baidu;
      LinearLayout llBaidu = rootView.findViewById(id);
      if (llBaidu == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.llShareItem;
      LinearLayout llShareItem = rootView.findViewById(id);
      if (llShareItem == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = rootView.findViewById(id);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_wx2;
      LinearLayout llWx2 = rootView.findViewById(id);
      if (llWx2 == null) {
        break missingId;
      }

      id = R.id.ll_youke;
      LinearLayout llYouke = rootView.findViewById(id);
      if (llYouke == null) {
        break missingId;
      }

      id = R.id.login_account;
      EditText loginAccount = rootView.findViewById(id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_baidu_btn;
      ImageView loginBaiduBtn = rootView.findViewById(id);
      if (loginBaiduBtn == null) {
        break missingId;
      }

      id = R.id.login_login_btn;
      TextView loginLoginBtn = rootView.findViewById(id);
      if (loginLoginBtn == null) {
        break missingId;
      }

      id = R.id.login_official_btn;
      ImageView loginOfficialBtn = rootView.findViewById(id);
      if (loginOfficialBtn == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_sina_btn;
      ImageView loginSinaBtn = rootView.findViewById(id);
      if (loginSinaBtn == null) {
        break missingId;
      }

      id = R.id.login_tencent_btn;
      ImageView loginTencentBtn = rootView.findViewById(id);
      if (loginTencentBtn == null) {
        break missingId;
      }

      id = R.id.login_wx_btn;
      ImageView loginWxBtn = rootView.findViewById(id);
      if (loginWxBtn == null) {
        break missingId;
      }

      id = R.id.login_yk_btn;
      ImageView loginYkBtn = rootView.findViewById(id);
      if (loginYkBtn == null) {
        break missingId;
      }

      id = R.id.mobile_num_reset;
      ImageView mobileNumReset = rootView.findViewById(id);
      if (mobileNumReset == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.psw_reset;
      ImageView pswReset = rootView.findViewById(id);
      if (pswReset == null) {
        break missingId;
      }

      id = R.id.psw_see;
      ImageView pswSee = rootView.findViewById(id);
      if (pswSee == null) {
        break missingId;
      }

      id = R.id.regist_account;
      EditText registAccount = rootView.findViewById(id);
      if (registAccount == null) {
        break missingId;
      }

      id = R.id.regist_verifyCode;
      EditText registVerifyCode = rootView.findViewById(id);
      if (registVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_captcha_login;
      TextView tvCaptchaLogin = rootView.findViewById(id);
      if (tvCaptchaLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol_1;
      TextView tvLoginProtocol1 = rootView.findViewById(id);
      if (tvLoginProtocol1 == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol_2;
      TextView tvLoginProtocol2 = rootView.findViewById(id);
      if (tvLoginProtocol2 == null) {
        break missingId;
      }

      id = R.id.tv_login_service;
      TextView tvLoginService = rootView.findViewById(id);
      if (tvLoginService == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = rootView.findViewById(id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.verification_code_fallback;
      // Like get_vercation_code, this lookup depends on the layout declaring the app's own view
      // class at this ID.
      VerificationCodeFallbackView verificationCodeFallback = rootView.findViewById(id);
      if (verificationCodeFallback == null) {
        break missingId;
      }

      id = R.id.view_login_bg;
      // Last lookup; reaching the return below means every earlier step found a non-null view.
      View viewLoginBg = rootView.findViewById(id);
      if (viewLoginBg == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout. Arguments follow
      // the constructor's parameter order one for one.
      return new ActivityLoginNewXBinding((ConstraintLayout) rootView, accountReset, cbProctocol,
          consInputCode, consInputPhone, consRadioLogin, findPassword, getVercationCode,
          gpCodeLogin, gpPswLogin, ivLoginAccount, leftBtn, linearInputAccount, linearInputPsw,
          linearPrivacy, llAuthOfficial, llBaidu, llQq, llShareItem, llSina, llWx2, llYouke,
          loginAccount, loginBaiduBtn, loginLoginBtn, loginOfficialBtn, loginPassword, loginSinaBtn,
          loginTencentBtn, loginWxBtn, loginYkBtn, mobileNumReset, privacyLayout, pswReset, pswSee,
          registAccount, registVerifyCode, tvCaptchaLogin, tvLoginProtocol1, tvLoginProtocol2,
          tvLoginService, tvPasswordLogin, tvStart, verificationCodeFallback, viewLoginBg);
    }
    // Reached only through a break. For example, if account_reset and cb_proctocol are found but
    // cons_input_code is not, id still holds R.id.cons_input_code, and the message ends with its
    // full resource name in package:id/cons_input_code form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
