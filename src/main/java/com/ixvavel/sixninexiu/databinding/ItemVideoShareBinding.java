/*
 * Inflates the item_video_share layout, whose LinearLayout root holds an icon and a label, and
 * exposes those views as fields. bind finds the icon, takes the root itself as llItem, then finds
 * the label, and throws if either lookup misses. inflate wraps inflation plus bind for callers
 * that do not already have a tree.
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

/**
 * 视频分享Item
 */
public final class ItemVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView: bind stores the cast root here rather than looking it up by ID.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvText;

  private ItemVideoShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.item_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when iv_icon was found.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and llItem are passed as the same reference, so either field refers to the whole
      // item.
      return new ItemVideoShareBinding((LinearLayout) rootView, ivIcon, llItem, tvText);
    }
    // Example: with iv_icon present and tv_text absent, id holds R.id.tv_text, so the message
    // names tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
