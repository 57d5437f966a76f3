/*
 * Binds the ns_share_item layout: a LinearLayout root with an inner LinearLayout, an ImageView and
 * a TextView. inflate builds the tree, optionally adds it to parent, then calls bind. bind checks
 * ll_item, shareStyle_icon and shareStyle_text in that order, and throws a NullPointerException
 * naming the first one missing.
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

public final class NsShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also matches the root itself. If the root carries the id ll_item, this field and
   * rootView refer to the same object.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView shareStyleIcon;

  @NonNull
  public final TextView shareStyleText;

  private NsShareItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView shareStyleIcon, @NonNull TextView shareStyleText) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.shareStyleIcon = shareStyleIcon;
    this.shareStyleText = shareStyleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params without
    // attaching it. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.ns_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      // The id names use mixed case, as in shareStyle_icon, and the lookup must match those names
      // exactly.
      id = R.id.shareStyle_icon;
      ImageView shareStyleIcon = rootView.findViewById(id);
      if (shareStyleIcon == null) {
        break missingId;
      }

      id = R.id.shareStyle_text;
      TextView shareStyleText = rootView.findViewById(id);
      if (shareStyleText == null) {
        break missingId;
      }

      // Every field handed to the constructor has already passed a null check, which is what lets
      // the public fields stay @NonNull.
      return new NsShareItemBinding((LinearLayout) rootView, llItem, shareStyleIcon,
          shareStyleText);
    }
    // If ll_item and shareStyle_icon exist but shareStyle_text does not, id holds
    // R.id.shareStyle_text, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
