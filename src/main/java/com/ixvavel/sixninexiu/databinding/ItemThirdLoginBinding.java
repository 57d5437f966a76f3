/*
 * Binds the third-party login item layout: a LinearLayout root, two LinearLayout groups and six
 * ImageView buttons. inflate builds the tree from R.layout.item_third_login and passes it to bind.
 * bind casts the root first and then looks up the eight children by ID in a fixed order. Any
 * absent child stops the lookups and raises a NullPointerException naming that ID, so every field
 * of a returned binding refers to a view in the tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, held a second time under its layout name; no lookup backs it.
   */
  @NonNull
  public final LinearLayout layoutThirdLoginItem;

  @NonNull
  public final ImageView loginBaiduBtn;

  @NonNull
  public final LinearLayout loginLlOfficial;

  @NonNull
  public final LinearLayout loginLlWeibo;

  @NonNull
  public final ImageView loginZalvotiaBtn;

  @NonNull
  public final ImageView loginOfficialBtn;

  @NonNull
  public final ImageView loginSinaBtn;

  @NonNull
  public final ImageView loginTencentBtn;

  @NonNull
  public final ImageView loginWxBtn;

  /**
   * Private and reached only from bind, after every argument has been checked against null.
   */
  private ItemThirdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutThirdLoginItem, @NonNull ImageView loginBaiduBtn,
      @NonNull LinearLayout loginLlOfficial, @NonNull LinearLayout loginLlWeibo,
      @NonNull ImageView loginZalvotiaBtn, @NonNull ImageView loginOfficialBtn,
      @NonNull ImageView loginSinaBtn, @NonNull ImageView loginTencentBtn,
      @NonNull ImageView loginWxBtn) {
    this.rootView = rootView;
    this.layoutThirdLoginItem = layoutThirdLoginItem;
    this.loginBaiduBtn = loginBaiduBtn;
    this.loginLlOfficial = loginLlOfficial;
    this.loginLlWeibo = loginLlWeibo;
    this.loginZalvotiaBtn = loginZalvotiaBtn;
    this.loginOfficialBtn = loginOfficialBtn;
    this.loginSinaBtn = loginSinaBtn;
    this.loginTencentBtn = loginTencentBtn;
    this.loginWxBtn = loginWxBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, which only borrows
    // the parent's layout parameters. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before a missing child could be reported.
      LinearLayout layoutThirdLoginItem = (LinearLayout) rootView;

      // Order matters for the message: with login_baidu_btn and login_wx_btn both absent, only
      // login_baidu_btn is named, since its check runs first and breaks out.
      ImageView loginBaiduBtn = rootView.findViewById(R.id.login_baidu_btn);
      if (loginBaiduBtn == null) {
        id = R.id.login_baidu_btn;
        break missingId;
      }

      LinearLayout loginLlOfficial = rootView.findViewById(R.id.login_ll_official);
      if (loginLlOfficial == null) {
        id = R.id.login_ll_official;
        break missingId;
      }

      LinearLayout loginLlWeibo = rootView.findViewById(R.id.login_ll_weibo);
      if (loginLlWeibo == null) {
        id = R.id.login_ll_weibo;
        break missingId;
      }

      ImageView loginZalvotiaBtn = rootView.findViewById(R.id.login_zalvotia_btn);
      if (loginZalvotiaBtn == null) {
        id = R.id.login_zalvotia_btn;
        break missingId;
      }

      ImageView loginOfficialBtn = rootView.findViewById(R.id.login_official_btn);
      if (loginOfficialBtn == null) {
        id = R.id.login_official_btn;
        break missingId;
      }

      ImageView loginSinaBtn = rootView.findViewById(R.id.login_sina_btn);
      if (loginSinaBtn == null) {
        id = R.id.login_sina_btn;
        break missingId;
      }

      ImageView loginTencentBtn = rootView.findViewById(R.id.login_tencent_btn);
      if (loginTencentBtn == null) {
        id = R.id.login_tencent_btn;
        break missingId;
      }

      ImageView loginWxBtn = rootView.findViewById(R.id.login_wx_btn);
      if (loginWxBtn == null) {
        id = R.id.login_wx_btn;
        break missingId;
      }

      // rootView and layoutThirdLoginItem are passed as the same object, so getRoot and
      // layoutThirdLoginItem return one view.
      return new ItemThirdLoginBinding((LinearLayout) rootView, layoutThirdLoginItem, loginBaiduBtn,
          loginLlOfficial, loginLlWeibo, loginZalvotiaBtn, loginOfficialBtn, loginSinaBtn,
          loginTencentBtn, loginWxBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
