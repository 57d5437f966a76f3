/*
 * Binds the im_layout_base layout: a LinearLayout root holding a header (back button, title,
 * friend icon and its wrapper) and a ViewFlipper content area. baseLayout is the root itself,
 * obtained by cast before any lookup. bind then finds six children by id in a fixed order and
 * throws naming the first one absent. The inflate overloads only produce the view tree and
 * optionally attach it before delegating to bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ImLayoutBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind never looks it up by id, so it cannot be the view reported
   * missing.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final RippleImageButton btnLeft;

  @NonNull
  public final ImageView friendIcon;

  @NonNull
  public final LinearLayout friendIconLl;

  /**
   * A ViewFlipper, which displays one of its children at a time.
   */
  @NonNull
  public final ViewFlipper layoutContainer;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final TextView tvTitle;

  private ImLayoutBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseLayout,
      @NonNull RippleImageButton btnLeft, @NonNull ImageView friendIcon,
      @NonNull LinearLayout friendIconLl, @NonNull ViewFlipper layoutContainer,
      @NonNull RelativeLayout layoutHead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.btnLeft = btnLeft;
    this.friendIcon = friendIcon;
    this.friendIconLl = friendIconLl;
    this.layoutContainer = layoutContainer;
    this.layoutHead = layoutHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImLayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.im_layout_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImLayoutBaseBinding bind(@NonNull View rootView) {
    // This cast comes before the labeled block, so a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    LinearLayout baseLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.btn_left;
      // RippleImageButton is this project's own widget class; a view with this id of another class
      // fails the implied cast here.
      RippleImageButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ImageView friendIcon = rootView.findViewById(id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_icon_ll;
      LinearLayout friendIconLl = rootView.findViewById(id);
      if (friendIconLl == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ViewFlipper layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as baseLayout.
      return new ImLayoutBaseBinding((LinearLayout) rootView, baseLayout, btnLeft, friendIcon,
          friendIconLl, layoutContainer, layoutHead, tvTitle);
    }
    // getResourceName turns the last attempted id into its package:type/entry form; a missing
    // tv_title, for example, yields a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
