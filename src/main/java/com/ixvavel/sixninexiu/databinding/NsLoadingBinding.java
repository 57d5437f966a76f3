/*
 * Wraps the ns_loading layout, a RelativeLayout root holding a ProgressBar and a tip TextView.
 * inflate loads the layout and passes its root to bind, which finds pb_loading and then
 * tipTextView by id. Either one missing stops binding, so both fields are non-null on any
 * instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ProgressBar here, while the pb_loading view in NsMaintabActivityBinding is an
   * ImageView. Each binding looks the id up only within its own inflated root.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tipTextView;

  private NsLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not the parent, which is what bind requires.
    // Attaching with a null parent would fail in addView.
    View root = inflater.inflate(R.layout.ns_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new NsLoadingBinding((RelativeLayout) rootView, pbLoading, tipTextView);
    }
    // If pb_loading is found but tipTextView is not, id was last set to R.id.tipTextView, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
