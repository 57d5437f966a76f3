/*
 * Holds typed references to the nine child views of a LinearLayout-rooted item built from
 * ns_anchorvideocomment_item, found once so callers don't need repeated lookups. inflate creates
 * the item and passes its root to bind. bind checks each id in order and throws a
 * NullPointerException naming the first id it cannot find, so any object it returns has every
 * field set.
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

public final class NsAnchorvideocommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView ivCommentDel;

  @NonNull
  public final ImageView ivCommentRep;

  @NonNull
  public final LinearLayout llCommemtInfo;

  @NonNull
  public final LinearLayout llCommentOperation;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentReplay;

  @NonNull
  public final TextView tvCommentTime;

  /**
   * Reached only from bind, after all nine lookups have succeeded, so no field can be null.
   */
  private NsAnchorvideocommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentIcon, @NonNull ImageView ivCommentDel,
      @NonNull ImageView ivCommentRep, @NonNull LinearLayout llCommemtInfo,
      @NonNull LinearLayout llCommentOperation, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentName, @NonNull TextView tvCommentReplay,
      @NonNull TextView tvCommentTime) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.ivCommentDel = ivCommentDel;
    this.ivCommentRep = ivCommentRep;
    this.llCommemtInfo = llCommemtInfo;
    this.llCommentOperation = llCommentOperation;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentName = tvCommentName;
    this.tvCommentReplay = tvCommentReplay;
    this.tvCommentTime = tvCommentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideocommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideocommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root. Attaching happens in the next step, and only
    // on request, so the returned view is the item root.
    View root = inflater.inflate(R.layout.ns_anchorvideocomment_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchorvideocommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.comment_icon;
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_del;
      ImageView ivCommentDel = rootView.findViewById(id);
      if (ivCommentDel == null) {
        break missingId;
      }

      id = R.id.iv_comment_rep;
      ImageView ivCommentRep = rootView.findViewById(id);
      if (ivCommentRep == null) {
        break missingId;
      }

      id = R.id.ll_commemt_info;
      LinearLayout llCommemtInfo = rootView.findViewById(id);
      if (llCommemtInfo == null) {
        break missingId;
      }

      id = R.id.ll_comment_operation;
      LinearLayout llCommentOperation = rootView.findViewById(id);
      if (llCommentOperation == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_commentName;
      TextView tvCommentName = rootView.findViewById(id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_comment_replay;
      TextView tvCommentReplay = rootView.findViewById(id);
      if (tvCommentReplay == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new NsAnchorvideocommentItemBinding((LinearLayout) rootView, commentIcon, ivCommentDel,
          ivCommentRep, llCommemtInfo, llCommentOperation, tvCommentContent, tvCommentName,
          tvCommentReplay, tvCommentTime);
    }
    // Converts the numeric id to its resource name so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
