/*
 * Binds the activity_account_security layout: inflate builds the tree from that resource and bind
 * collects eleven views by id before the private constructor stores them. Seven of those views are
 * AccountSettingItemView rows that share one type and are told apart only by id. Callers can call
 * bind directly on a tree they already hold, or use either inflate overload, which ends in bind.
 * bind throws rather than return an instance with a missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AccountSettingItemView;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; its type follows from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountSettingItemView itemDestroy;

  @NonNull
  public final AccountSettingItemView itemIdentity;

  @NonNull
  public final AccountSettingItemView itemPhone;

  @NonNull
  public final AccountSettingItemView itemPwd;

  @NonNull
  public final AccountSettingItemView itemQQ;

  @NonNull
  public final AccountSettingItemView itemSina;

  @NonNull
  public final AccountSettingItemView itemWeChat;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final LinearLayout llCointainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs it, after all eleven lookups passed.
   */
  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountSettingItemView itemDestroy,
      @NonNull AccountSettingItemView itemIdentity, @NonNull AccountSettingItemView itemPhone,
      @NonNull AccountSettingItemView itemPwd, @NonNull AccountSettingItemView itemQQ,
      @NonNull AccountSettingItemView itemSina, @NonNull AccountSettingItemView itemWeChat,
      @NonNull RippleImageButton leftBtn, @NonNull LinearLayout llCointainer,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemDestroy = itemDestroy;
    this.itemIdentity = itemIdentity;
    this.itemPhone = itemPhone;
    this.itemPwd = itemPwd;
    this.itemQQ = itemQQ;
    this.itemSina = itemSina;
    this.itemWeChat = itemWeChat;
    this.leftBtn = leftBtn;
    this.llCointainer = llCointainer;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  /**
   * Returns the root bind was given; the seven rows and other fields were all found within it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and the root's layout_ attributes have no container to
   * be resolved against.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters. Attaching is left to addView
   * so that bind works on the inflated root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, carrying the failing id. The first missing
    // view in this lookup order is the one reported.
    missingId: {
      id = R.id.item_destroy;
      AccountSettingItemView itemDestroy = rootView.findViewById(id);
      if (itemDestroy == null) {
        break missingId;
      }

      id = R.id.item_identity;
      AccountSettingItemView itemIdentity = rootView.findViewById(id);
      if (itemIdentity == null) {
        break missingId;
      }

      id = R.id.item_phone;
      AccountSettingItemView itemPhone = rootView.findViewById(id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_pwd;
      AccountSettingItemView itemPwd = rootView.findViewById(id);
      if (itemPwd == null) {
        break missingId;
      }

      // The field itemQQ maps to id item_q_q, and itemWeChat below maps to item_we_chat. A layout
      // that declares item_qq instead would make bind stop and throw here.
      id = R.id.item_q_q;
      AccountSettingItemView itemQQ = rootView.findViewById(id);
      if (itemQQ == null) {
        break missingId;
      }

      id = R.id.item_sina;
      AccountSettingItemView itemSina = rootView.findViewById(id);
      if (itemSina == null) {
        break missingId;
      }

      id = R.id.item_we_chat;
      AccountSettingItemView itemWeChat = rootView.findViewById(id);
      if (itemWeChat == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.llCointainer;
      LinearLayout llCointainer = rootView.findViewById(id);
      if (llCointainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. Passing a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, itemDestroy,
          itemIdentity, itemPhone, itemPwd, itemQQ, itemSina, itemWeChat, leftBtn, llCointainer,
          rlTitle, title);
    }
    // Converts the int id into its resource name, for example one ending in id/llCointainer if
    // that container is absent, for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
