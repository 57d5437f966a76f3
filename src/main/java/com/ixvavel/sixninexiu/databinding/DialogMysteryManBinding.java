/*
 * Binds the three children of the dialog_mystery_man layout, a rounded frame container and two
 * text views, to typed fields under a RelativeLayout root. inflate creates the layout and
 * delegates to bind, which either resolves every child or throws, so every field of a built
 * instance is non-null.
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
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;

public final class DialogMysteryManBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundAngleFrameLayout rlRootLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOut;

  private DialogMysteryManBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleFrameLayout rlRootLayout, @NonNull TextView tvMore,
      @NonNull TextView tvOut) {
    this.rootView = rootView;
    this.rlRootLayout = rlRootLayout;
    this.tvMore = tvMore;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMysteryManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMysteryManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Asking to attach
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_mystery_man, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMysteryManBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rl_root_layout, tv_more, then tv_out, and the first null breaks out with id
    // still set to that view's id. A layout that lacks tv_more therefore reports tv_more and never
    // searches for tv_out.
    missingId: {
      id = R.id.rl_root_layout;
      RoundAngleFrameLayout rlRootLayout = rootView.findViewById(id);
      if (rlRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a RelativeLayout.
      return new DialogMysteryManBinding((RelativeLayout) rootView, rlRootLayout, tvMore, tvOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
