/*
 * Wraps an inflated list-item layout whose root is a RelativeLayout and gives typed, non-null
 * references to sixteen of its views. Callers get an instance from inflate, which inflates the
 * layout resource and hands the result to bind, or by calling bind directly on a view already
 * inflated from that layout. bind looks up each required view by id and constructs the binding
 * only when every lookup succeeds, so no public field is ever null afterward. Instances hold no
 * state beyond these references.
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

public final class LiveAttentionListChildItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorCount;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final CardView flIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView ivLeftSublabels;

  @NonNull
  public final ImageView ivRoomTag;

  @NonNull
  public final LinearLayout llAnchorInfo;

  /**
   * Refers to the root view itself rather than a child; bind fills it by casting rootView, not by
   * an id lookup.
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
  public final TextView tvAnchorSuffix;

  @NonNull
  public final RoundTextView tvLeftName;

  @NonNull
  public final TextView tvPkRecord;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull annotations on the public fields hold.
   */
  private LiveAttentionListChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorCount, @NonNull TextView anchorName, @NonNull CardView flIcon,
      @NonNull ImageView icon, @NonNull ImageView iconTop, @NonNull ImageView ivLeftSublabels,
      @NonNull ImageView ivRoomTag, @NonNull LinearLayout llAnchorInfo,
      @NonNull RelativeLayout parent, @NonNull TextView recommendAnthorLeftTag,
      @NonNull TextView recommendAnthorPkTag, @NonNull TextView recommendAnthorTag,
      @NonNull TextView tvAnchorSuffix, @NonNull RoundTextView tvLeftName,
      @NonNull TextView tvPkRecord, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.anchorCount = anchorCount;
    this.anchorName = anchorName;
    this.flIcon = flIcon;
    this.icon = icon;
    this.iconTop = iconTop;
    this.ivLeftSublabels = ivLeftSublabels;
    this.ivRoomTag = ivRoomTag;
    this.llAnchorInfo = llAnchorInfo;
    this.parent = parent;
    this.recommendAnthorLeftTag = recommendAnthorLeftTag;
    this.recommendAnthorPkTag = recommendAnthorPkTag;
    this.recommendAnthorTag = recommendAnthorTag;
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

  /**
   * Inflates without a parent, so the layout's root gets no parent-derived layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static LiveAttentionListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAttentionListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated layout's own root instead of the
    // parent, which bind needs; the parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.live_attention_list_child_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAttentionListChildItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that on a break the exception message names the
    // view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below; the return is
    // reached only when all lookups succeed. Views are checked in field order, so if both icon and
    // ivRoomTag are missing, the error names icon.
    missingId: {
      id = R.id.anchor_count;
      TextView anchorCount = rootView.findViewById(id);
      if (anchorCount == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      CardView flIcon = rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = rootView.findViewById(id);
      if (iconTop == null) {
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

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = rootView.findViewById(id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type throws a ClassCastException here,
      // before the remaining lookups run.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.recommend_anthor_leftTag;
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

      // rootView is cast again for the private root field, so it and parent end up as the same
      // object.
      return new LiveAttentionListChildItemBinding((RelativeLayout) rootView, anchorCount,
          anchorName, flIcon, icon, iconTop, ivLeftSublabels, ivRoomTag, llAnchorInfo, parent,
          recommendAnthorLeftTag, recommendAnthorPkTag, recommendAnthorTag, tvAnchorSuffix,
          tvLeftName, tvPkRecord, tvSchoolName);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
