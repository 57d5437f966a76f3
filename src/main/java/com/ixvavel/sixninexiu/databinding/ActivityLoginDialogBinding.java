/*
 * Binds the views of the activity_login_dialog layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up every required child by ID,
 * wraps the third_layout view in its own ItemThirdLoginBinding and builds one immutable holder.
 * Callers keep the returned instance and reach the views through its public final fields, with
 * getRoot giving the RelativeLayout at the top.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityLoginDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. It is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOnekeyLogin;

  @NonNull
  public final CheckBox cbProctocol;

  @NonNull
  public final ConstraintLayout consUserLogin;

  @NonNull
  public final ImageView ivLoginHead;

  @NonNull
  public final LinearLayout linearPrivacy;

  @NonNull
  public final TextView operatorServicesTv;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView privacyTv;

  /**
   * Not a raw view but a binding built from the view with ID third_layout, so that view's children
   * are reached through thirdLayout's own fields.
   */
  @NonNull
  public final ItemThirdLoginBinding thirdLayout;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvOtherLogin;

  /**
   * Private, so instances come only from bind, which passes each view here only after checking it
   * is non-null.
   */
  private ActivityLoginDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOnekeyLogin,
      @NonNull CheckBox cbProctocol, @NonNull ConstraintLayout consUserLogin,
      @NonNull ImageView ivLoginHead, @NonNull LinearLayout linearPrivacy,
      @NonNull TextView operatorServicesTv, @NonNull TextView phoneNumTv,
      @NonNull TextView privacyTv, @NonNull ItemThirdLoginBinding thirdLayout,
      @NonNull TextView tvLoginName, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.btnOnekeyLogin = btnOnekeyLogin;
    this.cbProctocol = cbProctocol;
    this.consUserLogin = consUserLogin;
    this.ivLoginHead = ivLoginHead;
    this.linearPrivacy = linearPrivacy;
    this.operatorServicesTv = operatorServicesTv;
    this.phoneNumTv = phoneNumTv;
    this.privacyTv = privacyTv;
    this.thirdLayout = thirdLayout;
    this.tvLoginName = tvLoginName;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params while the addView below does the attaching. This way the inflater returns the
    // layout's own top view rather than the parent, and bind searches from that view.
    View root = inflater.inflate(R.layout.activity_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a goto. Each lookup stores its ID in id before searching, so a
    // break leaves id naming the first view that was not found, and only a run that passes every
    // check reaches the return.
    missingId: {
      id = R.id.btn_onekey_login;
      Button btnOnekeyLogin = rootView.findViewById(id);
      if (btnOnekeyLogin == null) {
        break missingId;
      }

      id = R.id.cb_proctocol;
      CheckBox cbProctocol = rootView.findViewById(id);
      if (cbProctocol == null) {
        break missingId;
      }

      id = R.id.cons_user_login;
      ConstraintLayout consUserLogin = rootView.findViewById(id);
      if (consUserLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_head;
      ImageView ivLoginHead = rootView.findViewById(id);
      if (ivLoginHead == null) {
        break missingId;
      }

      id = R.id.linearPrivacy;
      LinearLayout linearPrivacy = rootView.findViewById(id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.operatorServicesTv;
      TextView operatorServicesTv = rootView.findViewById(id);
      if (operatorServicesTv == null) {
        break missingId;
      }

      id = R.id.phoneNumTv;
      TextView phoneNumTv = rootView.findViewById(id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.third_layout;
      View thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }
      // Built as soon as third_layout is found, so ItemThirdLoginBinding.bind runs before the
      // tv_login_name and tv_other_login lookups.
      ItemThirdLoginBinding binding_thirdLayout = ItemThirdLoginBinding.bind(thirdLayout);

      id = R.id.tv_login_name;
      TextView tvLoginName = rootView.findViewById(id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityLoginDialogBinding((RelativeLayout) rootView, btnOnekeyLogin, cbProctocol,
          consUserLogin, ivLoginHead, linearPrivacy, operatorServicesTv, phoneNumTv, privacyTv,
          binding_thirdLayout, tvLoginName, tvOtherLogin);
    }
    // Reached only through a break. For example, if btn_onekey_login is found but cb_proctocol is
    // not, id still holds R.id.cb_proctocol, and the message ends with its full resource name in
    // package:id/cb_proctocol form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
