/*
 * Wraps the live-room chat item layout in seventeen typed child fields plus the root. inflate
 * builds the tree and hands its root to bind. bind treats the root itself as chatItemContainer,
 * then looks up the other sixteen children one at a time in a fixed order. The first id that is
 * not found stops the search, and bind throws a NullPointerException naming it, so no binding is
 * ever returned with a child missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.block.MonitorTextView;

public final class MbItemLiveroomChatBinding implements ViewBinding {
  /**
   * The same object as chatItemContainer, because bind passes the root in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final ConstraintLayout chatWrapContainer;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view. It references other views by id so
   * their visibility can be set together.
   */
  @NonNull
  public final Group gpCollectEmoji;

  @NonNull
  public final ImageView ivBubbleBg;

  @NonNull
  public final ImageView ivBubbleBl;

  @NonNull
  public final ImageView ivBubbleBr;

  /**
   * Typed as a plain View, so this lookup accepts any view class, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View ivBubbleShape;

  @NonNull
  public final ImageView ivBubbleTl;

  @NonNull
  public final ImageView ivBubbleTr;

  @NonNull
  public final ImageView ivCollectEmoji;

  @NonNull
  public final ImageView ivEmoji;

  /**
   * A RoundedImageView from the com.makeramen library, so callers can use its rounding members
   * directly.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llChatContainer;

  @NonNull
  public final TextView tvCollectEmoji;

  /**
   * Declared as the app's MonitorTextView, so its own members are available without a cast.
   */
  @NonNull
  public final MonitorTextView tvContent;

  @NonNull
  public final TextView tvFollowToo;

  @NonNull
  public final TextView tvSpan;

  private MbItemLiveroomChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull ConstraintLayout chatWrapContainer,
      @NonNull Group gpCollectEmoji, @NonNull ImageView ivBubbleBg, @NonNull ImageView ivBubbleBl,
      @NonNull ImageView ivBubbleBr, @NonNull View ivBubbleShape, @NonNull ImageView ivBubbleTl,
      @NonNull ImageView ivBubbleTr, @NonNull ImageView ivCollectEmoji,
      @NonNull ImageView ivEmoji, @NonNull RoundedImageView ivHead,
      @NonNull LinearLayout llChatContainer, @NonNull TextView tvCollectEmoji,
      @NonNull MonitorTextView tvContent, @NonNull TextView tvFollowToo, @NonNull TextView tvSpan) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.chatWrapContainer = chatWrapContainer;
    this.gpCollectEmoji = gpCollectEmoji;
    this.ivBubbleBg = ivBubbleBg;
    this.ivBubbleBl = ivBubbleBl;
    this.ivBubbleBr = ivBubbleBr;
    this.ivBubbleShape = ivBubbleShape;
    this.ivBubbleTl = ivBubbleTl;
    this.ivBubbleTr = ivBubbleTr;
    this.ivCollectEmoji = ivCollectEmoji;
    this.ivEmoji = ivEmoji;
    this.ivHead = ivHead;
    this.llChatContainer = llChatContainer;
    this.tvCollectEmoji = tvCollectEmoji;
    this.tvContent = tvContent;
    this.tvFollowToo = tvFollowToo;
    this.tvSpan = tvSpan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemLiveroomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemLiveroomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.mb_item_liveroom_chat, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemLiveroomChatBinding bind(@NonNull View rootView) {
    // id tracks the id of the lookup in progress, which lets the code after the block report
    // exactly which view was absent.
    int id;
    missingId: {
      // No lookup here: the root is cast. A layout whose root is not a ConstraintLayout throws
      // ClassCastException instead of reaching the missing-id path.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.chatWrapContainer;
      ConstraintLayout chatWrapContainer = rootView.findViewById(id);
      if (chatWrapContainer == null) {
        break missingId;
      }

      id = R.id.gp_collect_emoji;
      // The Group fails like any other lookup. A layout without this helper id stops bind here,
      // even though the Group draws nothing.
      Group gpCollectEmoji = rootView.findViewById(id);
      if (gpCollectEmoji == null) {
        break missingId;
      }

      id = R.id.ivBubbleBg;
      ImageView ivBubbleBg = rootView.findViewById(id);
      if (ivBubbleBg == null) {
        break missingId;
      }

      id = R.id.ivBubbleBl;
      ImageView ivBubbleBl = rootView.findViewById(id);
      if (ivBubbleBl == null) {
        break missingId;
      }

      id = R.id.ivBubbleBr;
      ImageView ivBubbleBr = rootView.findViewById(id);
      if (ivBubbleBr == null) {
        break missingId;
      }

      id = R.id.iv_bubble_shape;
      // No cast beyond View, so any view carrying this id satisfies the lookup.
      View ivBubbleShape = rootView.findViewById(id);
      if (ivBubbleShape == null) {
        break missingId;
      }

      id = R.id.ivBubbleTl;
      ImageView ivBubbleTl = rootView.findViewById(id);
      if (ivBubbleTl == null) {
        break missingId;
      }

      id = R.id.ivBubbleTr;
      ImageView ivBubbleTr = rootView.findViewById(id);
      if (ivBubbleTr == null) {
        break missingId;
      }

      id = R.id.iv_collect_emoji;
      ImageView ivCollectEmoji = rootView.findViewById(id);
      if (ivCollectEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The found view is cast to RoundedImageView on assignment, so a view of another class with
      // this id throws ClassCastException.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llChatContainer;
      LinearLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.tv_collect_emoji;
      TextView tvCollectEmoji = rootView.findViewById(id);
      if (tvCollectEmoji == null) {
        break missingId;
      }

      // The id constant is read from the com.zalvotia.ttad.video R class. The found view must also
      // be a MonitorTextView, or the assignment throws ClassCastException.
      id = com.zalvotia.ttad.video.R.id.tv_content;
      MonitorTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_follow_too;
      TextView tvFollowToo = rootView.findViewById(id);
      if (tvFollowToo == null) {
        break missingId;
      }

      id = R.id.tv_span;
      TextView tvSpan = rootView.findViewById(id);
      if (tvSpan == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as chatItemContainer, so both fields
      // refer to one object.
      return new MbItemLiveroomChatBinding((ConstraintLayout) rootView, chatItemContainer,
          chatWrapContainer, gpCollectEmoji, ivBubbleBg, ivBubbleBl, ivBubbleBr, ivBubbleShape,
          ivBubbleTl, ivBubbleTr, ivCollectEmoji, ivEmoji, ivHead, llChatContainer, tvCollectEmoji,
          tvContent, tvFollowToo, tvSpan);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
