/*
 * Holds references to the nine child views of the item_reallove_anchor_header layout, among them a
 * MyToggleButton, several TextViews, an ImageView and two plain Views. The static inflate methods
 * create the tree and defer to bind. Bind looks up each child in turn and throws
 * NullPointerException naming the first id not found. One lookup, view_line, uses an id from a
 * separate R class, so that id must resolve to a view inside this layout for binding to succeed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MyToggleButton;

public final class ItemRealloveAnchorHeaderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(). It is the same object the inflate methods produced
   * or the caller passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRealloveUserTag;

  /**
   * Must be a MyToggleButton or subclass. bind assigns the findViewById result to this type, so
   * any other class under that id throws ClassCastException.
   */
  @NonNull
  public final MyToggleButton toggleReallovePush;

  @NonNull
  public final TextView tvRealloveJoinmore;

  @NonNull
  public final TextView tvRealloveLovenameHeader;

  @NonNull
  public final TextView txtRealloveExpeLoss;

  @NonNull
  public final TextView txtRealloveExpeLossRemind;

  @NonNull
  public final TextView txtRealloveWear;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so the only way to get an instance is bind, after all nine lookups have returned
   * non-null.
   */
  private ItemRealloveAnchorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRealloveUserTag, @NonNull MyToggleButton toggleReallovePush,
      @NonNull TextView tvRealloveJoinmore, @NonNull TextView tvRealloveLovenameHeader,
      @NonNull TextView txtRealloveExpeLoss, @NonNull TextView txtRealloveExpeLossRemind,
      @NonNull TextView txtRealloveWear, @NonNull View viewLine, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivRealloveUserTag = ivRealloveUserTag;
    this.toggleReallovePush = toggleReallovePush;
    this.tvRealloveJoinmore = tvRealloveJoinmore;
    this.tvRealloveLovenameHeader = tvRealloveLovenameHeader;
    this.txtRealloveExpeLoss = txtRealloveExpeLoss;
    this.txtRealloveExpeLossRemind = txtRealloveExpeLossRemind;
    this.txtRealloveWear = txtRealloveWear;
    this.viewLine = viewLine;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealloveAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealloveAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own ConstraintLayout. Passing
    // true would make inflate return parent, which bind would then cast and search.
    View root = inflater.inflate(R.layout.item_reallove_anchor_header, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealloveAnchorHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labeled block with id set to the lookup that failed, skipping the
    // return. The order of lookups fixes which id is named when several are absent.
    missingId: {
      id = R.id.iv_reallove_user_tag;
      ImageView ivRealloveUserTag = rootView.findViewById(R.id.iv_reallove_user_tag);
      if (ivRealloveUserTag == null) {
        break missingId;
      }

      id = R.id.toggle_reallove_push;
      MyToggleButton toggleReallovePush = rootView.findViewById(R.id.toggle_reallove_push);
      if (toggleReallovePush == null) {
        break missingId;
      }

      id = R.id.tv_reallove_joinmore;
      TextView tvRealloveJoinmore = rootView.findViewById(R.id.tv_reallove_joinmore);
      if (tvRealloveJoinmore == null) {
        break missingId;
      }

      id = R.id.tv_reallove_lovename_header;
      TextView tvRealloveLovenameHeader = rootView.findViewById(R.id.tv_reallove_lovename_header);
      if (tvRealloveLovenameHeader == null) {
        break missingId;
      }

      id = R.id.txt_reallove_expe_loss;
      TextView txtRealloveExpeLoss = rootView.findViewById(R.id.txt_reallove_expe_loss);
      if (txtRealloveExpeLoss == null) {
        break missingId;
      }

      id = R.id.txt_reallove_expe_loss_remind;
      TextView txtRealloveExpeLossRemind = rootView.findViewById(R.id.txt_reallove_expe_loss_remind);
      if (txtRealloveExpeLossRemind == null) {
        break missingId;
      }

      id = R.id.txt_reallove_wear;
      TextView txtRealloveWear = rootView.findViewById(R.id.txt_reallove_wear);
      if (txtRealloveWear == null) {
        break missingId;
      }

      // This id is taken from com.zalvotia.ttad.video.R, not this package's R. The lookup and any
      // error message use that class's value.
      id = com.zalvotia.ttad.video.R.id.view_line;
      View viewLine = rootView.findViewById(com.zalvotia.ttad.video.R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(R.id.view_space);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded. The ConstraintLayout cast can still throw
      // ClassCastException if the root is some other type.
      return new ItemRealloveAnchorHeaderBinding((ConstraintLayout) rootView, ivRealloveUserTag,
          toggleReallovePush, tvRealloveJoinmore, tvRealloveLovenameHeader, txtRealloveExpeLoss,
          txtRealloveExpeLossRemind, txtRealloveWear, viewLine, viewSpace);
    }
    // getResourceName returns the package:type/entry form, so the message shows which package the
    // failing id came from. This matters for the view_line lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
