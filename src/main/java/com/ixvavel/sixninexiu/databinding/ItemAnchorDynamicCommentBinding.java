/*
 * Gives typed access to the views of the item_anchor_dynamic_comment layout, whose root is a
 * ConstraintLayout. Inflation passes the new tree to bind. bind casts the root, looks up each
 * remaining child by id and throws a NullPointerException naming the first one missing. Only when
 * every lookup succeeds does it call the private constructor, and since all fields are final a
 * binding stays tied to the one tree it was built from.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemAnchorDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; it comes from the cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemAnchorDynamicCommentLayout;

  @NonNull
  public final TextView itemComment;

  @NonNull
  public final TextView itemCommentBackTv;

  @NonNull
  public final TextView itemCommentDeleteTv;

  /**
   * Declared as RoundTextView, as is sendAnchorTagTv. The layout must use that class under these
   * ids, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView itemCommentLineView;

  /**
   * The imported RoundedImageView type; the same rule applies, so a plain ImageView under this id
   * fails the cast in bind.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final TextView receiveTime;

  @NonNull
  public final RoundTextView sendAnchorTagTv;

  @NonNull
  public final TextView sendContent;

  @NonNull
  public final TextView sendName;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, after every view
   * has been checked.
   */
  private ItemAnchorDynamicCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAnchorDynamicCommentLayout, @NonNull TextView itemComment,
      @NonNull TextView itemCommentBackTv, @NonNull TextView itemCommentDeleteTv,
      @NonNull RoundTextView itemCommentLineView, @NonNull RoundedImageView ivHeader,
      @NonNull TextView receiveTime, @NonNull RoundTextView sendAnchorTagTv,
      @NonNull TextView sendContent, @NonNull TextView sendName) {
    this.rootView = rootView;
    this.itemAnchorDynamicCommentLayout = itemAnchorDynamicCommentLayout;
    this.itemComment = itemComment;
    this.itemCommentBackTv = itemCommentBackTv;
    this.itemCommentDeleteTv = itemCommentDeleteTv;
    this.itemCommentLineView = itemCommentLineView;
    this.ivHeader = ivHeader;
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
  public static ItemAnchorDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_anchor_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorDynamicCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block with id still set to the failed lookup. For
    // example, if only receive_time is missing, the five lookups before it succeed and the
    // exception names receive_time.
    missingId: {
      // Unchecked cast done before any lookup, so a root of another type throws ClassCastException
      // even if all child ids exist.
      ConstraintLayout itemAnchorDynamicCommentLayout = (ConstraintLayout) rootView;

      id = R.id.item_comment;
      TextView itemComment = rootView.findViewById(id);
      if (itemComment == null) {
        break missingId;
      }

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

      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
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

      return new ItemAnchorDynamicCommentBinding((ConstraintLayout) rootView,
          itemAnchorDynamicCommentLayout, itemComment, itemCommentBackTv, itemCommentDeleteTv,
          itemCommentLineView, ivHeader, receiveTime, sendAnchorTagTv, sendContent, sendName);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
