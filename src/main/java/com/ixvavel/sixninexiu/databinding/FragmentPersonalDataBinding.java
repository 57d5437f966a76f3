/*
 * Wraps the views of the fragment_personal_data layout in one object whose public final fields
 * give typed access to each required child view. The inflate methods build the view tree from that
 * layout, optionally attach it to a parent, and hand its root to bind. bind looks up every child
 * by id in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that id. An instance therefore exists only when every lookup succeeded, so no field is
 * ever null. The root itself must be a RelativeLayout: it is both getRoot's result and the rlRoot
 * field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AutomaticScrollView;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

public final class FragmentPersonalDataBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, returned by getRoot; it is the same object as rlRoot
   * because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout consGiftExhibition;

  @NonNull
  public final ConstraintLayout consGiftPictorialBook;

  @NonNull
  public final FrameLayout flShop;

  @NonNull
  public final FrameLayout flWealthLevel;

  @NonNull
  public final RecyclerView giftExhibitionRecycler;

  @NonNull
  public final TextView giftExhibitionTitle;

  @NonNull
  public final ImageView giftExhibitionToRight;

  @NonNull
  public final TextView giftExhibitionWallNum;

  @NonNull
  public final TextView giftExhibitionWallNum1;

  @NonNull
  public final RecyclerView giftPictorialRecycler;

  @NonNull
  public final TextView giftPictorialTitle;

  @NonNull
  public final ImageView giftPictorialToRight;

  @NonNull
  public final TextView giftWallNum1;

  @NonNull
  public final TextView giftWallNum2;

  @NonNull
  public final TextView giftWallNum3;

  @NonNull
  public final RecyclerView giftWallRecy;

  @NonNull
  public final TextView giftWallTitle;

  @NonNull
  public final ImageView giftWallToRight;

  @NonNull
  public final ConstraintLayout giftWallView;

  @NonNull
  public final ImageView ivCreditEvel;

  @NonNull
  public final ImageView ivCreditEvelUp;

  /**
   * bind casts the view found under iv_head_bg to RatioImageView, so the layout must declare that
   * class or a subclass there; a plain ImageView would throw ClassCastException during bind.
   */
  @NonNull
  public final RatioImageView ivHeadBg;

  @NonNull
  public final ImageView ivWealthLevel;

  /**
   * Typed as plain View because bind looks it up without a cast, so any widget class can carry the
   * line_view id in the layout.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAnchorInfor;

  @NonNull
  public final LinearLayout llCreditEvel;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llLabel;

  /**
   * Like the other fields of this package's own view classes, bind casts to LabelsView directly;
   * changing the widget class in the layout without changing this type fails at bind time, not at
   * compile time.
   */
  @NonNull
  public final LabelsView lvLabel;

  @NonNull
  public final TextView medalWallNum1;

  @NonNull
  public final TextView medalWallNum2;

  @NonNull
  public final TextView medalWallNum3;

  @NonNull
  public final RecyclerView medalWallRecy;

  @NonNull
  public final TextView medalWallTitle;

  @NonNull
  public final ImageView medalWallToRight;

  @NonNull
  public final ConstraintLayout medalWallView;

  @NonNull
  public final ProgressBar progressbarGrade;

  @NonNull
  public final LinearLayout relationListLayout;

  @NonNull
  public final HorizontalScrollView relationScrollView;

  @NonNull
  public final TextView relationTitle;

  @NonNull
  public final ImageView relationToRight;

  @NonNull
  public final ConstraintLayout relationView;

  /**
   * Not found by id; bind fills it with the root view itself, so it is identical to rootView and
   * to getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The layout must declare AutomaticScrollView, or a subclass, under sv_automatic, because bind
   * casts the result of findViewById to this type before checking for null.
   */
  @NonNull
  public final AutomaticScrollView svAutomatic;

  /**
   * Declared as RoundTextView rather than TextView, so the view under tv_account must be that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final RoundTextView tvAccount;

  @NonNull
  public final TextView tvAccountid;

  @NonNull
  public final TextView tvConstellat;

  @NonNull
  public final TextView tvGradeNum;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvInfor;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelEmpty;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSign;

  /**
   * bind casts the vertical_banner lookup to VerticalBannerView; a mismatched class in the layout
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final VerticalBannerView verticalBanner;

  /**
   * Resolved through the com.zalvotia.ttad.video R class, unlike lineView and every other field.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned a view. Parameters are positional and many share a type, so two swapped TextView
   * arguments in the call would still compile but wire the wrong views to the fields.
   */
  private FragmentPersonalDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout consGiftExhibition,
      @NonNull ConstraintLayout consGiftPictorialBook, @NonNull FrameLayout flShop,
      @NonNull FrameLayout flWealthLevel, @NonNull RecyclerView giftExhibitionRecycler,
      @NonNull TextView giftExhibitionTitle, @NonNull ImageView giftExhibitionToRight,
      @NonNull TextView giftExhibitionWallNum, @NonNull TextView giftExhibitionWallNum1,
      @NonNull RecyclerView giftPictorialRecycler, @NonNull TextView giftPictorialTitle,
      @NonNull ImageView giftPictorialToRight, @NonNull TextView giftWallNum1,
      @NonNull TextView giftWallNum2, @NonNull TextView giftWallNum3,
      @NonNull RecyclerView giftWallRecy, @NonNull TextView giftWallTitle,
      @NonNull ImageView giftWallToRight, @NonNull ConstraintLayout giftWallView,
      @NonNull ImageView ivCreditEvel, @NonNull ImageView ivCreditEvelUp,
      @NonNull RatioImageView ivHeadBg, @NonNull ImageView ivWealthLevel, @NonNull View lineView,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llAnchorInfor,
      @NonNull LinearLayout llCreditEvel, @NonNull LinearLayout llId, @NonNull LinearLayout llLabel,
      @NonNull LabelsView lvLabel, @NonNull TextView medalWallNum1, @NonNull TextView medalWallNum2,
      @NonNull TextView medalWallNum3, @NonNull RecyclerView medalWallRecy,
      @NonNull TextView medalWallTitle, @NonNull ImageView medalWallToRight,
      @NonNull ConstraintLayout medalWallView, @NonNull ProgressBar progressbarGrade,
      @NonNull LinearLayout relationListLayout, @NonNull HorizontalScrollView relationScrollView,
      @NonNull TextView relationTitle, @NonNull ImageView relationToRight,
      @NonNull ConstraintLayout relationView, @NonNull RelativeLayout rlRoot,
      @NonNull AutomaticScrollView svAutomatic, @NonNull RoundTextView tvAccount,
      @NonNull TextView tvAccountid, @NonNull TextView tvConstellat, @NonNull TextView tvGradeNum,
      @NonNull TextView tvId, @NonNull TextView tvIndustry, @NonNull TextView tvInfor,
      @NonNull TextView tvLabel, @NonNull TextView tvLabelEmpty, @NonNull TextView tvLive,
      @NonNull TextView tvPosition, @NonNull TextView tvSign,
      @NonNull VerticalBannerView verticalBanner, @NonNull View viewLine) {
    // Each parameter goes to the field with the same name; the fields are final, so these
    // references never change after construction.
    this.rootView = rootView;
    this.consGiftExhibition = consGiftExhibition;
    this.consGiftPictorialBook = consGiftPictorialBook;
    this.flShop = flShop;
    this.flWealthLevel = flWealthLevel;
    this.giftExhibitionRecycler = giftExhibitionRecycler;
    this.giftExhibitionTitle = giftExhibitionTitle;
    this.giftExhibitionToRight = giftExhibitionToRight;
    this.giftExhibitionWallNum = giftExhibitionWallNum;
    this.giftExhibitionWallNum1 = giftExhibitionWallNum1;
    this.giftPictorialRecycler = giftPictorialRecycler;
    this.giftPictorialTitle = giftPictorialTitle;
    this.giftPictorialToRight = giftPictorialToRight;
    this.giftWallNum1 = giftWallNum1;
    this.giftWallNum2 = giftWallNum2;
    this.giftWallNum3 = giftWallNum3;
    this.giftWallRecy = giftWallRecy;
    this.giftWallTitle = giftWallTitle;
    this.giftWallToRight = giftWallToRight;
    this.giftWallView = giftWallView;
    this.ivCreditEvel = ivCreditEvel;
    this.ivCreditEvelUp = ivCreditEvelUp;
    this.ivHeadBg = ivHeadBg;
    this.ivWealthLevel = ivWealthLevel;
    this.lineView = lineView;
    this.llAccount = llAccount;
    this.llAnchorInfor = llAnchorInfor;
    this.llCreditEvel = llCreditEvel;
    this.llId = llId;
    this.llLabel = llLabel;
    this.lvLabel = lvLabel;
    this.medalWallNum1 = medalWallNum1;
    this.medalWallNum2 = medalWallNum2;
    this.medalWallNum3 = medalWallNum3;
    this.medalWallRecy = medalWallRecy;
    this.medalWallTitle = medalWallTitle;
    this.medalWallToRight = medalWallToRight;
    this.medalWallView = medalWallView;
    this.progressbarGrade = progressbarGrade;
    this.relationListLayout = relationListLayout;
    this.relationScrollView = relationScrollView;
    this.relationTitle = relationTitle;
    this.relationToRight = relationToRight;
    this.relationView = relationView;
    this.rlRoot = rlRoot;
    this.svAutomatic = svAutomatic;
    this.tvAccount = tvAccount;
    this.tvAccountid = tvAccountid;
    this.tvConstellat = tvConstellat;
    this.tvGradeNum = tvGradeNum;
    this.tvId = tvId;
    this.tvIndustry = tvIndustry;
    this.tvInfor = tvInfor;
    this.tvLabel = tvLabel;
    this.tvLabelEmpty = tvLabelEmpty;
    this.tvLive = tvLive;
    this.tvPosition = tvPosition;
    this.tvSign = tvSign;
    this.verticalBanner = verticalBanner;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, typed more narrowly than the View
    // that the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root is inflated without a parent to resolve its
    // layout_ attributes against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent, if given,
    // only supplies the LayoutParams type for the root. Attaching is done separately below, which
    // keeps the returned view the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    // With attachToParent true the parent must be non-null; a null parent makes the addView call
    // throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs on the same tree whether or not it was attached, so attaching first does not
    // change which views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be used to build the error message.
    int id;
    // Every lookup below breaks out of this block on a null result, skipping the constructor call
    // and falling through to the exception after the block; the block only returns normally when
    // all views were found.
    missingId: {
      // Each step first stores the id, then searches, then checks for null. Example: if fl_shop is
      // absent, id still equals R.id.fl_shop at the break, so the thrown message names fl_shop and
      // not a later view.
      id = R.id.consGiftExhibition;
      // findViewById searches the root and all its descendants and returns the first match. The
      // cast runs before the null check: a null result passes the cast, but a view of another
      // class carrying this id throws ClassCastException here.
      ConstraintLayout consGiftExhibition = (ConstraintLayout) rootView.findViewById(id);
      if (consGiftExhibition == null) {
        break missingId;
      }

      id = R.id.consGiftPictorialBook;
      ConstraintLayout consGiftPictorialBook = (ConstraintLayout) rootView.findViewById(id);
      if (consGiftPictorialBook == null) {
        break missingId;
      }

      // Ids from here on mix naming styles; each is whatever name the layout declares, and a
      // renamed id in the layout stops this line from compiling.
      id = R.id.fl_shop;
      FrameLayout flShop = (FrameLayout) rootView.findViewById(id);
      if (flShop == null) {
        break missingId;
      }

      id = R.id.fl_wealth_level;
      FrameLayout flWealthLevel = (FrameLayout) rootView.findViewById(id);
      if (flWealthLevel == null) {
        break missingId;
      }

      id = R.id.giftExhibitionRecycler;
      RecyclerView giftExhibitionRecycler = (RecyclerView) rootView.findViewById(id);
      if (giftExhibitionRecycler == null) {
        break missingId;
      }

      id = R.id.giftExhibitionTitle;
      TextView giftExhibitionTitle = (TextView) rootView.findViewById(id);
      if (giftExhibitionTitle == null) {
        break missingId;
      }

      id = R.id.gift_exhibition_to_right;
      ImageView giftExhibitionToRight = (ImageView) rootView.findViewById(id);
      if (giftExhibitionToRight == null) {
        break missingId;
      }

      id = R.id.giftExhibitionWallNum;
      TextView giftExhibitionWallNum = (TextView) rootView.findViewById(id);
      if (giftExhibitionWallNum == null) {
        break missingId;
      }

      id = R.id.gift_exhibition_wall_num_1;
      TextView giftExhibitionWallNum1 = (TextView) rootView.findViewById(id);
      if (giftExhibitionWallNum1 == null) {
        break missingId;
      }

      id = R.id.giftPictorialRecycler;
      RecyclerView giftPictorialRecycler = (RecyclerView) rootView.findViewById(id);
      if (giftPictorialRecycler == null) {
        break missingId;
      }

      id = R.id.giftPictorialTitle;
      TextView giftPictorialTitle = (TextView) rootView.findViewById(id);
      if (giftPictorialTitle == null) {
        break missingId;
      }

      id = R.id.giftPictorialToRight;
      ImageView giftPictorialToRight = (ImageView) rootView.findViewById(id);
      if (giftPictorialToRight == null) {
        break missingId;
      }

      id = R.id.gift_wall_num_1;
      TextView giftWallNum1 = (TextView) rootView.findViewById(id);
      if (giftWallNum1 == null) {
        break missingId;
      }

      id = R.id.gift_wall_num_2;
      TextView giftWallNum2 = (TextView) rootView.findViewById(id);
      if (giftWallNum2 == null) {
        break missingId;
      }

      id = R.id.gift_wall_num_3;
      TextView giftWallNum3 = (TextView) rootView.findViewById(id);
      if (giftWallNum3 == null) {
        break missingId;
      }

      id = R.id.gift_wall_recy;
      RecyclerView giftWallRecy = (RecyclerView) rootView.findViewById(id);
      if (giftWallRecy == null) {
        break missingId;
      }

      id = R.id.gift_wall_title;
      TextView giftWallTitle = (TextView) rootView.findViewById(id);
      if (giftWallTitle == null) {
        break missingId;
      }

      id = R.id.gift_wall_to_right;
      ImageView giftWallToRight = (ImageView) rootView.findViewById(id);
      if (giftWallToRight == null) {
        break missingId;
      }

      id = R.id.giftWallView;
      ConstraintLayout giftWallView = (ConstraintLayout) rootView.findViewById(id);
      if (giftWallView == null) {
        break missingId;
      }

      id = R.id.iv_credit_evel;
      ImageView ivCreditEvel = (ImageView) rootView.findViewById(id);
      if (ivCreditEvel == null) {
        break missingId;
      }

      id = R.id.iv_credit_evel_up;
      ImageView ivCreditEvelUp = (ImageView) rootView.findViewById(id);
      if (ivCreditEvelUp == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      RatioImageView ivHeadBg = (RatioImageView) rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = (ImageView) rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.line_view;
      // No cast, so only the absence of line_view can fail this step, never the view's class.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = (LinearLayout) rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_anchor_infor;
      LinearLayout llAnchorInfor = (LinearLayout) rootView.findViewById(id);
      if (llAnchorInfor == null) {
        break missingId;
      }

      id = R.id.ll_credit_evel;
      LinearLayout llCreditEvel = (LinearLayout) rootView.findViewById(id);
      if (llCreditEvel == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = (LinearLayout) rootView.findViewById(id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = (LinearLayout) rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.lv_label;
      LabelsView lvLabel = (LabelsView) rootView.findViewById(id);
      if (lvLabel == null) {
        break missingId;
      }

      id = R.id.medal_wall_num_1;
      TextView medalWallNum1 = (TextView) rootView.findViewById(id);
      if (medalWallNum1 == null) {
        break missingId;
      }

      id = R.id.medal_wall_num_2;
      TextView medalWallNum2 = (TextView) rootView.findViewById(id);
      if (medalWallNum2 == null) {
        break missingId;
      }

      id = R.id.medal_wall_num_3;
      TextView medalWallNum3 = (TextView) rootView.findViewById(id);
      if (medalWallNum3 == null) {
        break missingId;
      }

      id = R.id.medal_wall_recy;
      RecyclerView medalWallRecy = (RecyclerView) rootView.findViewById(id);
      if (medalWallRecy == null) {
        break missingId;
      }

      id = R.id.medal_wall_title;
      TextView medalWallTitle = (TextView) rootView.findViewById(id);
      if (medalWallTitle == null) {
        break missingId;
      }

      id = R.id.medal_wall_to_right;
      ImageView medalWallToRight = (ImageView) rootView.findViewById(id);
      if (medalWallToRight == null) {
        break missingId;
      }

      id = R.id.medalWallView;
      ConstraintLayout medalWallView = (ConstraintLayout) rootView.findViewById(id);
      if (medalWallView == null) {
        break missingId;
      }

      id = R.id.progressbar_grade;
      ProgressBar progressbarGrade = (ProgressBar) rootView.findViewById(id);
      if (progressbarGrade == null) {
        break missingId;
      }

      id = R.id.relationListLayout;
      LinearLayout relationListLayout = (LinearLayout) rootView.findViewById(id);
      if (relationListLayout == null) {
        break missingId;
      }

      id = R.id.relationScrollView;
      HorizontalScrollView relationScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (relationScrollView == null) {
        break missingId;
      }

      id = R.id.relationTitle;
      TextView relationTitle = (TextView) rootView.findViewById(id);
      if (relationTitle == null) {
        break missingId;
      }

      id = R.id.relationToRight;
      ImageView relationToRight = (ImageView) rootView.findViewById(id);
      if (relationToRight == null) {
        break missingId;
      }

      id = R.id.relationView;
      ConstraintLayout relationView = (ConstraintLayout) rootView.findViewById(id);
      if (relationView == null) {
        break missingId;
      }

      // Taken from the root instead of from a lookup, so there is no null check and no effect on
      // id. If the layout's root is not a RelativeLayout, this cast throws ClassCastException even
      // though every earlier lookup succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Lookups resume after rlRoot; id still holds R.id.relationView here and is overwritten
      // before the next search, so the missing-view message is unaffected.
      id = R.id.sv_automatic;
      AutomaticScrollView svAutomatic = (AutomaticScrollView) rootView.findViewById(id);
      if (svAutomatic == null) {
        break missingId;
      }

      id = R.id.tv_account;
      RoundTextView tvAccount = (RoundTextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_accountid;
      TextView tvAccountid = (TextView) rootView.findViewById(id);
      if (tvAccountid == null) {
        break missingId;
      }

      id = R.id.tv_constellat;
      TextView tvConstellat = (TextView) rootView.findViewById(id);
      if (tvConstellat == null) {
        break missingId;
      }

      id = R.id.tv_grade_num;
      TextView tvGradeNum = (TextView) rootView.findViewById(id);
      if (tvGradeNum == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = (TextView) rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_infor;
      TextView tvInfor = (TextView) rootView.findViewById(id);
      if (tvInfor == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_empty;
      TextView tvLabelEmpty = (TextView) rootView.findViewById(id);
      if (tvLabelEmpty == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = (TextView) rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = (TextView) rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Last lookup from this app's own R class; the one after it is resolved against a different
      // R class.
      id = R.id.vertical_banner;
      VerticalBannerView verticalBanner = (VerticalBannerView) rootView.findViewById(id);
      if (verticalBanner == null) {
        break missingId;
      }

      // This id comes from the com.zalvotia.ttad.video R class, not this app's R like every other
      // lookup. The search still runs inside this root, so the layout must contain a view carrying
      // that exact id. If the two R classes drift apart, this lookup fails and bind throws.
      id = com.zalvotia.ttad.video.R.id.view_line;
      // Like line_view, this result is stored as a plain View without a cast, so only a missing
      // view can stop bind at this step.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The root is cast again, matching the
      // rlRoot cast above, and argument order must follow the constructor's parameter order
      // exactly.
      return new FragmentPersonalDataBinding((RelativeLayout) rootView, consGiftExhibition,
          consGiftPictorialBook, flShop, flWealthLevel, giftExhibitionRecycler, giftExhibitionTitle,
          giftExhibitionToRight, giftExhibitionWallNum, giftExhibitionWallNum1,
          giftPictorialRecycler, giftPictorialTitle, giftPictorialToRight, giftWallNum1,
          giftWallNum2, giftWallNum3, giftWallRecy, giftWallTitle, giftWallToRight, giftWallView,
          ivCreditEvel, ivCreditEvelUp, ivHeadBg, ivWealthLevel, lineView, llAccount, llAnchorInfor,
          llCreditEvel, llId, llLabel, lvLabel, medalWallNum1, medalWallNum2, medalWallNum3,
          medalWallRecy, medalWallTitle, medalWallToRight, medalWallView, progressbarGrade,
          relationListLayout, relationScrollView, relationTitle, relationToRight, relationView,
          rlRoot, svAutomatic, tvAccount, tvAccountid, tvConstellat, tvGradeNum, tvId, tvIndustry,
          tvInfor, tvLabel, tvLabelEmpty, tvLive, tvPosition, tvSign, verticalBanner, viewLine);
    }
    // Reached only through a break. getResourceName returns the full name in the form
    // package:type/entry, so a missing tv_sign produces a message ending in id/tv_sign; it throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets this exception for the first missing
    // view in lookup order, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
