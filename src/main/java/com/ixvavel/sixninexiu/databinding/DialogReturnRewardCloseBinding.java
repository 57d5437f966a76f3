/*
 * Wraps the dialog_return_reward_close layout, whose LinearLayout root holds a single required
 * text view, tv_affirm. The inflate overloads create the tree and hand it to bind, which is the
 * only place that checks the view exists and builds the binding.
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

public final class DialogReturnRewardCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAffirm;

  private DialogReturnRewardCloseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAffirm) {
    this.rootView = rootView;
    this.tvAffirm = tvAffirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnRewardCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnRewardCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only attach step; passing attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_return_reward_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnRewardCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_affirm;
      // findViewById searches rootView itself and all its descendants. Null here makes the method
      // throw a NullPointerException naming tv_affirm by its resource name.
      TextView tvAffirm = rootView.findViewById(id);
      if (tvAffirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even though
      // the child was found.
      return new DialogReturnRewardCloseBinding((LinearLayout) rootView, tvAffirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
