/*
 * Binds the ns_anchormessage_item2 layout, whose root is a RelativeLayout, to typed fields for its
 * text views, head image view and checkbox. bind checks the children by id one after another and
 * builds the holder only after all have been found. The first null lookup throws a
 * NullPointerException carrying that view's resource name. The root is exposed twice, through
 * getRoot and as the public rlItem.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AnchorHeadView;

public final class NsAnchormessageItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorContent;

  @NonNull
  public final AnchorHeadView anchorImage;

  @NonNull
  public final TextView anchorTime;

  @NonNull
  public final TextView anchorTitle;

  @NonNull
  public final ConstraintLayout headImageLayout;

  @NonNull
  public final CheckBox itemAnchorCheck;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvLiving;

  private NsAnchormessageItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorContent, @NonNull AnchorHeadView anchorImage,
      @NonNull TextView anchorTime, @NonNull TextView anchorTitle,
      @NonNull ConstraintLayout headImageLayout, @NonNull CheckBox itemAnchorCheck,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvLiving) {
    this.rootView = rootView;
    this.anchorContent = anchorContent;
    this.anchorImage = anchorImage;
    this.anchorTime = anchorTime;
    this.anchorTitle = anchorTitle;
    this.headImageLayout = headImageLayout;
    this.itemAnchorCheck = itemAnchorCheck;
    this.rlItem = rlItem;
    this.tvLiving = tvLiving;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchormessageItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchormessageItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ns_anchormessage_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchormessageItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from anywhere in this block skips the constructor and lands on the throw below, so
    // the return inside is the only way out without an exception.
    missingId: {
      id = R.id.anchor_content;
      TextView anchorContent = rootView.findViewById(R.id.anchor_content);
      if (anchorContent == null) {
        break missingId;
      }

      id = R.id.anchor_image;
      AnchorHeadView anchorImage = rootView.findViewById(R.id.anchor_image);
      if (anchorImage == null) {
        break missingId;
      }

      id = R.id.anchor_time;
      TextView anchorTime = rootView.findViewById(R.id.anchor_time);
      if (anchorTime == null) {
        break missingId;
      }

      id = R.id.anchor_title;
      TextView anchorTitle = rootView.findViewById(R.id.anchor_title);
      if (anchorTitle == null) {
        break missingId;
      }

      id = R.id.headImageLayout;
      ConstraintLayout headImageLayout = rootView.findViewById(R.id.headImageLayout);
      if (headImageLayout == null) {
        break missingId;
      }

      id = R.id.item_anchor_check;
      CheckBox itemAnchorCheck = rootView.findViewById(R.id.item_anchor_check);
      if (itemAnchorCheck == null) {
        break missingId;
      }

      // rlItem is not looked up but is the root itself, so no id is recorded and it cannot be
      // null; a root that is not a RelativeLayout fails this cast with a ClassCastException.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // tvLiving's id belongs to another package's R class, but findViewById still searches only
      // this root's subtree.
      id = com.zalvotia.ttad.video.R.id.tvLiving;
      TextView tvLiving = rootView.findViewById(com.zalvotia.ttad.video.R.id.tvLiving);
      if (tvLiving == null) {
        break missingId;
      }

      return new NsAnchormessageItem2Binding((RelativeLayout) rootView, anchorContent, anchorImage,
          anchorTime, anchorTitle, headImageLayout, itemAnchorCheck, rlItem, tvLiving);
    }
    // Checks run in order and the first break ends the search. For example, a layout lacking both
    // anchor_time and tvLiving reports only anchor_time, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
