/*
 * Holds typed references to every view of one family card layout, such as cover images, anchor
 * name and count, tags, badges and the PK record text. inflate builds the layout and hands its
 * root to bind. bind finds each child by id in a fixed order and stops at the first one that is
 * absent, turning that id into a resource name for the exception. A successful bind yields an
 * object whose public fields are all non-null. The two-card row binding reuses bind on each of its
 * included views.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragementDiscoveryChildFamilyAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorCount;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final FrameLayout coverContainerLayout;

  @NonNull
  public final TextView coverLabelTv;

  @NonNull
  public final CardView flIcon;

  /**
   * Looked up under com.therouter.R.id.icon rather than the app's own R class, so the view in the
   * layout must carry that id value.
   */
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
  public final ConstraintLayout lineNumCl;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final ImageView luckyBagIv;

  @NonNull
  public final ImageView notStartLivingIv;

  /**
   * The root RelativeLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView recommendAnthorLeftTag;

  @NonNull
  public final TextView recommendAnthorPkTag;

  @NonNull
  public final TextView recommendAnthorTag;

  @NonNull
  public final ImageView redPackIv;

  @NonNull
  public final TextView tvAnchorSuffix;

  /**
   * Typed as the app's RoundTextView, so the view with id tv_left_name must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView tvLeftName;

  @NonNull
  public final TextView tvPkRecord;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Only reached from bind once every lookup has succeeded, so each argument is non-null.
   */
  private FragementDiscoveryChildFamilyAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorCount, @NonNull TextView anchorName,
      @NonNull FrameLayout coverContainerLayout, @NonNull TextView coverLabelTv,
      @NonNull CardView flIcon, @NonNull ImageView icon, @NonNull ImageView iconTop,
      @NonNull ImageView imagePage, @NonNull ImageView ivLeftSublabels,
      @NonNull ImageView ivRoomTag, @NonNull ConstraintLayout lineNumCl,
      @NonNull LinearLayout llAnchorInfo, @NonNull ImageView luckyBagIv,
      @NonNull ImageView notStartLivingIv, @NonNull RelativeLayout parent,
      @NonNull TextView recommendAnthorLeftTag, @NonNull TextView recommendAnthorPkTag,
      @NonNull TextView recommendAnthorTag, @NonNull ImageView redPackIv,
      @NonNull TextView tvAnchorSuffix, @NonNull RoundTextView tvLeftName,
      @NonNull TextView tvPkRecord, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.anchorCount = anchorCount;
    this.anchorName = anchorName;
    this.coverContainerLayout = coverContainerLayout;
    this.coverLabelTv = coverLabelTv;
    this.flIcon = flIcon;
    this.icon = icon;
    this.iconTop = iconTop;
    this.imagePage = imagePage;
    this.ivLeftSublabels = ivLeftSublabels;
    this.ivRoomTag = ivRoomTag;
    this.lineNumCl = lineNumCl;
    this.llAnchorInfo = llAnchorInfo;
    this.luckyBagIv = luckyBagIv;
    this.notStartLivingIv = notStartLivingIv;
    this.parent = parent;
    this.recommendAnthorLeftTag = recommendAnthorLeftTag;
    this.recommendAnthorPkTag = recommendAnthorPkTag;
    this.recommendAnthorTag = recommendAnthorTag;
    this.redPackIv = redPackIv;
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
  public static FragementDiscoveryChildFamilyAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementDiscoveryChildFamilyAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. A true flag
    // then calls addView on parent, which must be non-null. The result is the same as calling bind
    // on a view inflated elsewhere.
    View root = inflater.inflate(R.layout.fragement_discovery_child_family_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementDiscoveryChildFamilyAdapterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the same order as the fields. The first null sets id and leaves the
    // block, so only one missing view is reported. For example, if both anchor_name and
    // tv_pk_record are absent, the message names anchor_name and tv_pk_record is never checked.
    missingId: {
      TextView anchorCount = rootView.findViewById(R.id.anchor_count);
      if (anchorCount == null) {
        id = R.id.anchor_count;
        break missingId;
      }
      TextView anchorName = rootView.findViewById(R.id.anchor_name);
      if (anchorName == null) {
        id = R.id.anchor_name;
        break missingId;
      }
      FrameLayout coverContainerLayout = rootView.findViewById(R.id.cover_container_layout);
      if (coverContainerLayout == null) {
        id = R.id.cover_container_layout;
        break missingId;
      }
      TextView coverLabelTv = rootView.findViewById(R.id.cover_label_tv);
      if (coverLabelTv == null) {
        id = R.id.cover_label_tv;
        break missingId;
      }
      CardView flIcon = rootView.findViewById(R.id.fl_icon);
      if (flIcon == null) {
        id = R.id.fl_icon;
        break missingId;
      }
      // The icon id comes from the router library's R class, so a layout that gives this view a
      // different id value is reported as missing.
      ImageView icon = rootView.findViewById(com.therouter.R.id.icon);
      if (icon == null) {
        id = com.therouter.R.id.icon;
        break missingId;
      }
      ImageView iconTop = rootView.findViewById(R.id.icon_top);
      if (iconTop == null) {
        id = R.id.icon_top;
        break missingId;
      }
      ImageView imagePage = rootView.findViewById(R.id.image_Page);
      if (imagePage == null) {
        id = R.id.image_Page;
        break missingId;
      }
      ImageView ivLeftSublabels = rootView.findViewById(R.id.ivLeftSublabels);
      if (ivLeftSublabels == null) {
        id = R.id.ivLeftSublabels;
        break missingId;
      }
      ImageView ivRoomTag = rootView.findViewById(R.id.ivRoomTag);
      if (ivRoomTag == null) {
        id = R.id.ivRoomTag;
        break missingId;
      }
      ConstraintLayout lineNumCl = rootView.findViewById(R.id.line_num_cl);
      if (lineNumCl == null) {
        id = R.id.line_num_cl;
        break missingId;
      }
      LinearLayout llAnchorInfo = rootView.findViewById(R.id.ll_anchor_info);
      if (llAnchorInfo == null) {
        id = R.id.ll_anchor_info;
        break missingId;
      }
      ImageView luckyBagIv = rootView.findViewById(R.id.luckyBagIv);
      if (luckyBagIv == null) {
        id = R.id.luckyBagIv;
        break missingId;
      }
      ImageView notStartLivingIv = rootView.findViewById(R.id.notStartLivingIv);
      if (notStartLivingIv == null) {
        id = R.id.notStartLivingIv;
        break missingId;
      }
      // parent is the root cast, not a lookup, and it sits between the lookups. A root that is not
      // a RelativeLayout throws ClassCastException here, after the first fourteen ids have been
      // found and before the rest are checked.
      RelativeLayout parent = (RelativeLayout) rootView;

      TextView recommendAnthorLeftTag = rootView.findViewById(R.id.recommend_anthor_left_tag);
      if (recommendAnthorLeftTag == null) {
        id = R.id.recommend_anthor_left_tag;
        break missingId;
      }
      TextView recommendAnthorPkTag = rootView.findViewById(R.id.recommend_anthor_pkTag);
      if (recommendAnthorPkTag == null) {
        id = R.id.recommend_anthor_pkTag;
        break missingId;
      }
      TextView recommendAnthorTag = rootView.findViewById(R.id.recommend_anthor_Tag);
      if (recommendAnthorTag == null) {
        id = R.id.recommend_anthor_Tag;
        break missingId;
      }
      ImageView redPackIv = rootView.findViewById(R.id.redPackIv);
      if (redPackIv == null) {
        id = R.id.redPackIv;
        break missingId;
      }
      TextView tvAnchorSuffix = rootView.findViewById(R.id.tvAnchorSuffix);
      if (tvAnchorSuffix == null) {
        id = R.id.tvAnchorSuffix;
        break missingId;
      }
      RoundTextView tvLeftName = rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        id = R.id.tv_left_name;
        break missingId;
      }
      TextView tvPkRecord = rootView.findViewById(R.id.tv_pk_record);
      if (tvPkRecord == null) {
        id = R.id.tv_pk_record;
        break missingId;
      }
      TextView tvSchoolName = rootView.findViewById(R.id.tvSchoolName);
      if (tvSchoolName == null) {
        id = R.id.tvSchoolName;
        break missingId;
      }
      // The root is cast again for rootView, so rootView and parent refer to the same
      // RelativeLayout.
      return new FragementDiscoveryChildFamilyAdapterItemBinding((RelativeLayout) rootView,
          anchorCount, anchorName, coverContainerLayout, coverLabelTv, flIcon, icon, iconTop,
          imagePage, ivLeftSublabels, ivRoomTag, lineNumCl, llAnchorInfo, luckyBagIv, notStartLivingIv,
          parent, recommendAnthorLeftTag, recommendAnthorPkTag, recommendAnthorTag, redPackIv,
          tvAnchorSuffix, tvLeftName, tvPkRecord, tvSchoolName);
    }
    // getResourceName turns the numeric id into its full package:type/name form, and that form is
    // what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
