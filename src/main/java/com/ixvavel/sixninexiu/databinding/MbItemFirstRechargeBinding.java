/*
 * Gives typed access to the views of layout mb_item_first_recharge: two ImageViews and a TextView.
 * inflate builds the tree and passes its root to bind. bind looks up bgView, getBt and getTv in
 * that order and throws on the first one absent.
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

import com.ixvavel.sixninexiu.R;

public final class MbItemFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView getBt;

  @NonNull
  public final TextView getTv;

  private MbItemFirstRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView getBt, @NonNull TextView getTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.getBt = getBt;
    this.getTv = getTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The addView call below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mb_item_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemFirstRechargeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bgView;
      // This is checked first. If all three ids are absent, the exception names bgView and the
      // other two are never looked up.
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.getBt;
      ImageView getBt = rootView.findViewById(id);
      if (getBt == null) {
        break missingId;
      }

      id = R.id.getTv;
      TextView getTv = rootView.findViewById(id);
      if (getTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast here, so a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new MbItemFirstRechargeBinding((ConstraintLayout) rootView, bgView, getBt, getTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
