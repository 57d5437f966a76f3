/*
 * Holds typed references to the six child views of the dialog_new_user_total_recharged layout plus
 * its ConstraintLayout root. The inflate overloads create the tree from that layout and pass it to
 * bind. bind fetches each child by id in a fixed order and builds the instance once all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

public final class DialogNewUserTotalRechargedBinding implements ViewBinding {
  /**
   * Top of the bound tree; set once in the constructor and never replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView getTips;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView rechargedMoney;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView toGetBt;

  private DialogNewUserTotalRechargedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView getTips, @NonNull RecyclerView giftList,
      @NonNull TextView rechargedMoney, @NonNull TextView tips, @NonNull ImageView toGetBt) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.getTips = getTips;
    this.giftList = giftList;
    this.rechargedMoney = rechargedMoney;
    this.tips = tips;
    this.toGetBt = toGetBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserTotalRechargedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserTotalRechargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself; attachment, if asked for, is done
    // below with addView.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_new_user_total_recharged, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserTotalRechargedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups follow field order, so when bgView and tips are both absent only bgView is
      // reported.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // Ids here and for tips come from com.ixvavel.sixninexiu.R, the rest from the imported R.
      // Each constant must match the id used in the layout.
      id = com.ixvavel.sixninexiu.R.id.getTips;
      TextView getTips = rootView.findViewById(id);
      if (getTips == null) {
        break missingId;
      }

      id = R.id.giftList;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.rechargedMoney;
      TextView rechargedMoney = rootView.findViewById(id);
      if (rechargedMoney == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toGetBt;
      ImageView toGetBt = rootView.findViewById(id);
      if (toGetBt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, after all six
      // lookups have passed.
      return new DialogNewUserTotalRechargedBinding((ConstraintLayout) rootView, bgView, getTips,
          giftList, rechargedMoney, tips, toGetBt);
    }
    // Reached only via a break; id holds the id that findViewById could not resolve in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers see the id's
    // full name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
