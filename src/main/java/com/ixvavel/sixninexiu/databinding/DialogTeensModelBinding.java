/*
 * Inflates or wraps the dialog_teens_model layout and exposes its two text buttons. Both inflate
 * overloads pass the tree to bind. bind finds the two IDs in order and either builds the holder or
 * throws an exception naming the missing one.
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

public final class DialogTeensModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTeensModelClick;

  @NonNull
  public final TextView btnTeensModelKnow;

  /**
   * Only bind calls this, after both lookups return views, so neither field is null.
   */
  private DialogTeensModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTeensModelClick, @NonNull TextView btnTeensModelKnow) {
    this.rootView = rootView;
    this.btnTeensModelClick = btnTeensModelClick;
    this.btnTeensModelKnow = btnTeensModelKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeensModelBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeensModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_teens_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeensModelBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the exception names btn_teens_model_click if that view is absent, and
    // otherwise names btn_teens_model_know.
    missingId: {
      id = R.id.btn_teens_model_click;
      TextView btnTeensModelClick = (TextView) rootView.findViewById(id);
      if (btnTeensModelClick == null) {
        break missingId;
      }

      id = R.id.btn_teens_model_know;
      TextView btnTeensModelKnow = (TextView) rootView.findViewById(id);
      if (btnTeensModelKnow == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DialogTeensModelBinding((ConstraintLayout) rootView, btnTeensModelClick,
          btnTeensModelKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
