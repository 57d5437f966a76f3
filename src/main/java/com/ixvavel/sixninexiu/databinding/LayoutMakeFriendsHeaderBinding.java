/*
 * Binds the views of the layout_make_friends_header layout to typed public fields, so callers
 * reach them without doing their own lookups. A binding comes from either inflate, which inflates
 * the layout, may add it to a parent, and then hands the root to bind, or from bind alone on a
 * view that is already inflated. bind looks up every required id under the root. It throws a
 * NullPointerException naming the first id it cannot find, and calls the private constructor only
 * after every lookup has succeeded, so no binding ever exists with a missing view. The object
 * holds no state beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Instances come only from the static factories, since the constructor is private, and every
 * public field is final and set once.
 */
public final class LayoutMakeFriendsHeaderBinding implements ViewBinding {
  /**
   * The inflated root, kept private so callers reach it only through getRoot, which returns it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are ordered by name, and the constructor parameters and the lookups in bind keep
   * this same order. Most fields come in pairs whose ids differ only in a left/right part, such as
   * anchor_count_left and anchor_count_right.
   */
  @NonNull
  public final TextView anchorCountLeft;

  @NonNull
  public final TextView anchorCountRight;

  @NonNull
  public final LinearLayout anchorLayout;

  @NonNull
  public final TextView anchorNameLeft;

  @NonNull
  public final TextView anchorNameRight;

  /**
   * findViewById's generic result is cast to the declared field type, so the views under
   * fl_icon_left and fl_icon_right must be CardView or a subclass.
   */
  @NonNull
  public final CardView flIconLeft;

  @NonNull
  public final CardView flIconRight;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconTopLeft;

  @NonNull
  public final ImageView iconTopRight;

  @NonNull
  public final ImageView ivLeftSublabelsRight;

  @NonNull
  public final ImageView ivPlaceholderBottom;

  @NonNull
  public final ImageView ivRightSublabelsRight;

  @NonNull
  public final ImageView ivRoomTagLeftLeft;

  @NonNull
  public final ImageView ivRoomTagRight;

  @NonNull
  public final TextView leftCoverLabelTv;

  @NonNull
  public final ImageView leftImagePage;

  @NonNull
  public final ImageView leftLuckyBagIv;

  @NonNull
  public final ImageView leftRedPackIv;

  @NonNull
  public final LinearLayout llAnchorInfoLeft;

  @NonNull
  public final LinearLayout llAnchorInfoRight;

  @NonNull
  public final LinearLayout llPhb;

  @NonNull
  public final TextView llTvTitlename;

  @NonNull
  public final TextView recommendAnthorLeftTagLeft;

  @NonNull
  public final TextView recommendAnthorLeftTagRight;

  @NonNull
  public final TextView recommendAnthorPkTagLeft;

  @NonNull
  public final TextView recommendAnthorPkTagRight;

  @NonNull
  public final TextView recommendAnthorTagLeft;

  @NonNull
  public final TextView recommendAnthorTagRight;

  @NonNull
  public final TextView rightCoverLabelTv;

  @NonNull
  public final ImageView rightImagePage;

  @NonNull
  public final ImageView rightLuckyBagIv;

  @NonNull
  public final ImageView rightRedPackIv;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMakefriendContainer;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Typed as RecyclerView, so the view under rv_header must be one. The binding only finds this
   * view and sets up nothing on it.
   */
  @NonNull
  public final RecyclerView rvHeader;

  /**
   * Declared as a plain View, so any widget with the top_line id satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAnchorSuffixLeft;

  @NonNull
  public final TextView tvAnchorSuffixRight;

  /**
   * bind fails with a ClassCastException if the view under tv_lable_name_left_left is not a
   * RoundTextView or a subclass of it.
   */
  @NonNull
  public final RoundTextView tvLableNameLeftLeft;

  @NonNull
  public final RoundTextView tvLableNameRight;

  @NonNull
  public final TextView tvPkRecordLeft;

  @NonNull
  public final TextView tvPkRecordRight;

  @NonNull
  public final TextView tvSchoolNameLeftRight;

  @NonNull
  public final TextView tvSchoolNameRight;

