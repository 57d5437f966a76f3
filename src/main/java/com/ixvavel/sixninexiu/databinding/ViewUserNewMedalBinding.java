/*
 * Binds the view_user_new_medal layout, a ConstraintLayout root holding a RoundConstraintLayout, a
 * RoundTextView and a title TextView. The inflate overloads inflate the layout without attaching,
 * add it to the parent only on request, and delegate to bind. bind resolves the three children by
 * id in order and constructs the binding only when all exist. Otherwise it throws
 * NullPointerException with the resource name of the first missing id.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewUserNewMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout rclUserMedal;

  @NonNull
  public final RoundTextView rtvGoUserMedal;

  @NonNull
  public final TextView tvUserMedalTitle;

  private ViewUserNewMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout rclUserMedal, @NonNull RoundTextView rtvGoUserMedal,
      @NonNull TextView tvUserMedalTitle) {
    this.rootView = rootView;
    this.rclUserMedal = rclUserMedal;
    this.rtvGoUserMedal = rtvGoUserMedal;
    this.tvUserMedalTitle = tvUserMedalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNewMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNewMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_user_new_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNewMedalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rcl_user_medal;
      RoundConstraintLayout rclUserMedal = rootView.findViewById(id);
      if (rclUserMedal == null) {
        break missingId;
      }

      id = R.id.rtv_go_user_medal;
      // Assigned as RoundTextView, so a view with this id of another class throws
      // ClassCastException instead of yielding null.
      RoundTextView rtvGoUserMedal = rootView.findViewById(id);
      if (rtvGoUserMedal == null) {
        break missingId;
      }

      id = R.id.tv_user_medal_title;
      TextView tvUserMedalTitle = rootView.findViewById(id);
      if (tvUserMedalTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups, so a wrongly
      // typed root surfaces as ClassCastException, not as a missing-id error.
      return new ViewUserNewMedalBinding((ConstraintLayout) rootView, rclUserMedal, rtvGoUserMedal,
          tvUserMedalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
