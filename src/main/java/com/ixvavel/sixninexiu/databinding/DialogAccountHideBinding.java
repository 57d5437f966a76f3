/*
 * Gives typed access to the children of the dialog_account_hide layout, so callers do not repeat
 * view lookups. An instance comes either from inflate, which builds the layout and passes its root
 * to bind, or from bind called directly on a tree that is already inflated. bind finds all four
 * required children by id and fails as a whole on the first one it cannot find, so every returned
 * binding holds non-null views. The root must be a RoundLinearLayout, because bind casts it to
 * that type.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogAccountHideBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llOnLine;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvOnLine;

  private DialogAccountHideBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llHide, @NonNull LinearLayout llOnLine, @NonNull TextView tvHide,
      @NonNull TextView tvOnLine) {
    this.rootView = rootView;
    this.llHide = llHide;
    this.llOnLine = llOnLine;
    this.tvHide = tvHide;
    this.tvOnLine = tvOnLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    // Returns the stored root with its concrete RoundLinearLayout type, narrowing the View return
    // type of the interface.
    return rootView;
  }

  @NonNull
  public static DialogAccountHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The inflater gets parent only for layout parameters and
    // never attaches, and the addView below does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountHideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llHide;
      LinearLayout llHide = rootView.findViewById(id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.llOnLine;
      LinearLayout llOnLine = rootView.findViewById(id);
      if (llOnLine == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvOnLine;
      TextView tvOnLine = rootView.findViewById(id);
      if (tvOnLine == null) {
        break missingId;
      }

      return new DialogAccountHideBinding((RoundLinearLayout) rootView, llHide, llOnLine, tvHide,
          tvOnLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
