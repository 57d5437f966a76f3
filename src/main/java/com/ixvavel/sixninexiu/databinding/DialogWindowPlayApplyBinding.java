/*
 * Binds the dialog_window_play_apply layout, a ConstraintLayout with three RoundTextViews and two
 * TextViews, to typed fields via inflate and bind. The ID constants come from three R classes: the
 * imported R, com.ixvavel.sixninexiu.R and com.therouter.R. findViewById compares only integer
 * values, so each lookup succeeds only if the constant named equals the ID used in the inflated
 * layout.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogWindowPlayApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The found view is cast to RoundTextView on assignment, so a view of another class under this
   * ID throws ClassCastException.
   */
  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final RoundTextView cancelBt;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundTextView openBt;

  @NonNull
  public final TextView title;

  private DialogWindowPlayApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull RoundTextView cancelBt, @NonNull TextView desc,
      @NonNull RoundTextView openBt, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelBt = cancelBt;
    this.desc = desc;
    this.openBt = openBt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWindowPlayApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWindowPlayApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.ixvavel.sixninexiu.R in full, since the imported R belongs
    // to a different package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_window_play_apply, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWindowPlayApplyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This ID is read from the imported R, unlike the next three lookups, which name
      // com.ixvavel.sixninexiu.R.
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.cancelBt;
      RoundTextView cancelBt = rootView.findViewById(id);
      if (cancelBt == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.openBt;
      RoundTextView openBt = rootView.findViewById(id);
      if (openBt == null) {
        break missingId;
      }

      // The title ID is read from com.therouter.R.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogWindowPlayApplyBinding((ConstraintLayout) rootView, bgView, cancelBt, desc,
          openBt, title);
    }
    // id holds whichever R constant failed; getResourceName resolves it through the root's
    // resources, so the message shows package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
