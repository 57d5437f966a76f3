/*
 * Binds the three views of the layout_new_user_egg_rule_pop layout: an ImageView and two
 * TextViews. inflate creates the tree, and bind looks up ivAngle, tvRecord and tvRule in that
 * order. It returns the binding only if all three exist and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutNewUserEggRulePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  private LayoutNewUserEggRulePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAngle, @NonNull TextView tvRecord, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivAngle = ivAngle;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserEggRulePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserEggRulePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_new_user_egg_rule_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserEggRulePopBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out with id naming the failed view. For example, if only tvRule is
    // missing, the first two checks pass, id ends as R.id.tvRule, and the message reports that
    // name.
    missingId: {
      id = R.id.ivAngle;
      ImageView ivAngle = rootView.findViewById(id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-id error.
      return new LayoutNewUserEggRulePopBinding((ConstraintLayout) rootView, ivAngle, tvRecord,
          tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
