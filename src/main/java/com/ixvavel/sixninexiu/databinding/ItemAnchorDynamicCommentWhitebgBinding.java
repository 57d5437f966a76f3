/*
 * Binds the item_anchor_dynamic_comment_whitebg layout, whose root is a ConstraintLayout, to final
 * typed view references. Unlike ItemAnchorDynamicCommentBinding it has no itemComment view and
 * adds itemCommentNameTv and nobleImg, but it is built the same way. inflate hands the tree to
 * bind, and bind looks up ten children by id in a fixed order. bind throws a NullPointerException
 * naming the first absent id, or calls the private constructor once all are found.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemAnchorDynamicCommentWhitebgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name, so it and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout itemAnchorDynamicCommentLayout;

  @NonNull
  public final TextView itemCommentBackTv;

  @NonNull
  public final TextView itemCommentDeleteTv;

  /**
   * RoundTextView, like sendAnchorTagTv; a layout that declares another class under either id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundTextView itemCommentLineView;

  @NonNull
  public final TextView itemCommentNameTv;

  /**
   * The imported RoundedImageView type; the layout must declare that class here for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final TextView receiveTime;

  @NonNull
  public final RoundTextView sendAnchorTagTv;

  @NonNull
  public final TextView sendContent;

  @NonNull
  public final TextView sendName;

  /**
   * Private, so instances come only from bind, after every lookup has been checked for null.
   */
  private ItemAnchorDynamicCommentWhitebgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAnchorDynamicCommentLayout,
      @NonNull TextView itemCommentBackTv, @NonNull TextView itemCommentDeleteTv,
      @NonNull RoundTextView itemCommentLineView, @NonNull TextView itemCommentNameTv,
      @NonNull RoundedImageView ivHeader, @NonNull ImageView nobleImg,
      @NonNull TextView receiveTime, @NonNull RoundTextView sendAnchorTagTv,
      @NonNull TextView sendContent, @NonNull TextView sendName) {
    this.rootView = rootView;
    this.itemAnchorDynamicCommentLayout = itemAnchorDynamicCommentLayout;
    this.itemCommentBackTv = itemCommentBackTv;
    this.itemCommentDeleteTv = itemCommentDeleteTv;
    this.itemCommentLineView = itemCommentLineView;
    this.itemCommentNameTv = itemCommentNameTv;
    this.ivHeader = ivHeader;
    this.nobleImg = nobleImg;
    this.receiveTime = receiveTime;
    this.sendAnchorTagTv = sendAnchorTagTv;
    this.sendContent = sendContent;
    this.sendName = sendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorDynamicCommentWhitebgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until it joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorDynamicCommentWhitebgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching layout params without
    // adding the view. The addView below then requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_anchor_dynamic_comment_whitebg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorDynamicCommentWhitebgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming that view. For example, if nobleImg is absent, the
    // five lookups before it succeed and the thrown message names nobleImg; if all ten succeed,
    // the binding is returned.
    missingId: {
      // Unchecked cast done before any lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, before any missing child can be reported.
      ConstraintLayout itemAnchorDynamicCommentLayout = (ConstraintLayout) rootView;

      id = R.id.item_comment_back_tv;
      TextView itemCommentBackTv = rootView.findViewById(id);
      if (itemCommentBackTv == null) {
        break missingId;
      }

      id = R.id.item_comment_delete_tv;
      TextView itemCommentDeleteTv = rootView.findViewById(id);
      if (itemCommentDeleteTv == null) {
        break missingId;
      }

      id = R.id.item_comment_line_view;
      RoundTextView itemCommentLineView = rootView.findViewById(id);
      if (itemCommentLineView == null) {
        break missingId;
      }

      id = R.id.item_comment_name_tv;
      TextView itemCommentNameTv = rootView.findViewById(id);
      if (itemCommentNameTv == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.nobleImg;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.receive_time;
      TextView receiveTime = rootView.findViewById(id);
      if (receiveTime == null) {
        break missingId;
      }

      id = R.id.send_anchor_tag_tv;
      RoundTextView sendAnchorTagTv = rootView.findViewById(id);
      if (sendAnchorTagTv == null) {
        break missingId;
      }

      id = R.id.send_content;
      TextView sendContent = rootView.findViewById(id);
      if (sendContent == null) {
        break missingId;
      }

      id = R.id.send_name;
      TextView sendName = rootView.findViewById(id);
      if (sendName == null) {
        break missingId;
      }

      return new ItemAnchorDynamicCommentWhitebgBinding((ConstraintLayout) rootView,
          itemAnchorDynamicCommentLayout, itemCommentBackTv, itemCommentDeleteTv,
          itemCommentLineView, itemCommentNameTv, ivHeader, nobleImg, receiveTime,
          sendAnchorTagTv, sendContent, sendName);
    }
    // The full resource name of the missing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
