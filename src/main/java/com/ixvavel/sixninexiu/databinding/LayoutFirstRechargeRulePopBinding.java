/*
 * Binds the first-recharge rule popup, whose root is itself the container field and which has one
 * child, a rule text. inflate creates the tree and calls bind. bind casts the root to serve as
 * both root and container, looks up the rule text by ID, and throws NullPointerException naming
 * that ID when it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutFirstRechargeRulePopBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout containerConstraint;

  @NonNull
  public final RoundTextView ruleTv;

  private LayoutFirstRechargeRulePopBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout containerConstraint, @NonNull RoundTextView ruleTv) {
    this.rootView = rootView;
    this.containerConstraint = containerConstraint;
    this.ruleTv = ruleTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRechargeRulePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRechargeRulePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is handled by the check below.
    View root = inflater.inflate(R.layout.layout_first_recharge_rule_pop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRechargeRulePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException here rather
      // than reaching the missing-ID message.
      RoundConstraintLayout containerConstraint = (RoundConstraintLayout) rootView;

      // The only lookup in bind, so ruleTv is the only view the error path can report.
      id = R.id.ruleTv;
      RoundTextView ruleTv = rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      return new LayoutFirstRechargeRulePopBinding((RoundConstraintLayout) rootView,
          containerConstraint, ruleTv);
    }
    // Reached only when ruleTv is missing. id holds its ID, and the message shows the resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
