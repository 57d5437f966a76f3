/*
 * Binds the dialog_line_change layout, whose RoundLinearLayout root holds four line TextViews. As
 * in the other bindings, inflate delegates to bind, and bind checks the child ids in order. Here,
 * though, llLine names the root itself rather than a looked-up child.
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

public final class DialogLineChangeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout llLine;

  @NonNull
  public final TextView tvLine01;

  @NonNull
  public final TextView tvLine02;

  @NonNull
  public final TextView tvLine03;

  @NonNull
  public final TextView tvLine04;

  private DialogLineChangeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout llLine, @NonNull TextView tvLine01, @NonNull TextView tvLine02,
      @NonNull TextView tvLine03, @NonNull TextView tvLine04) {
    this.rootView = rootView;
    this.llLine = llLine;
    this.tvLine01 = tvLine01;
    this.tvLine02 = tvLine02;
    this.tvLine03 = tvLine03;
    this.tvLine04 = tvLine04;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLineChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the root's layout_ attributes and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLineChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the call return the inflated RoundLinearLayout instead of the parent, so
    // bind gets the right view.
    View root = inflater.inflate(R.layout.dialog_line_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLineChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // llLine is not searched for: it is rootView cast, so llLine and getRoot() are the same
      // object. A root of another type throws ClassCastException here, before any child lookup and
      // without the missing-view message.
      RoundLinearLayout llLine = (RoundLinearLayout) rootView;

      id = R.id.tv_line01;
      TextView tvLine01 = rootView.findViewById(id);
      if (tvLine01 == null) {
        break missingId;
      }

      id = R.id.tv_line02;
      TextView tvLine02 = rootView.findViewById(id);
      if (tvLine02 == null) {
        break missingId;
      }

      id = R.id.tv_line03;
      TextView tvLine03 = rootView.findViewById(id);
      if (tvLine03 == null) {
        break missingId;
      }

      id = R.id.tv_line04;
      TextView tvLine04 = rootView.findViewById(id);
      if (tvLine04 == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so it cannot fail once execution
      // gets this far.
      return new DialogLineChangeBinding((RoundLinearLayout) rootView, llLine, tvLine01, tvLine02,
          tvLine03, tvLine04);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
