/*
 * Binds the dialog_web_activity layout, which has a RelativeLayout root, to typed fields: inflate
 * loads the layout and hands its root to bind, which looks up seven children by ID and builds the
 * instance. rlRootView is the root itself, not a child, so it and getRoot() return the same
 * object. bind throws NullPointerException naming the first missing ID, so a constructed binding
 * has every field set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;

public final class DialogWebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareButton;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RoundRelativeLayout rlTitlebar;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBanner;

  private DialogWebActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareButton, @NonNull RippleImageButton leftBtn,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlRootView,
      @NonNull RoundRelativeLayout rlTitlebar, @NonNull RelativeLayout rlWeb, @NonNull TextView title,
      @NonNull View viewBanner) {
    this.rootView = rootView;
    this.ivShareButton = ivShareButton;
    this.leftBtn = leftBtn;
    this.pbLoading = pbLoading;
    this.rlRootView = rlRootView;
    this.rlTitlebar = rlTitlebar;
    this.rlWeb = rlWeb;
    this.title = title;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent build the root's LayoutParams while
    // inflate still returns the root; addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_share_button;
      ImageView ivShareButton = rootView.findViewById(id);
      if (ivShareButton == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root itself is used, with no findViewById call and so no null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_titlebar;
      RoundRelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_banner;
      View viewBanner = rootView.findViewById(id);
      if (viewBanner == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so the constructor receives the same object
      // twice.
      return new DialogWebActivityBinding((RelativeLayout) rootView, ivShareButton, leftBtn,
          pbLoading, rlRootView, rlTitlebar, rlWeb, title, viewBanner);
    }
    // id holds the last ID tried, which is the missing one: if left_btn is absent, iv_share_button
    // passed, id equals R.id.left_btn and the message names left_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
