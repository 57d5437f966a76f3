/*
 * Binds the views of the layout_new_entry_login layout into one object whose public final fields
 * each hold a child view, so callers can reach them without doing their own lookups. Either
 * inflate overload turns the layout into a view tree and hands its root to bind. bind looks up
 * every required id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the ConstraintLayout
 * passed to the constructor, which is also stored as loginContentLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.VideoLoopPlayer;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Holds references only: every field is set once in the private constructor, so a binding never
 * changes which views it points to.
 */
public final class LayoutNewEntryLoginBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. It is private, so outside code reaches it through getRoot,
   * which returns it typed as ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOnekeyLogin;

  @NonNull
  public final CheckBox cbProctocol;

  @NonNull
  public final Group gpLoginBubble;

  @NonNull
  public final Group gpUser;

  @NonNull
  public final Group gpYk;

  @NonNull
  public final ImageView ivAuthOfficial;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLoginBubble;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivVisitor;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout linearPrivacy;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final ConstraintLayout linearThirdLogin;

  /**
   * This is the same object as rootView. bind fills it by casting the root instead of looking up
   * an id, so it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout loginContentLayout;

  @NonNull
  public final TextView operatorServicesTv;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final RoundLinearLayout phoneNumberLayout;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView tvGoMain;

  @NonNull
  public final TextView tvLoginBubble;

  @NonNull
  public final TextView tvLoginOfficial;

  @NonNull
  public final TextView tvLoginQq;

  @NonNull
  public final TextView tvLoginUser;

  @NonNull
  public final TextView tvLoginWx;

  @NonNull
  public final TextView tvLoginYk;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final RoundTextView tvUserLoginBg;

  @NonNull
  public final VideoLoopPlayer videoLoopPlayer;

  /**
   * The constructor is private, so bindings come only from bind, which has checked every argument
   * for null before calling it.
   */
  private LayoutNewEntryLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOnekeyLogin, @NonNull CheckBox cbProctocol, @NonNull Group gpLoginBubble,
      @NonNull Group gpUser, @NonNull Group gpYk, @NonNull ImageView ivAuthOfficial,
      @NonNull ImageView ivHead, @NonNull ImageView ivLoginBubble, @NonNull ImageView ivQq,
      @NonNull ImageView ivVisitor, @NonNull ImageView ivWechat,
      @NonNull LinearLayout linearPrivacy, @NonNull LinearLayout linearThird,
      @NonNull ConstraintLayout linearThirdLogin, @NonNull ConstraintLayout loginContentLayout,
      @NonNull TextView operatorServicesTv, @NonNull TextView phoneNumTv,
      @NonNull RoundLinearLayout phoneNumberLayout, @NonNull TextView privacyTv,
      @NonNull TextView tvGoMain, @NonNull TextView tvLoginBubble, @NonNull TextView tvLoginOfficial,
      @NonNull TextView tvLoginQq, @NonNull TextView tvLoginUser, @NonNull TextView tvLoginWx,
      @NonNull TextView tvLoginYk, @NonNull TextView tvOtherLogin,
      @NonNull RoundTextView tvUserLoginBg, @NonNull VideoLoopPlayer videoLoopPlayer) {
    this.rootView = rootView;
    this.btnOnekeyLogin = btnOnekeyLogin;
    this.cbProctocol = cbProctocol;
    this.gpLoginBubble = gpLoginBubble;
    this.gpUser = gpUser;
    this.gpYk = gpYk;
    this.ivAuthOfficial = ivAuthOfficial;
    this.ivHead = ivHead;
    this.ivLoginBubble = ivLoginBubble;
    this.ivQq = ivQq;
    this.ivVisitor = ivVisitor;
    this.ivWechat = ivWechat;
    this.linearPrivacy = linearPrivacy;
    this.linearThird = linearThird;
    this.linearThirdLogin = linearThirdLogin;
    this.loginContentLayout = loginContentLayout;
    this.operatorServicesTv = operatorServicesTv;
    this.phoneNumTv = phoneNumTv;
    this.phoneNumberLayout = phoneNumberLayout;
    this.privacyTv = privacyTv;
    this.tvGoMain = tvGoMain;
    this.tvLoginBubble = tvLoginBubble;
    this.tvLoginOfficial = tvLoginOfficial;
    this.tvLoginQq = tvLoginQq;
    this.tvLoginUser = tvLoginUser;
    this.tvLoginWx = tvLoginWx;
    this.tvLoginYk = tvLoginYk;
    this.tvOtherLogin = tvOtherLogin;
    this.tvUserLoginBg = tvUserLoginBg;
    this.videoLoopPlayer = videoLoopPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call. The other fields are all descendants of it, except
    // loginContentLayout, which is the root itself.
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params from a container, so the root's
   * layout attributes from the XML take effect only once the caller adds the view to one.
   */
  @NonNull
  public static LayoutNewEntryLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewEntryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the explicit addView below. This way bind always receives the
    // layout's own root and not the parent, which inflate would return if it attached the view
    // itself.
    View root = inflater.inflate(R.layout.layout_new_entry_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is attached before binding, so if bind then throws, the view
    // stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewEntryLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // This is a labeled block. Each failed lookup breaks out with id still set to the id that
    // failed, skipping the return, so control reaches the throw below only on failure. Because the
    // lookups run in a fixed order, only the first missing id is reported.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth of the layout, not only as direct children.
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

      id = R.id.gp_login_bubble;
      Group gpLoginBubble = rootView.findViewById(id);
      if (gpLoginBubble == null) {
        break missingId;
      }

      id = R.id.gp_user;
      Group gpUser = rootView.findViewById(id);
      if (gpUser == null) {
        break missingId;
      }

      id = R.id.gp_yk;
      Group gpYk = rootView.findViewById(id);
      if (gpYk == null) {
        break missingId;
      }

      id = R.id.iv_auth_official;
      ImageView ivAuthOfficial = rootView.findViewById(id);
      if (ivAuthOfficial == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_login_bubble;
      ImageView ivLoginBubble = rootView.findViewById(id);
      if (ivLoginBubble == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_visitor;
      ImageView ivVisitor = rootView.findViewById(id);
      if (ivVisitor == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.linearPrivacy;
      LinearLayout linearPrivacy = rootView.findViewById(id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.linear_third;
      LinearLayout linearThird = rootView.findViewById(id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.linear_third_login;
      ConstraintLayout linearThirdLogin = rootView.findViewById(id);
      if (linearThirdLogin == null) {
        break missingId;
      }

      // There is no lookup here: the root itself fills loginContentLayout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loginContentLayout = (ConstraintLayout) rootView;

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

      id = R.id.phoneNumberLayout;
      RoundLinearLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.tv_go_main;
      TextView tvGoMain = rootView.findViewById(id);
      if (tvGoMain == null) {
        break missingId;
      }

      id = R.id.tv_login_bubble;
      TextView tvLoginBubble = rootView.findViewById(id);
      if (tvLoginBubble == null) {
        break missingId;
      }

      id = R.id.tv_login_official;
      TextView tvLoginOfficial = rootView.findViewById(id);
      if (tvLoginOfficial == null) {
        break missingId;
      }

      id = R.id.tv_login_qq;
      TextView tvLoginQq = rootView.findViewById(id);
      if (tvLoginQq == null) {
        break missingId;
      }

      id = R.id.tv_login_user;
      TextView tvLoginUser = rootView.findViewById(id);
      if (tvLoginUser == null) {
        break missingId;
      }

      id = R.id.tv_login_wx;
      TextView tvLoginWx = rootView.findViewById(id);
      if (tvLoginWx == null) {
        break missingId;
      }

      id = R.id.tv_login_yk;
      TextView tvLoginYk = rootView.findViewById(id);
      if (tvLoginYk == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_login_bg;
      RoundTextView tvUserLoginBg = rootView.findViewById(id);
      if (tvUserLoginBg == null) {
        break missingId;
      }

      id = R.id.videoLoopPlayer;
      VideoLoopPlayer videoLoopPlayer = rootView.findViewById(id);
      if (videoLoopPlayer == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast a second time for the root field,
      // so the root and loginContentLayout are the same object.
      return new LayoutNewEntryLoginBinding((ConstraintLayout) rootView, btnOnekeyLogin, cbProctocol,
          gpLoginBubble, gpUser, gpYk, ivAuthOfficial, ivHead, ivLoginBubble, ivQq, ivVisitor,
          ivWechat, linearPrivacy, linearThird, linearThirdLogin, loginContentLayout,
          operatorServicesTv, phoneNumTv, phoneNumberLayout, privacyTv, tvGoMain, tvLoginBubble,
          tvLoginOfficial, tvLoginQq, tvLoginUser, tvLoginWx, tvLoginYk, tvOtherLogin,
          tvUserLoginBg, videoLoopPlayer);
    }
    // id still holds the value from the failed step. For example, if cb_proctocol is absent, the
    // block stops at the second lookup, and getResourceName gives a name of the form
    // package:id/cb_proctocol for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
