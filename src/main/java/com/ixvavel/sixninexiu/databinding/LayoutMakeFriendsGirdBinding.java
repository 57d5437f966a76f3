/*
 * Wraps the make-friends grid item layout, a relative-layout card holding cover images, tag labels
 * and anchor text fields. inflate builds the item's view tree from the layout resource and passes
 * its root to bind. bind looks up nineteen children by id in a fixed order and reuses the root
 * itself as rlItem. The first failed lookup ends the search and throws with that id's resource
 * name. A returned binding therefore has all twenty public fields set, and it holds references
 * only, doing no setup on the views.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutMakeFriendsGirdBinding implements ViewBinding {
  /**
   * After bind, this and rlItem are the same RelativeLayout object, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorCount;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView coverLabelTv;

  /**
   * bind casts the view under fl_icon to CardView, so the layout must declare a CardView or a
   * subclass at that id, or a ClassCastException follows.
   */
  @NonNull
  public final CardView flIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView imagePage;

  @NonNull
  public final ImageView ivLeftSublabels;

  @NonNull
  public final ImageView ivRoomTag;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final ImageView luckyBagIv;

  @NonNull
  public final TextView recommendAnthorLeftTag;

  @NonNull
  public final TextView recommendAnthorPkTag;

  @NonNull
  public final TextView recommendAnthorTag;

  @NonNull
  public final ImageView redPackIv;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvAnchorSuffix;

  /**
   * The view under tv_left_name is cast to RoundTextView, so a plain TextView at that id would
   * throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RoundTextView tvLeftName;

  @NonNull
  public final TextView tvPkRecord;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * The constructor is private, so only bind creates instances, and only after all nineteen
   * lookups succeed.
   */
  private LayoutMakeFriendsGirdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorCount, @NonNull TextView anchorName, @NonNull TextView coverLabelTv,
      @NonNull CardView flIcon, @NonNull ImageView icon, @NonNull ImageView iconTop,
      @NonNull ImageView imagePage, @NonNull ImageView ivLeftSublabels,
      @NonNull ImageView ivRoomTag, @NonNull LinearLayout llAnchorInfo,
      @NonNull ImageView luckyBagIv, @NonNull TextView recommendAnthorLeftTag,
      @NonNull TextView recommendAnthorPkTag, @NonNull TextView recommendAnthorTag,
      @NonNull ImageView redPackIv, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvAnchorSuffix, @NonNull RoundTextView tvLeftName,
      @NonNull TextView tvPkRecord, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.anchorCount = anchorCount;
    this.anchorName = anchorName;
    this.coverLabelTv = coverLabelTv;
    this.flIcon = flIcon;
    this.icon = icon;
    this.iconTop = iconTop;
    this.imagePage = imagePage;
    this.ivLeftSublabels = ivLeftSublabels;
    this.ivRoomTag = ivRoomTag;
    this.llAnchorInfo = llAnchorInfo;
    this.luckyBagIv = luckyBagIv;
    this.recommendAnthorLeftTag = recommendAnthorLeftTag;
    this.recommendAnthorPkTag = recommendAnthorPkTag;
    this.recommendAnthorTag = recommendAnthorTag;
    this.redPackIv = redPackIv;
    this.rlItem = rlItem;
    this.tvAnchorSuffix = tvAnchorSuffix;
    this.tvLeftName = tvLeftName;
    this.tvPkRecord = tvPkRecord;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeFriendsGirdBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attach, so the root gets no parent layout params and the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeFriendsGirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself rather than the parent, which bind needs.
    // addView then attaches it on request. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_make_friends_gird, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeFriendsGirdBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here to the throw after the block, and id keeps the id that failed.
    missingId: {
      id = R.id.anchor_count;
      TextView anchorCount = (TextView) rootView.findViewById(id);
      if (anchorCount == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = (TextView) rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.cover_label_tv;
      TextView coverLabelTv = (TextView) rootView.findViewById(id);
      if (coverLabelTv == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      CardView flIcon = (CardView) rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }

      // This id comes from com.therouter.R, not this package's R. The layout's view must carry
      // that id, and a failure here reports that resource's name.
      id = com.therouter.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = (ImageView) rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.image_page;
      ImageView imagePage = (ImageView) rootView.findViewById(id);
      if (imagePage == null) {
        break missingId;
      }

      id = R.id.iv_left_sublabels;
      ImageView ivLeftSublabels = (ImageView) rootView.findViewById(id);
      if (ivLeftSublabels == null) {
        break missingId;
      }

      id = R.id.iv_room_tag;
      ImageView ivRoomTag = (ImageView) rootView.findViewById(id);
      if (ivRoomTag == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = (LinearLayout) rootView.findViewById(id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      id = R.id.lucky_bag_iv;
      ImageView luckyBagIv = (ImageView) rootView.findViewById(id);
      if (luckyBagIv == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_LeftTag;
      TextView recommendAnthorLeftTag = (TextView) rootView.findViewById(id);
      if (recommendAnthorLeftTag == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_pkTag;
      TextView recommendAnthorPkTag = (TextView) rootView.findViewById(id);
      if (recommendAnthorPkTag == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_Tag;
      TextView recommendAnthorTag = (TextView) rootView.findViewById(id);
      if (recommendAnthorTag == null) {
        break missingId;
      }

      id = R.id.redPackIv;
      ImageView redPackIv = (ImageView) rootView.findViewById(id);
      if (redPackIv == null) {
        break missingId;
      }

      // The root view itself serves as the rlItem layout.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_anchor_suffix;
      TextView tvAnchorSuffix = (TextView) rootView.findViewById(id);
      if (tvAnchorSuffix == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      RoundTextView tvLeftName = (RoundTextView) rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_pk_record;
      TextView tvPkRecord = (TextView) rootView.findViewById(id);
      if (tvPkRecord == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = (TextView) rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the rlItem cast above throws ClassCastException
      // first, after the first fifteen lookups have already run.
      return new LayoutMakeFriendsGirdBinding((RelativeLayout) rootView, anchorCount, anchorName,
          coverLabelTv, flIcon, icon, iconTop, imagePage, ivLeftSublabels, ivRoomTag, llAnchorInfo,
          luckyBagIv, recommendAnthorLeftTag, recommendAnthorPkTag, recommendAnthorTag, redPackIv,
          rlItem, tvAnchorSuffix, tvLeftName, tvPkRecord, tvSchoolName);
    }
    // For example, if tv_pk_record is missing, the eighteen lookups before it succeed, id is
    // R.id.tv_pk_record, and tv_school_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
