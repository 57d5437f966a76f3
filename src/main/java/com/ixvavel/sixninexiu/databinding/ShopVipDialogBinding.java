/*
 * Binds the shop_vip_dialog layout, a RelativeLayout root holding a cancel Button, a confirm
 * TextView, content and token LinearLayouts, and several text views, to typed fields. The inflate
 * methods create the tree and pass it to bind. bind resolves seven children by ID in order, and an
 * eighth ID, title, comes from the com.therouter R class instead of the app's. reBg is not a child
 * at all: it is the root itself, so reBg and getRoot() return the same object. If any lookup
 * fails, bind throws and no instance is created.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShopVipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout layoutStandardDialogContent;

  @NonNull
  public final RelativeLayout reBg;

  @NonNull
  public final TextView shopVipMemberTv;

  @NonNull
  public final TextView shopVipMoneyTv;

  @NonNull
  public final LinearLayout shopVipMoneyTvToken;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleUeserName;

  private ShopVipDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull TextView confirm, @NonNull LinearLayout layoutStandardDialogContent,
      @NonNull RelativeLayout reBg, @NonNull TextView shopVipMemberTv,
      @NonNull TextView shopVipMoneyTv, @NonNull LinearLayout shopVipMoneyTvToken,
      @NonNull TextView title, @NonNull TextView titleUeserName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.layoutStandardDialogContent = layoutStandardDialogContent;
    this.reBg = reBg;
    this.shopVipMemberTv = shopVipMemberTv;
    this.shopVipMoneyTv = shopVipMoneyTv;
    this.shopVipMoneyTvToken = shopVipMoneyTvToken;
    this.title = title;
    this.titleUeserName = titleUeserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and root layout_ attributes are ignored for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, and the add below is explicit. Callers must give a
    // non-null parent when asking to attach.
    View root = inflater.inflate(R.layout.shop_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopVipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error: id is reassigned before each search, so a break reports
    // the first absent view. Example: if confirm is missing, the message names ":id/confirm" even
    // if later views are also missing.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.layout_standard_dialog_content;
      LinearLayout layoutStandardDialogContent = rootView.findViewById(id);
      if (layoutStandardDialogContent == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused. This line throws ClassCastException
      // before any later lookup if the root is not a RelativeLayout.
      RelativeLayout reBg = (RelativeLayout) rootView;

      id = R.id.shop_vip_member_tv;
      TextView shopVipMemberTv = rootView.findViewById(id);
      if (shopVipMemberTv == null) {
        break missingId;
      }

      id = R.id.shop_vip_money_tv;
      TextView shopVipMoneyTv = rootView.findViewById(id);
      if (shopVipMoneyTv == null) {
        break missingId;
      }

      id = R.id.shop_vip_money_tv_token;
      LinearLayout shopVipMoneyTvToken = rootView.findViewById(id);
      if (shopVipMoneyTvToken == null) {
        break missingId;
      }

      // This ID constant belongs to the com.therouter R class, so the layout's view must carry the
      // matching id name for the lookup to succeed.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_ueser_name;
      TextView titleUeserName = rootView.findViewById(id);
      if (titleUeserName == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through reBg, as a field, so changes to either
      // affect the same view.
      return new ShopVipDialogBinding((RelativeLayout) rootView, cancel, confirm,
          layoutStandardDialogContent, reBg, shopVipMemberTv, shopVipMoneyTv, shopVipMoneyTvToken,
          title, titleUeserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
