/*
 * Binds the dialog_pact_hiht layout. inflate creates the view tree, then bind looks up the
 * required rl_bg layout and tv_confirm text view and stores them with the root in final fields. A
 * failed lookup stops binding with a NullPointerException that names the missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogPactHihtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvConfirm;

  private DialogPactHihtBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPactHihtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPactHihtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pact_hiht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPactHihtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path. id is
    // set before each lookup, so it always holds the id that was not found.
    missingId: {
      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(R.id.rl_bg);
      if (rlBg == null) {
        break missingId;
      }

      // This id is read from another package's R class. findViewById matches on the integer value
      // only, so the layout's view must carry that same value.
      id = com.zalvotia.oaid.R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(com.zalvotia.oaid.R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogPactHihtBinding((RelativeLayout) rootView, rlBg, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
