/*
 * Binds the three children of the dialog_app_update_tips layout, two RoundTextView views and one
 * TextView, to public fields. inflate builds the layout and then defers to bind, the same path
 * used for an already-inflated tree. bind throws a NullPointerException naming the first missing
 * id instead of returning a partial binding, and it casts the root to RoundLinearLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogAppUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Typed as RoundTextView, so the element with this id must be that class or a subclass;
   * otherwise assigning the lookup result fails with a ClassCastException.
   */
  @NonNull
  public final RoundTextView cancelBtn;

  @NonNull
  public final RoundTextView confirmBtn;

  @NonNull
  public final TextView content;

  private DialogAppUpdateTipsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundTextView cancelBtn, @NonNull RoundTextView confirmBtn,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.content = content;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update_tips, parent, false);
    // Requires a non-null parent when true. The view is added only after inflation, so bind
    // receives the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      RoundTextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      RoundTextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new DialogAppUpdateTipsBinding((RoundLinearLayout) rootView, cancelBtn, confirmBtn,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
