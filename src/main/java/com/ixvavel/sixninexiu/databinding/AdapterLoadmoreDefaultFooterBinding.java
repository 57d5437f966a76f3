/*
 * Binds the adapter_loadmore_default_footer layout: a LinearLayout with an end text, a progress
 * bar, a text view and a FrameLayout with ID load_more_load_fail_view. inflate creates the tree
 * and attaches it only when asked, then bind finds the four children by ID in order and wraps them
 * with the root. The parent field holds the root view itself, not the ViewGroup passed to inflate.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class AdapterLoadmoreDefaultFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adapterLoadmoreDefaultFooterEndTv;

  @NonNull
  public final ProgressBar adapterLoadmoreDefaultFooterProgressbar;

  @NonNull
  public final TextView adapterLoadmoreDefaultFooterTv;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout parent;

  private AdapterLoadmoreDefaultFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adapterLoadmoreDefaultFooterEndTv,
      @NonNull ProgressBar adapterLoadmoreDefaultFooterProgressbar,
      @NonNull TextView adapterLoadmoreDefaultFooterTv,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.adapterLoadmoreDefaultFooterEndTv = adapterLoadmoreDefaultFooterEndTv;
    this.adapterLoadmoreDefaultFooterProgressbar = adapterLoadmoreDefaultFooterProgressbar;
    this.adapterLoadmoreDefaultFooterTv = adapterLoadmoreDefaultFooterTv;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate parameter named parent is the container used for attaching. It has nothing to do
    // with the binding's parent field.
    View root = inflater.inflate(R.layout.adapter_loadmore_default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadmoreDefaultFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the four children is required. The order here decides which ID the exception names
      // when several are absent.
      id = R.id.adapter_loadmore_default_footer_end_tv;
      TextView adapterLoadmoreDefaultFooterEndTv = rootView.findViewById(id);
      if (adapterLoadmoreDefaultFooterEndTv == null) {
        break missingId;
      }

      id = R.id.adapter_loadmore_default_footer_progressbar;
      ProgressBar adapterLoadmoreDefaultFooterProgressbar = rootView.findViewById(id);
      if (adapterLoadmoreDefaultFooterProgressbar == null) {
        break missingId;
      }

      id = R.id.adapter_loadmore_default_footer_tv;
      TextView adapterLoadmoreDefaultFooterTv = rootView.findViewById(id);
      if (adapterLoadmoreDefaultFooterTv == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = rootView.findViewById(id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      LinearLayout parent = (LinearLayout) rootView;

      // rootView and parent are the same LinearLayout, so getRoot and the parent field return one
      // object.
      return new AdapterLoadmoreDefaultFooterBinding((LinearLayout) rootView,
          adapterLoadmoreDefaultFooterEndTv, adapterLoadmoreDefaultFooterProgressbar,
          adapterLoadmoreDefaultFooterTv, loadMoreLoadFailView, parent);
    }
    // For instance, if only load_more_load_fail_view is missing, the first three lookups pass and
    // the message names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
