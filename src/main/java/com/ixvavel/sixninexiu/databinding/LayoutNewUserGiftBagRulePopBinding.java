/*
 * Binds the layout_new_user_gift_bag_rule_pop layout, whose one required child is a RoundTextView:
 * inflate builds the tree, and bind looks up ruleTextView, returning the binding or throwing a
 * NullPointerException that names that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutNewUserGiftBagRulePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView ruleTextView;

  private LayoutNewUserGiftBagRulePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView ruleTextView) {
    this.rootView = rootView;
    this.ruleTextView = ruleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserGiftBagRulePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserGiftBagRulePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs. parent only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.layout_new_user_gift_bag_rule_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserGiftBagRulePopBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // With a single lookup, the throw below can only ever report ruleTextView.
    missingId: {
      id = R.id.ruleTextView;
      RoundTextView ruleTextView = rootView.findViewById(id);
      if (ruleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The private constructor is reached only
      // here, so ruleTextView is never null in a binding.
      return new LayoutNewUserGiftBagRulePopBinding((ConstraintLayout) rootView, ruleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
