/*
 * Wraps the dialog_hourlist_rules layout, a FrameLayout holding a close image and a text view, in
 * a typed holder. bind looks up the two ids in order and returns the holder, or throws a
 * NullPointerException naming whichever id it failed to find first.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogHourlistRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogIvHourlistFinish;

  @NonNull
  public final TextView dialogTvHourlistKnow;

  private DialogHourlistRulesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogIvHourlistFinish, @NonNull TextView dialogTvHourlistKnow) {
    this.rootView = rootView;
    this.dialogIvHourlistFinish = dialogIvHourlistFinish;
    this.dialogTvHourlistKnow = dialogTvHourlistKnow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHourlistRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHourlistRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView so that bind gets the FrameLayout root. parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hourlist_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHourlistRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_iv_hourlist_finish;
      ImageView dialogIvHourlistFinish = rootView.findViewById(id);
      if (dialogIvHourlistFinish == null) {
        break missingId;
      }

      // Reached only when dialog_iv_hourlist_finish was found, so a failure here reports
      // dialog_tv_hourlist_know.
      id = R.id.dialog_tv_hourlist_know;
      TextView dialogTvHourlistKnow = rootView.findViewById(id);
      if (dialogTvHourlistKnow == null) {
        break missingId;
      }

      // The unchecked cast needs the layout's top element to be a FrameLayout.
      return new DialogHourlistRulesBinding((FrameLayout) rootView, dialogIvHourlistFinish,
          dialogTvHourlistKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
