/*
 * Binds the attention video list item, whose root is a LinearLayout, to five typed child views:
 * two rounded images, a topic text view and two plain text views. inflate creates the tree from
 * the item_attention_video_list layout and hands it to bind. bind looks up each child by id in a
 * fixed order and throws on the first absent one, naming it in the message. Callers then read the
 * public final fields directly and get the root through getRoot.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.TopicTextView;

public final class ItemAttentionVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemAttentionContentIv;

  @NonNull
  public final TopicTextView itemAttentionContentTv;

  @NonNull
  public final RoundedImageView itemAttentionHeadIv;

  @NonNull
  public final TextView itemAttentionNameTv;

  @NonNull
  public final TextView itemAttentionWatchTv;

  /**
   * Only bind calls this, after confirming that each of the five views exists.
   */
  private ItemAttentionVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemAttentionContentIv,
      @NonNull TopicTextView itemAttentionContentTv,
      @NonNull RoundedImageView itemAttentionHeadIv, @NonNull TextView itemAttentionNameTv,
      @NonNull TextView itemAttentionWatchTv) {
    this.rootView = rootView;
    this.itemAttentionContentIv = itemAttentionContentIv;
    this.itemAttentionContentTv = itemAttentionContentTv;
    this.itemAttentionHeadIv = itemAttentionHeadIv;
    this.itemAttentionNameTv = itemAttentionNameTv;
    this.itemAttentionWatchTv = itemAttentionWatchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps whatever layout params the inflater gives it without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_attention_video_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast to one when the binding is built.
   */
  @NonNull
  public static ItemAttentionVideoListBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before every lookup, so breaking out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.item_attention_content_iv;
      RoundedImageView itemAttentionContentIv = (RoundedImageView) rootView.findViewById(id);
      if (itemAttentionContentIv == null) {
        break missingId;
      }

      id = R.id.item_attention_content_tv;
      TopicTextView itemAttentionContentTv = (TopicTextView) rootView.findViewById(id);
      if (itemAttentionContentTv == null) {
        break missingId;
      }

      id = R.id.item_attention_head_iv;
      RoundedImageView itemAttentionHeadIv = (RoundedImageView) rootView.findViewById(id);
      if (itemAttentionHeadIv == null) {
        break missingId;
      }

      id = R.id.item_attention_name_tv;
      TextView itemAttentionNameTv = (TextView) rootView.findViewById(id);
      if (itemAttentionNameTv == null) {
        break missingId;
      }

      id = R.id.item_attention_watch_tv;
      TextView itemAttentionWatchTv = (TextView) rootView.findViewById(id);
      if (itemAttentionWatchTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so no field is ever null.
      return new ItemAttentionVideoListBinding((LinearLayout) rootView, itemAttentionContentIv,
          itemAttentionContentTv, itemAttentionHeadIv, itemAttentionNameTv, itemAttentionWatchTv);
    }
    // Converts the failing id to its resource name, so the exception says which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
