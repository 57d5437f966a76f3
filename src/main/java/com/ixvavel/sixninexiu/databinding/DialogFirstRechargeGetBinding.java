/*
 * Binds the dialog_first_recharge_get layout: close and pay images, a background image and a gift
 * RecyclerView, with the root also exposed as contentView. inflate builds the tree and delegates
 * to bind. bind checks four children by id in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogFirstRechargeGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The root itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView firstRechargeBg;

  @NonNull
  public final ImageView firstRechargePay;

  @NonNull
  public final RecyclerView giftRecy;

  /**
   * Private and called only from bind after all four lookups succeed, so no field of a built
   * instance is null.
   */
  private DialogFirstRechargeGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout contentView,
      @NonNull ImageView firstRechargeBg, @NonNull ImageView firstRechargePay,
      @NonNull RecyclerView giftRecy) {
    this.rootView = rootView;
    this.close = close;
    this.contentView = contentView;
    this.firstRechargeBg = firstRechargeBg;
    this.firstRechargePay = firstRechargePay;
    this.giftRecy = giftRecy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can shape the root's layout
    // parameters; attaching happens only through addView.
    View root = inflater.inflate(R.layout.dialog_first_recharge_get, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeGetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Cast without a lookup or null check; a root of any other type throws ClassCastException
      // here, after close has already been found.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.first_recharge_bg;
      ImageView firstRechargeBg = rootView.findViewById(id);
      if (firstRechargeBg == null) {
        break missingId;
      }

      id = R.id.first_recharge_pay;
      ImageView firstRechargePay = rootView.findViewById(id);
      if (firstRechargePay == null) {
        break missingId;
      }

      id = R.id.giftRecy;
      RecyclerView giftRecy = rootView.findViewById(id);
      if (giftRecy == null) {
        break missingId;
      }

      // Reached only when close, first_recharge_bg, first_recharge_pay and giftRecy were all
      // found.
      return new DialogFirstRechargeGetBinding((ConstraintLayout) rootView, close, contentView,
          firstRechargeBg, firstRechargePay, giftRecy);
    }
    // id still holds the constant of the failed lookup, e.g. giftRecy when only the list is
    // absent, and its name is resolved through the view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
