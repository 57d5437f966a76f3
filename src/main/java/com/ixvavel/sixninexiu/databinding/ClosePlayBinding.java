/*
 * Holds typed references to the views of the close_play layout, so callers skip repeated id
 * lookups. Both inflate overloads end in bind. bind looks up the four child views in a fixed
 * order. It then either returns a binding with all of them or throws an exception that names the
 * first id it could not find.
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

public final class ClosePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUserToken;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ClosePlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TextView tvAffirm, @NonNull TextView tvCancel, @NonNull TextView tvUserToken) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvUserToken = tvUserToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the root joins the parent only through the addView call
    // below. Passing the parent still lets its layout parameters apply to the inflated root.
    View root = inflater.inflate(R.layout.close_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosePlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      TextView tvAffirm = rootView.findViewById(id);
      if (tvAffirm == null) {
        break missingId;
      }

      // This id is read from com.zalvotia.oaid.R, not this package's R. The view is found only if
      // that constant equals the id used in the layout.
      id = com.zalvotia.oaid.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_user_token;
      TextView tvUserToken = rootView.findViewById(id);
      if (tvUserToken == null) {
        break missingId;
      }

      // This line runs only after all four lookups succeed. The cast requires the layout's
      // outermost element to be a LinearLayout; any other root type throws ClassCastException.
      return new ClosePlayBinding((LinearLayout) rootView, llBtn, tvAffirm, tvCancel, tvUserToken);
    }
    // After the labelled break, id holds the lookup that failed. For example, if ll_btn exists but
    // tv_affirm does not, the message names tv_affirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
