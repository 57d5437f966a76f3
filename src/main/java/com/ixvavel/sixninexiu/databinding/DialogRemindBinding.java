/*
 * Binds the dialog_remind layout, a LinearLayout root holding a title text view and two rounded
 * text views used as buttons. Both inflate overloads only build the view tree and pass it to bind.
 * bind alone checks that all three children exist, and throws if any of them is missing.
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

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogRemindBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching happens only in the next step, and there attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cancel and confirm ids are read from the imported R class of another package. tv_title
      // and the layout use this app's own R, so the lookup works only if the inflated layout
      // carries views with those id values.
      id = R.id.tv_cancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRemindBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
