/*
 * Gives typed access to the pop_recharge_activity_welfare_bag_rule layout, a ConstraintLayout root
 * holding one TextView. Either inflate overload builds the tree and passes it to bind, which
 * returns the binding or throws if the TextView is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopRechargeActivityWelfareBagRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ruleTv;

  private PopRechargeActivityWelfareBagRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ruleTv) {
    this.rootView = rootView;
    this.ruleTv = ruleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRechargeActivityWelfareBagRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRechargeActivityWelfareBagRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params, and attachment happens only on request;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_recharge_activity_welfare_bag_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRechargeActivityWelfareBagRuleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ruleTv;
      // The search covers rootView and its descendants; a view with this ID that is not a TextView
      // throws ClassCastException.
      TextView ruleTv = rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      // Only reached when ruleTv exists; the root must be a ConstraintLayout or the cast throws.
      return new PopRechargeActivityWelfareBagRuleBinding((ConstraintLayout) rootView, ruleTv);
    }
    // The full package:type/entry resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
