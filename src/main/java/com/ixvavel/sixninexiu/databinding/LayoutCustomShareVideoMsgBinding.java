/*
 * Binds the views of the shared-video message layout: the cover image, the circular head view, the
 * nickname and the title. Each inflate overload inflates the layout and hands the root to bind.
 * bind finds the four children in order and builds an instance holding them, or throws
 * NullPointerException as soon as one ID has no match. A binding is a fixed snapshot of one
 * inflated tree, so each inflation needs its own instance.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.welretia.picture.ui.widget.PressedImageView;

/**
 * 分享视频的消息view(holder)
 */
public final class LayoutCustomShareVideoMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressedImageView ivCover;

  @NonNull
  public final CircleImageFrameView ivHead;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomShareVideoMsgBinding(@NonNull LinearLayout rootView,
      @NonNull PressedImageView ivCover, @NonNull CircleImageFrameView ivHead,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomShareVideoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomShareVideoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, so the optional addView below is the only place the
    // root joins the parent.
    View root = inflater.inflate(R.layout.layout_custom_share_video_msg, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomShareVideoMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id left
    // at the failed lookup.
    missingId: {
      id = R.id.iv_cover;
      PressedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageFrameView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view. The root cast fails with
      // ClassCastException if the root is of another type.
      return new LayoutCustomShareVideoMsgBinding((LinearLayout) rootView, ivCover, ivHead,
          tvNickname, tvTitle);
    }
    // Builds the error text from the resource name of the ID that had no match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
