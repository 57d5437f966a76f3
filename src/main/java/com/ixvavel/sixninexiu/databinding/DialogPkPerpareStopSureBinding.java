/*
 * Inflates the dialog_pk_perpare_stop_sure layout and binds five required children, three of them
 * RoundTextView, under a ConstraintLayout root. inflate only builds the tree and passes it to
 * bind. bind fetches each id in turn and either constructs the binding or throws with the name of
 * the first view it could not find.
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

public final class DialogPkPerpareStopSureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final RoundTextView cancelbt;

  @NonNull
  public final TextView pkStopSureTime;

  @NonNull
  public final RoundTextView surebt;

  @NonNull
  public final TextView title;

  /**
   * Private so instances only come from bind, after every argument has been checked for null.
   */
  private DialogPkPerpareStopSureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull RoundTextView cancelbt,
      @NonNull TextView pkStopSureTime, @NonNull RoundTextView surebt, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelbt = cancelbt;
    this.pkStopSureTime = pkStopSureTime;
    this.surebt = surebt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkPerpareStopSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkPerpareStopSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified com.ixvavel.sixninexiu.R because the
    // imported R here is a different class; inflation never attaches, so the returned view is the
    // layout root.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_pk_perpare_stop_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkPerpareStopSureBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cancelbt;
      RoundTextView cancelbt = rootView.findViewById(id);
      if (cancelbt == null) {
        break missingId;
      }

      id = R.id.pk_stop_sure_time;
      TextView pkStopSureTime = rootView.findViewById(id);
      if (pkStopSureTime == null) {
        break missingId;
      }

      id = R.id.surebt;
      RoundTextView surebt = rootView.findViewById(id);
      if (surebt == null) {
        break missingId;
      }

      // Unlike the other lookups, this id constant is read from another library's R class; bind
      // still requires a TextView with that id inside rootView.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogPkPerpareStopSureBinding((ConstraintLayout) rootView, bgView, cancelbt,
          pkStopSureTime, surebt, title);
    }
    // Example: a missing surebt leaves id equal to R.id.surebt, and the exception message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
