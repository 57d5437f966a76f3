/*
 * Binds the bgView and send images of the layout_old_user_interaction_chat layout, together with
 * its ConstraintLayout root. The inflate methods build the tree and hand the root to bind, which
 * looks up each image and stops at the first one it cannot find. A caller that inflated the layout
 * some other way can pass the root to bind directly and get the same checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

/**
 * Holds the views of layout_old_user_interaction_chat. The layout comes from
 * com.ixvavel.sixninexiu.R, but the IDs below come from com.zalvotia.ttad.video.R.
 */
public final class LayoutOldUserInteractionChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView send;

  private LayoutOldUserInteractionChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView send) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOldUserInteractionChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOldUserInteractionChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with its full package because the imported R here refers to a different
    // package, whose layout resources are not used.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.layout_old_user_interaction_chat,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOldUserInteractionChatBinding bind(@NonNull View rootView) {
    int id;
    // If bgView is missing, the lookup for send is never tried.
    missingId: {
      // These IDs are taken from com.zalvotia.ttad.video.R, so they must equal the values the
      // layout assigns. Otherwise lookup returns null and bind throws.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutOldUserInteractionChatBinding((ConstraintLayout) rootView, bgView, send);
    }
    // Converts the failed ID into a name. An ID that these resources do not know makes
    // getResourceName throw Resources.NotFoundException before the exception below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
