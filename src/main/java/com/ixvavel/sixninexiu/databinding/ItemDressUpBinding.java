/*
 * Binds the item_dress_up layout, whose CardView root doubles as clDressupContainer. It holds nine
 * children found by ID and an included layout wrapped in its own LayoutMyDressupBubbleBinding. The
 * inflate overloads create the tree and call bind. bind checks the children in a fixed order and
 * stops at the first one missing, throwing a NullPointerException that names its ID. Otherwise it
 * passes every view and the nested binding to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding for the item_dress_up layout.
 * /res/layout/item_dress_up.xml
 */
public final class ItemDressUpBinding implements ViewBinding {
  /**
   * Same object as clDressupContainer, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView clDressupContainer;

  @NonNull
  public final ConstraintLayout clDressupCover;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivDressupCover;

  @NonNull
  public final ImageView ivDressupInfocardCircle;

  @NonNull
  public final ImageView ivDressupLocked;

  /**
   * Holds a nested binding for the included bubble layout rather than a raw view, so that layout's
   * children are reached through this field.
   */
  @NonNull
  public final LayoutMyDressupBubbleBinding layoutBubble;

  @NonNull
  public final SVGAImageView svgaDressupFrame;

  @NonNull
  public final TextView tvDressupName;

  @NonNull
  public final TextView tvDressupPrice;

  @NonNull
  public final RoundTextView tvDressupState;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ItemDressUpBinding(@NonNull CardView rootView, @NonNull CardView clDressupContainer,
      @NonNull ConstraintLayout clDressupCover, @NonNull ImageView ivAvatarFrame,
      @NonNull ImageView ivDressupCover, @NonNull ImageView ivDressupInfocardCircle,
      @NonNull ImageView ivDressupLocked, @NonNull LayoutMyDressupBubbleBinding layoutBubble,
      @NonNull SVGAImageView svgaDressupFrame, @NonNull TextView tvDressupName,
      @NonNull TextView tvDressupPrice, @NonNull RoundTextView tvDressupState) {
    this.rootView = rootView;
    this.clDressupContainer = clDressupContainer;
    this.clDressupCover = clDressupCover;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivDressupCover = ivDressupCover;
    this.ivDressupInfocardCircle = ivDressupInfocardCircle;
    this.ivDressupLocked = ivDressupLocked;
    this.layoutBubble = layoutBubble;
    this.svgaDressupFrame = svgaDressupFrame;
    this.tvDressupName = tvDressupName;
    this.tvDressupPrice = tvDressupPrice;
    this.tvDressupState = tvDressupState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so the inflater only uses parent for layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the container, so no lookup is made; this cast runs before any ID check, so a
      // root of another type fails with ClassCastException first.
      CardView clDressupContainer = (CardView) rootView;

      id = R.id.cl_dressup_cover;
      ConstraintLayout clDressupCover = rootView.findViewById(R.id.cl_dressup_cover);
      if (clDressupCover == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ImageView ivAvatarFrame = rootView.findViewById(R.id.iv_avatar_frame);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_dressup_cover;
      ImageView ivDressupCover = rootView.findViewById(R.id.iv_dressup_cover);
      if (ivDressupCover == null) {
        break missingId;
      }

      id = R.id.iv_dressup_infocard_circle;
      ImageView ivDressupInfocardCircle = rootView.findViewById(R.id.iv_dressup_infocard_circle);
      if (ivDressupInfocardCircle == null) {
        break missingId;
      }

      id = R.id.iv_dressup_locked;
      ImageView ivDressupLocked = rootView.findViewById(R.id.iv_dressup_locked);
      if (ivDressupLocked == null) {
        break missingId;
      }

      // The included layout's root carries the layout_bubble ID. Only when it is found is it
      // handed to LayoutMyDressupBubbleBinding.bind, and that result, not the raw view, goes to
      // the constructor.
      id = R.id.layout_bubble;
      View layoutBubble = rootView.findViewById(R.id.layout_bubble);
      if (layoutBubble == null) {
        break missingId;
      }
      LayoutMyDressupBubbleBinding binding_layoutBubble = LayoutMyDressupBubbleBinding.bind(layoutBubble);

      id = R.id.svga_dressup_frame;
      SVGAImageView svgaDressupFrame = rootView.findViewById(R.id.svga_dressup_frame);
      if (svgaDressupFrame == null) {
        break missingId;
      }

      id = R.id.tv_dressup_name;
      TextView tvDressupName = rootView.findViewById(R.id.tv_dressup_name);
      if (tvDressupName == null) {
        break missingId;
      }

      id = R.id.tv_dressup_price;
      TextView tvDressupPrice = rootView.findViewById(R.id.tv_dressup_price);
      if (tvDressupPrice == null) {
        break missingId;
      }

      id = R.id.tv_dressup_state;
      // findViewById is generic, so a view with this ID that is not a RoundTextView throws
      // ClassCastException here instead of yielding null.
      RoundTextView tvDressupState = rootView.findViewById(R.id.tv_dressup_state);
      if (tvDressupState == null) {
        break missingId;
      }

      // Every local is non-null at this point, because each null check above breaks out before
      // reaching here.
      return new ItemDressUpBinding((CardView) rootView, clDressupContainer, clDressupCover,
          ivAvatarFrame, ivDressupCover, ivDressupInfocardCircle, ivDressupLocked,
          binding_layoutBubble, svgaDressupFrame, tvDressupName, tvDressupPrice, tvDressupState);
    }
    // id still holds the ID of the lookup that failed; for example, if iv_dressup_locked is
    // missing, the message names that entry, and views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
