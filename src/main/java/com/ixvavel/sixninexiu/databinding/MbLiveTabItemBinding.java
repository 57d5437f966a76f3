/*
 * Gives typed access to the four required child views of the mb_live_tab_item layout: two image
 * views and two text views. Both inflate overloads end in bind. bind looks up each child by
 * resource ID once, so callers avoid repeated findViewById calls, and it returns an instance only
 * when every child is found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbLiveTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final ImageView ivTabImage;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView selectToken;

  private MbLiveTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIco,
      @NonNull ImageView ivTabImage, @NonNull TextView selectTitle, @NonNull TextView selectToken) {
    this.rootView = rootView;
    this.ivIco = ivIco;
    this.ivTabImage = ivTabImage;
    this.selectTitle = selectTitle;
    this.selectToken = selectToken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and the view
    // is not attached here. The addView call below does the attaching, so attachToParent set to
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.mb_live_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveTabItemBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so a break leaves the ID of the first view
    // not found. For example, if iv_ico is found and iv_tab_image is not, the exception names
    // iv_tab_image.
    int id;
    missingId: {
      id = R.id.iv_ico;
      ImageView ivIco = rootView.findViewById(id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.iv_tab_image;
      ImageView ivTabImage = rootView.findViewById(id);
      if (ivTabImage == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.select_token;
      TextView selectToken = rootView.findViewById(id);
      if (selectToken == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new MbLiveTabItemBinding((RelativeLayout) rootView, ivIco, ivTabImage, selectTitle,
          selectToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
