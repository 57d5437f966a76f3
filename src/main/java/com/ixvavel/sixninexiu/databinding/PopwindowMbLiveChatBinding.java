/*
 * Binds the popwindow_mb_live_chat layout: a LinearLayout root and three TextViews, tvBroad, tvFly
 * and tvPublic. inflate builds the tree and passes it to bind. bind locates the three children in
 * that order and returns a binding only when all are found, so callers can use every field without
 * null checks.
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

public final class PopwindowMbLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBroad;

  @NonNull
  public final TextView tvFly;

  @NonNull
  public final TextView tvPublic;

  private PopwindowMbLiveChatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBroad,
      @NonNull TextView tvFly, @NonNull TextView tvPublic) {
    this.rootView = rootView;
    this.tvBroad = tvBroad;
    this.tvFly = tvFly;
    this.tvPublic = tvPublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMbLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMbLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but not for attachment, so it returns the
    // layout root. Attaching afterwards, only when asked, keeps bind working on that root.
    View root = inflater.inflate(R.layout.popwindow_mb_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMbLiveChatBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for. If, say, tv_fly is missing, tv_broad has already
    // passed, id is R.id.tv_fly at the break, and tv_public is never looked up.
    missingId: {
      id = R.id.tv_broad;
      TextView tvBroad = rootView.findViewById(id);
      if (tvBroad == null) {
        break missingId;
      }

      id = R.id.tv_fly;
      TextView tvFly = rootView.findViewById(id);
      if (tvFly == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = rootView.findViewById(id);
      if (tvPublic == null) {
        break missingId;
      }

      return new PopwindowMbLiveChatBinding((LinearLayout) rootView, tvBroad, tvFly, tvPublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
