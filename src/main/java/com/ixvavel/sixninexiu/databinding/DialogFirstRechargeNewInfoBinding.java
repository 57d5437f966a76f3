/*
 * Binds the dialog_first_recharge_new_info layout's background image, close image and two text
 * views to final fields of one object. The inflate overloads build the tree and hand its root to
 * bind. bind looks each view up by id and constructs the binding only when all four are found;
 * otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

public final class DialogFirstRechargeNewInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView title;

  private DialogFirstRechargeNewInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView close, @NonNull TextView ruleTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.close = close;
    this.ruleTv = ruleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeNewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeNewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_first_recharge_new_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeNewInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id of the view that was not found; the code after the block
    // turns that id into a resource name.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = (ImageView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.ruleTv;
      TextView ruleTv = (TextView) rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      id = com.therouter.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogFirstRechargeNewInfoBinding((ConstraintLayout) rootView, bgView, close,
          ruleTv, title);
    }
    // Runs only after a break, so the message names exactly one view, the first missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
