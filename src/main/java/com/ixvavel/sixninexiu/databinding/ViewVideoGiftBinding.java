/*
 * Binds the view_video_gift layout to typed fields. Both inflate overloads build the view tree
 * from that layout resource and pass it to bind, which looks up six child views by id and stores
 * them, with the root, in one instance whose fields are final. A caller can also call bind
 * directly on a root it already inflated; every path ends in bind, so a layout lacking any
 * required id fails the same way.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewVideoGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHug;

  @NonNull
  public final ImageView ivNoNotification;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final ImageView moreDialog;

  @NonNull
  public final RelativeLayout videoView;

  private ViewVideoGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHug, @NonNull ImageView ivNoNotification, @NonNull LinearLayout llBt,
      @NonNull ImageView moreDialog, @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHug = ivHug;
    this.ivNoNotification = ivNoNotification;
    this.llBt = llBt;
    this.moreDialog = moreDialog;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the view; attaching is done by addView below, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id whose view came
    // back null; because lookups run in this fixed order, the first absent id is the one reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHug;
      ImageView ivHug = (ImageView) rootView.findViewById(id);
      if (ivHug == null) {
        break missingId;
      }

      id = R.id.ivNoNotification;
      ImageView ivNoNotification = (ImageView) rootView.findViewById(id);
      if (ivNoNotification == null) {
        break missingId;
      }

      id = R.id.llBt;
      LinearLayout llBt = (LinearLayout) rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.moreDialog;
      ImageView moreDialog = (ImageView) rootView.findViewById(id);
      if (moreDialog == null) {
        break missingId;
      }

      id = R.id.videoView;
      RelativeLayout videoView = (RelativeLayout) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new ViewVideoGiftBinding((RelativeLayout) rootView, ivClose, ivHug, ivNoNotification,
          llBt, moreDialog, videoView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
