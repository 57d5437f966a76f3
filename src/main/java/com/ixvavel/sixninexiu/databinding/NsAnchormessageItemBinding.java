/*
 * Gives typed access to the ns_anchormessage_item layout, a ConstraintLayout root holding text,
 * image, checkbox and container views. Either inflate path ends in bind, which resolves twelve
 * children by id in the same order as the fields, takes rlItem from the root itself, and
 * constructs the holder only once every lookup is non-null. The first lookup that returns null
 * stops the search, and a NullPointerException is thrown with that view's resource name. All
 * fields are final and assigned once in the private constructor, so the holder stays fixed to the
 * views present when bind ran.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AnchorHeadView;

public final class NsAnchormessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorContent;

  @NonNull
  public final AnchorHeadView anchorImage;

  @NonNull
  public final TextView anchorTime;

  @NonNull
  public final TextView anchorTitle;

  @NonNull
  public final ImageView conversationIsFiend;

  @NonNull
  public final ImageView conversationIsanchor;

  @NonNull
  public final ConstraintLayout headImageLayout;

  @NonNull
  public final CheckBox itemAnchorCheck;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRelationship;

  @NonNull
  public final ConstraintLayout rlItem;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvUnReadNum;

  /**
   * This constructor is private and reached only from bind, which supplies the root twice, as
   * rootView and as rlItem.
   */
  private NsAnchormessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorContent, @NonNull AnchorHeadView anchorImage,
      @NonNull TextView anchorTime, @NonNull TextView anchorTitle,
      @NonNull ImageView conversationIsFiend, @NonNull ImageView conversationIsanchor,
      @NonNull ConstraintLayout headImageLayout, @NonNull CheckBox itemAnchorCheck,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRelationship,
      @NonNull ConstraintLayout rlItem, @NonNull TextView tvLiving, @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.anchorContent = anchorContent;
    this.anchorImage = anchorImage;
    this.anchorTime = anchorTime;
    this.anchorTitle = anchorTitle;
    this.conversationIsFiend = conversationIsFiend;
    this.conversationIsanchor = conversationIsanchor;
    this.headImageLayout = headImageLayout;
    this.itemAnchorCheck = itemAnchorCheck;
    this.llContent = llContent;
    this.llRelationship = llRelationship;
    this.rlItem = rlItem;
    this.tvLiving = tvLiving;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchormessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root element have no layout params to land
    // in. Callers that will add the view to a container can pass that container through the other
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchormessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The view is attached by hand below when asked,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.ns_anchormessage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchormessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break in this labelled block jumps to the throw that follows it, so returning from
    // inside is the only successful exit.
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

      id = R.id.conversation_isFiend;
      ImageView conversationIsFiend = rootView.findViewById(R.id.conversation_isFiend);
      if (conversationIsFiend == null) {
        break missingId;
      }

      id = R.id.conversation_isanchor;
      ImageView conversationIsanchor = rootView.findViewById(R.id.conversation_isanchor);
      if (conversationIsanchor == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llRelationship;
      LinearLayout llRelationship = rootView.findViewById(R.id.llRelationship);
      if (llRelationship == null) {
        break missingId;
      }

      // rlItem reuses the root rather than searching for it, so no id is set and nothing can be
      // null here. A root that is not a ConstraintLayout fails this cast with a
      // ClassCastException.
      ConstraintLayout rlItem = (ConstraintLayout) rootView;

      // This id is read from another package's R class, but like the rest it is searched for only
      // within this root.
      id = com.zalvotia.ttad.video.R.id.tvLiving;
      TextView tvLiving = rootView.findViewById(com.zalvotia.ttad.video.R.id.tvLiving);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = rootView.findViewById(R.id.tvUnReadNum);
      if (tvUnReadNum == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as rlItem, so both refer to
      // the same view.
      return new NsAnchormessageItemBinding((ConstraintLayout) rootView, anchorContent, anchorImage,
          anchorTime, anchorTitle, conversationIsFiend, conversationIsanchor, headImageLayout,
          itemAnchorCheck, llContent, llRelationship, rlItem, tvLiving, tvUnReadNum);
    }
    // Because checks run in order, the name reported is the first missing one. If
    // conversation_isFiend and tvUnReadNum were both absent, the break at conversation_isFiend
    // leaves id set to that id, and tvUnReadNum is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
