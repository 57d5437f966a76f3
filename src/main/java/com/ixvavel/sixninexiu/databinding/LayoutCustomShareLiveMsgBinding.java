/*
 * Binds the views of the shared live-room message layout to typed fields, so callers reach the
 * anchor image, the cover, the info text and the nickname without repeated lookups. Both inflate
 * overloads pass the inflated root to bind. bind looks up each required child by ID in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. When all four are
 * found, it wraps the root and the children in a new instance whose fields never change.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.welretia.picture.ui.widget.PressedImageView;

/**
 * 分享直播间消息view(holder)
 */
public final class LayoutCustomShareLiveMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final PressedImageView ivCover;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNickname;

  private LayoutCustomShareLiveMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnchor, @NonNull PressedImageView ivCover, @NonNull TextView tvInfo,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.ivCover = ivCover;
    this.tvInfo = tvInfo;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomShareLiveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomShareLiveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left
    // false here and done by hand just below.
    View root = inflater.inflate(R.layout.layout_custom_share_live_msg, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomShareLiveMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the ID of
    // the view that was not found.
    missingId: {
      id = R.id.iv_anchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      PressedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutCustomShareLiveMsgBinding((LinearLayout) rootView, ivAnchor, ivCover,
          tvInfo, tvNickname);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tv_info gives a
    // name ending in id/tv_info rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
