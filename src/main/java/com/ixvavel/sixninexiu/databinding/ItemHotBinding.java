/*
 * Holds typed references to the views of the item_hot layout so callers skip repeated id lookups.
 * Callers get an instance in one of two ways: through an inflate method, which builds the view
 * tree from the layout and hands it to bind, or by calling bind directly on a tree they already
 * hold. bind looks up each required view by id in a fixed order. It either builds the binding or
 * throws on the first view it cannot find. Every reference is final and set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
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

public final class ItemHotBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets this field and the parent field to the
   * same object.
   */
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
   * Not looked up by id: bind casts the root view itself into this field, so it always holds the
   * same object as rootView.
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
  public final LinearLayout rightLabelLayout;

  @NonNull
  public final TextView tvAnchorSuffix;

  @NonNull
  public final RoundTextView tvLeftName;

  @NonNull
  public final TextView tvPkRecord;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Private, so bind is the only way to build an instance, and it passes each view only after that
   * view's lookup returned non-null.
   */
  private ItemHotBinding(@NonNull RelativeLayout rootView, @NonNull TextView anchorCount,
      @NonNull TextView anchorName, @NonNull FrameLayout coverContainerLayout,
      @NonNull TextView coverLabelTv, @NonNull CardView flIcon, @NonNull ImageView icon,
      @NonNull ImageView iconTop, @NonNull ImageView imagePage, @NonNull ImageView ivLeftSublabels,
      @NonNull ImageView ivRoomTag, @NonNull ConstraintLayout lineNumCl,
      @NonNull LinearLayout llAnchorInfo, @NonNull ImageView luckyBagIv,
      @NonNull ImageView notStartLivingIv, @NonNull RelativeLayout parent,
      @NonNull TextView recommendAnthorLeftTag, @NonNull TextView recommendAnthorPkTag,
      @NonNull TextView recommendAnthorTag, @NonNull ImageView redPackIv,
      @NonNull LinearLayout rightLabelLayout, @NonNull TextView tvAnchorSuffix,
      @NonNull RoundTextView tvLeftName, @NonNull TextView tvPkRecord,
      @NonNull TextView tvSchoolName) {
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
    this.rightLabelLayout = rightLabelLayout;
    this.tvAnchorSuffix = tvAnchorSuffix;
    this.tvLeftName = tvLeftName;
    this.tvPkRecord = tvPkRecord;
    this.tvSchoolName = tvSchoolName;
  }

  /**
   * Returns the same RelativeLayout that bind was given, so this is the view a caller adds to a
   * container, not any of the child fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. parent may be null when attachToParent is false, but a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind then throws for a missing view, the
    // root is already attached.
    return bind(root);
  }

  @NonNull
  public static ItemHotBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // Each step stores its id before searching, and any null result breaks out of this block to
    // the throw below. The lookup order decides which id is reported when several are missing; for
    // example, with both anchor_name and tv_school_name absent, the message names anchor_name.
    missingId: {
      id = R.id.anchor_count;
      // findViewById searches the root and its descendants. A view that has this id but a
      // different type fails the assignment with ClassCastException instead of reaching the null
      // check.
      TextView anchorCount = rootView.findViewById(id);
      if (anchorCount == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.cover_container_layout;
      FrameLayout coverContainerLayout = rootView.findViewById(id);
      if (coverContainerLayout == null) {
        break missingId;
      }

      id = R.id.cover_label_tv;
      TextView coverLabelTv = rootView.findViewById(id);
      if (coverLabelTv == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      CardView flIcon = rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from com.therouter.R, so the lookup only matches a
      // view in the layout that carries that class's icon id value.
      id = com.therouter.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.image_page;
      ImageView imagePage = rootView.findViewById(id);
      if (imagePage == null) {
        break missingId;
      }

      id = R.id.iv_left_sublabels;
      ImageView ivLeftSublabels = rootView.findViewById(id);
      if (ivLeftSublabels == null) {
        break missingId;
      }

      id = R.id.iv_room_tag;
      ImageView ivRoomTag = rootView.findViewById(id);
      if (ivRoomTag == null) {
        break missingId;
      }

      id = R.id.line_num_cl;
      ConstraintLayout lineNumCl = rootView.findViewById(id);
      if (lineNumCl == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = rootView.findViewById(id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      id = R.id.lucky_bag_iv;
      ImageView luckyBagIv = rootView.findViewById(id);
      if (luckyBagIv == null) {
        break missingId;
      }

      id = R.id.not_start_living_iv;
      ImageView notStartLivingIv = rootView.findViewById(id);
      if (notStartLivingIv == null) {
        break missingId;
      }

      // The root needs no lookup and no null check. This cast throws ClassCastException if bind
      // receives a view that is not a RelativeLayout, and it does so before the remaining lookups
      // run.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.recommend_anthor_left_tag;
      TextView recommendAnthorLeftTag = rootView.findViewById(id);
      if (recommendAnthorLeftTag == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_pkTag;
      TextView recommendAnthorPkTag = rootView.findViewById(id);
      if (recommendAnthorPkTag == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_Tag;
      TextView recommendAnthorTag = rootView.findViewById(id);
      if (recommendAnthorTag == null) {
        break missingId;
      }

      id = R.id.redPackIv;
      ImageView redPackIv = rootView.findViewById(id);
      if (redPackIv == null) {
        break missingId;
      }

      id = R.id.right_label_layout;
      LinearLayout rightLabelLayout = rootView.findViewById(id);
      if (rightLabelLayout == null) {
        break missingId;
      }

      id = R.id.tv_anchor_suffix;
      TextView tvAnchorSuffix = rootView.findViewById(id);
      if (tvAnchorSuffix == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      RoundTextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_pk_record;
      TextView tvPkRecord = rootView.findViewById(id);
      if (tvPkRecord == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the root is cast again for the
      // rootView field.
      return new ItemHotBinding((RelativeLayout) rootView, anchorCount, anchorName,
          coverContainerLayout, coverLabelTv, flIcon, icon, iconTop, imagePage, ivLeftSublabels,
          ivRoomTag, lineNumCl, llAnchorInfo, luckyBagIv, notStartLivingIv, parent,
          recommendAnthorLeftTag, recommendAnthorPkTag, recommendAnthorTag, redPackIv,
          rightLabelLayout, tvAnchorSuffix, tvLeftName, tvPkRecord, tvSchoolName);
    }
    // Turns the failed numeric id into its full resource name, in Resources.getResourceName's
    // package:type/entry form, so the message says which view the layout lacks. For example, a
    // missing redPackIv yields text ending in id/redPackIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
