/*
 * Holds the views of the dialog_start_live layout in final fields: a RelativeLayout root with a
 * FrameLayout, an ImageView, a TextView and two LinearLayouts beneath it. inflate builds the
 * layout and hands its root to bind, which looks up all five views and builds the object, or
 * throws naming the first view it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogStartLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final LinearLayout llShootVideo;

  @NonNull
  public final LinearLayout llStartLive;

  @NonNull
  public final TextView tvLive;

  private DialogStartLiveBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flClose,
      @NonNull ImageView ivLive, @NonNull LinearLayout llShootVideo,
      @NonNull LinearLayout llStartLive, @NonNull TextView tvLive) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivLive = ivLive;
    this.llShootVideo = llShootVideo;
    this.llStartLive = llStartLive;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached; the
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A lookup that returns null breaks out of the labeled block with id still set to that
      // view's id; leaving the block early is the only way to reach the throw at its end.
      id = R.id.fl_close;
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = rootView.findViewById(id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ll_shoot_video;
      LinearLayout llShootVideo = rootView.findViewById(id);
      if (llShootVideo == null) {
        break missingId;
      }

      id = R.id.ll_start_live;
      LinearLayout llStartLive = rootView.findViewById(id);
      if (llStartLive == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if rootView is of another class, even
      // when all five views were found.
      return new DialogStartLiveBinding((RelativeLayout) rootView, flClose, ivLive, llShootVideo,
          llStartLive, tvLive);
    }
    // The message carries the resource name, such as the one for ll_start_live when that row is
    // absent, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