  /**
   * Stores views that bind has already found and checks nothing itself, so the non-null fields
   * rely on bind being its only caller. Many neighbouring parameters share a type, so swapping two
   * arguments at the call in bind still compiles and silently binds the wrong view.
   */
  private LayoutMakeFriendsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorCountLeft, @NonNull TextView anchorCountRight,
      @NonNull LinearLayout anchorLayout, @NonNull TextView anchorNameLeft,
      @NonNull TextView anchorNameRight, @NonNull CardView flIconLeft, @NonNull CardView flIconRight,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull ImageView iconTopLeft,
      @NonNull ImageView iconTopRight, @NonNull ImageView ivLeftSublabelsRight,
      @NonNull ImageView ivPlaceholderBottom, @NonNull ImageView ivRightSublabelsRight,
      @NonNull ImageView ivRoomTagLeftLeft, @NonNull ImageView ivRoomTagRight,
      @NonNull TextView leftCoverLabelTv, @NonNull ImageView leftImagePage,
      @NonNull ImageView leftLuckyBagIv, @NonNull ImageView leftRedPackIv,
      @NonNull LinearLayout llAnchorInfoLeft, @NonNull LinearLayout llAnchorInfoRight,
      @NonNull LinearLayout llPhb, @NonNull TextView llTvTitlename,
      @NonNull TextView recommendAnthorLeftTagLeft, @NonNull TextView recommendAnthorLeftTagRight,
      @NonNull TextView recommendAnthorPkTagLeft, @NonNull TextView recommendAnthorPkTagRight,
      @NonNull TextView recommendAnthorTagLeft, @NonNull TextView recommendAnthorTagRight,
      @NonNull TextView rightCoverLabelTv, @NonNull ImageView rightImagePage,
      @NonNull ImageView rightLuckyBagIv, @NonNull ImageView rightRedPackIv,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlMakefriendContainer,
      @NonNull RelativeLayout rlRight, @NonNull RecyclerView rvHeader, @NonNull View topLine,
      @NonNull TextView tvAnchorSuffixLeft, @NonNull TextView tvAnchorSuffixRight,
      @NonNull RoundTextView tvLableNameLeftLeft, @NonNull RoundTextView tvLableNameRight,
      @NonNull TextView tvPkRecordLeft, @NonNull TextView tvPkRecordRight,
      @NonNull TextView tvSchoolNameLeftRight, @NonNull TextView tvSchoolNameRight) {
    this.rootView = rootView;
    this.anchorCountLeft = anchorCountLeft;
    this.anchorCountRight = anchorCountRight;
    this.anchorLayout = anchorLayout;
    this.anchorNameLeft = anchorNameLeft;
    this.anchorNameRight = anchorNameRight;
    this.flIconLeft = flIconLeft;
    this.flIconRight = flIconRight;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconTopLeft = iconTopLeft;
    this.iconTopRight = iconTopRight;
    this.ivLeftSublabelsRight = ivLeftSublabelsRight;
    this.ivPlaceholderBottom = ivPlaceholderBottom;
    this.ivRightSublabelsRight = ivRightSublabelsRight;
    this.ivRoomTagLeftLeft = ivRoomTagLeftLeft;
    this.ivRoomTagRight = ivRoomTagRight;
    this.leftCoverLabelTv = leftCoverLabelTv;
    this.leftImagePage = leftImagePage;
    this.leftLuckyBagIv = leftLuckyBagIv;
    this.leftRedPackIv = leftRedPackIv;
    this.llAnchorInfoLeft = llAnchorInfoLeft;
    this.llAnchorInfoRight = llAnchorInfoRight;
    this.llPhb = llPhb;
    this.llTvTitlename = llTvTitlename;
    this.recommendAnthorLeftTagLeft = recommendAnthorLeftTagLeft;
    this.recommendAnthorLeftTagRight = recommendAnthorLeftTagRight;
    this.recommendAnthorPkTagLeft = recommendAnthorPkTagLeft;
    this.recommendAnthorPkTagRight = recommendAnthorPkTagRight;
    this.recommendAnthorTagLeft = recommendAnthorTagLeft;
    this.recommendAnthorTagRight = recommendAnthorTagRight;
    this.rightCoverLabelTv = rightCoverLabelTv;
    this.rightImagePage = rightImagePage;
    this.rightLuckyBagIv = rightLuckyBagIv;
    this.rightRedPackIv = rightRedPackIv;
    this.rlLeft = rlLeft;
    this.rlMakefriendContainer = rlMakefriendContainer;
    this.rlRight = rlRight;
    this.rvHeader = rvHeader;
    this.topLine = topLine;
    this.tvAnchorSuffixLeft = tvAnchorSuffixLeft;
    this.tvAnchorSuffixRight = tvAnchorSuffixRight;
    this.tvLableNameLeftLeft = tvLableNameLeftLeft;
    this.tvLableNameRight = tvLableNameRight;
    this.tvPkRecordLeft = tvPkRecordLeft;
    this.tvPkRecordRight = tvPkRecordRight;
    this.tvSchoolNameLeftRight = tvSchoolNameLeftRight;
    this.tvSchoolNameRight = tvSchoolNameRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call. The RelativeLayout return type narrows ViewBinding's
    // View return type covariantly.
    return rootView;
  }

  @NonNull
  public static LayoutMakeFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and the caller must
    // add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by it, but attachment is left
    // to addView below. With true here, LayoutInflater would return the parent instead of the
    // inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_make_friends_header, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind right after inflating means a layout missing any required id fails at inflate
    // time, not later when a field is used.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate. The view must be a RelativeLayout that
   * contains every required id, and the cast to RelativeLayout happens only after all lookups
   * succeed.
   */
  @NonNull
  public static LayoutMakeFriendsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets all forty-seven lookups share one throw site without a flag or nested
    // ifs. The success path returns from inside the block, so the code after it runs only when a
    // view is missing.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent the message names
      // only the earliest one. For example, if anchor_count_left is found but anchor_count_right
      // is not, id still holds anchor_count_right at the break and no later id is checked.
      id = R.id.anchor_count_left;
      // findViewById searches the root and its descendants, and its result is cast to TextView on
      // assignment. A view of another class under this id therefore throws ClassCastException
      // instead of breaking out.
      TextView anchorCountLeft = rootView.findViewById(id);
      if (anchorCountLeft == null) {
        break missingId;
      }

      id = R.id.anchor_count_right;
      TextView anchorCountRight = rootView.findViewById(id);
      if (anchorCountRight == null) {
        break missingId;
      }

      id = R.id.anchorLayout;
      LinearLayout anchorLayout = rootView.findViewById(id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.anchor_name_left;
      TextView anchorNameLeft = rootView.findViewById(id);
      if (anchorNameLeft == null) {
        break missingId;
      }

      id = R.id.anchor_name_right;
      TextView anchorNameRight = rootView.findViewById(id);
      if (anchorNameRight == null) {
        break missingId;
      }

      id = R.id.fl_icon_left;
      CardView flIconLeft = rootView.findViewById(id);
      if (flIconLeft == null) {
        break missingId;
      }

      id = R.id.fl_icon_right;
      CardView flIconRight = rootView.findViewById(id);
      if (flIconRight == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.icon_top_left;
      ImageView iconTopLeft = rootView.findViewById(id);
      if (iconTopLeft == null) {
        break missingId;
      }

      id = R.id.icon_top_right;
      ImageView iconTopRight = rootView.findViewById(id);
      if (iconTopRight == null) {
        break missingId;
      }

      id = R.id.iv_left_sublabels_right;
      ImageView ivLeftSublabelsRight = rootView.findViewById(id);
      if (ivLeftSublabelsRight == null) {
        break missingId;
      }

      id = R.id.iv_placeholder_bottom;
      ImageView ivPlaceholderBottom = rootView.findViewById(id);
      if (ivPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.iv_right_sublabels_right;
      ImageView ivRightSublabelsRight = rootView.findViewById(id);
      if (ivRightSublabelsRight == null) {
        break missingId;
      }

      id = R.id.iv_room_Tag_left_left;
      ImageView ivRoomTagLeftLeft = rootView.findViewById(id);
      if (ivRoomTagLeftLeft == null) {
        break missingId;
      }

      id = R.id.iv_room_Tag_right;
      ImageView ivRoomTagRight = rootView.findViewById(id);
      if (ivRoomTagRight == null) {
        break missingId;
      }

      id = R.id.leftCoverLabelTv;
      TextView leftCoverLabelTv = rootView.findViewById(id);
      if (leftCoverLabelTv == null) {
        break missingId;
      }

      id = R.id.leftImagePage;
      ImageView leftImagePage = rootView.findViewById(id);
      if (leftImagePage == null) {
        break missingId;
      }

      id = R.id.leftLuckyBagIv;
      ImageView leftLuckyBagIv = rootView.findViewById(id);
      if (leftLuckyBagIv == null) {
        break missingId;
      }

      id = R.id.leftRedPackIv;
      ImageView leftRedPackIv = rootView.findViewById(id);
      if (leftRedPackIv == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info_left;
      LinearLayout llAnchorInfoLeft = rootView.findViewById(id);
      if (llAnchorInfoLeft == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info_right;
      LinearLayout llAnchorInfoRight = rootView.findViewById(id);
      if (llAnchorInfoRight == null) {
        break missingId;
      }

      id = R.id.ll_phb;
      LinearLayout llPhb = rootView.findViewById(id);
      if (llPhb == null) {
        break missingId;
      }

      id = R.id.ll_tv_titlename;
      TextView llTvTitlename = rootView.findViewById(id);
      if (llTvTitlename == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_leftTag_left;
      TextView recommendAnthorLeftTagLeft = rootView.findViewById(id);
      if (recommendAnthorLeftTagLeft == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_leftTag_right;
      TextView recommendAnthorLeftTagRight = rootView.findViewById(id);
      if (recommendAnthorLeftTagRight == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_pkTag_left;
      TextView recommendAnthorPkTagLeft = rootView.findViewById(id);
      if (recommendAnthorPkTagLeft == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_pkTag_right;
      TextView recommendAnthorPkTagRight = rootView.findViewById(id);
      if (recommendAnthorPkTagRight == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_Tag_left;
      TextView recommendAnthorTagLeft = rootView.findViewById(id);
      if (recommendAnthorTagLeft == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_Tag_right;
      TextView recommendAnthorTagRight = rootView.findViewById(id);
      if (recommendAnthorTagRight == null) {
        break missingId;
      }

      id = R.id.rightCoverLabelTv;
      TextView rightCoverLabelTv = rootView.findViewById(id);
      if (rightCoverLabelTv == null) {
        break missingId;
      }

      id = R.id.rightImagePage;
      ImageView rightImagePage = rootView.findViewById(id);
      if (rightImagePage == null) {
        break missingId;
      }

      id = R.id.rightLuckyBagIv;
      ImageView rightLuckyBagIv = rootView.findViewById(id);
      if (rightLuckyBagIv == null) {
        break missingId;
      }

      id = R.id.rightRedPackIv;
      ImageView rightRedPackIv = rootView.findViewById(id);
      if (rightRedPackIv == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_makefriend_container;
      RelativeLayout rlMakefriendContainer = rootView.findViewById(id);
      if (rlMakefriendContainer == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = rootView.findViewById(id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvAnchorSuffixLeft;
      TextView tvAnchorSuffixLeft = rootView.findViewById(id);
      if (tvAnchorSuffixLeft == null) {
        break missingId;
      }

      id = R.id.tvAnchorSuffixRight;
      TextView tvAnchorSuffixRight = rootView.findViewById(id);
      if (tvAnchorSuffixRight == null) {
        break missingId;
      }

      id = R.id.tv_lable_name_left_left;
      RoundTextView tvLableNameLeftLeft = rootView.findViewById(id);
      if (tvLableNameLeftLeft == null) {
        break missingId;
      }

      id = R.id.tv_lable_name_right;
      RoundTextView tvLableNameRight = rootView.findViewById(id);
      if (tvLableNameRight == null) {
        break missingId;
      }

      id = R.id.tv_pk_record_left;
      TextView tvPkRecordLeft = rootView.findViewById(id);
      if (tvPkRecordLeft == null) {
        break missingId;
      }

      id = R.id.tv_pk_record_right;
      TextView tvPkRecordRight = rootView.findViewById(id);
      if (tvPkRecordRight == null) {
        break missingId;
      }

      id = R.id.tv_school_name_left_right;
      TextView tvSchoolNameLeftRight = rootView.findViewById(id);
      if (tvSchoolNameLeftRight == null) {
        break missingId;
      }

      id = R.id.tv_school_name_right;
      TextView tvSchoolNameRight = rootView.findViewById(id);
      if (tvSchoolNameRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException even after every child was found. Arguments must follow the
      // constructor's parameter order exactly.
      return new LayoutMakeFriendsHeaderBinding((RelativeLayout) rootView, anchorCountLeft,
          anchorCountRight, anchorLayout, anchorNameLeft, anchorNameRight, flIconLeft, flIconRight,
          iconLeft, iconRight, iconTopLeft, iconTopRight, ivLeftSublabelsRight, ivPlaceholderBottom,
          ivRightSublabelsRight, ivRoomTagLeftLeft, ivRoomTagRight, leftCoverLabelTv,
          leftImagePage, leftLuckyBagIv, leftRedPackIv, llAnchorInfoLeft, llAnchorInfoRight,
          llPhb, llTvTitlename, recommendAnthorLeftTagLeft, recommendAnthorLeftTagRight,
          recommendAnthorPkTagLeft, recommendAnthorPkTagRight, recommendAnthorTagLeft,
          recommendAnthorTagRight, rightCoverLabelTv, rightImagePage, rightLuckyBagIv,
          rightRedPackIv, rlLeft, rlMakefriendContainer, rlRight, rvHeader, topLine,
          tvAnchorSuffixLeft, tvAnchorSuffixRight, tvLableNameLeftLeft, tvLableNameRight,
          tvPkRecordLeft, tvPkRecordRight, tvSchoolNameLeftRight, tvSchoolNameRight);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // package:type/entry form, for example ending in id/anchorLayout when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never get a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
