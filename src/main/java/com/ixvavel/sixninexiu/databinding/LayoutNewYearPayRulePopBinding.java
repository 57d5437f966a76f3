/*
 * Binds the two child views of the layout_new_year_pay_rule_pop layout into one object and keeps
 * them with the layout's root. Both inflate methods build the view tree from that layout and pass
 * its root to bind. Callers that already hold an inflated root can call bind directly. Every route
 * ends in bind, so a layout that lacks containerConstraint or tvRule fails the same way, with an
 * exception that names the absent ID.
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

public final class LayoutNewYearPayRulePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final TextView tvRule;

  private LayoutNewYearPayRulePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerConstraint, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.containerConstraint = containerConstraint;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewYearPayRulePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewYearPayRulePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so the inflater can build the root's layout
    // params from it without adding the root yet. Adding happens below only when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_new_year_pay_rule_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewYearPayRulePopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.containerConstraint;
      ConstraintLayout containerConstraint = rootView.findViewById(id);
      if (containerConstraint == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutNewYearPayRulePopBinding((ConstraintLayout) rootView, containerConstraint,
          tvRule);
    }
    // getResourceName gives the name in package:type/entry form. If the ID is unknown to these
    // resources, it throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
