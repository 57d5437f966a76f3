/*
 * Wraps the view tree of the R.layout.dialog_personal_infor layout in an object that holds a typed
 * reference to each of its id-bearing child views, so callers reach them through fields instead of
 * repeated lookups. Control enters through inflate, which builds the tree and hands it to bind, or
 * directly through bind when a tree already exists. bind looks up every id under the given root in
 * a fixed order and stops at the first required view it cannot find. Otherwise it passes all
 * results to the private constructor, which stores them in final fields. Views marked @Nullable
 * may be absent without failing the bind, so callers must null-check those fields before use.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.PersonalInfoDialogImageView;
import com.ixvavel.sixninexiu.view.ProgressView;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Instances exist only through bind, since the constructor is private. Each instance is tied to
 * the one view tree it was bound to, and its fields never change afterwards. Holding an instance
 * keeps that whole tree reachable for as long as the reference lives.
 */
public final class DialogPersonalInforBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. getRoot returns it, and it is the same object
   * as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFriendTv;

  @NonNull
  public final ConstraintLayout clDynamic;

  @Nullable
  public final ConstraintLayout clUserGiftPictorial;

  @NonNull
  public final ConstraintLayout clUserMedalWall;

  @Nullable
  public final ConstraintLayout consGiftExhibition;

  @Nullable
  public final ConstraintLayout consGiftPictorial;

  @Nullable
  public final ConstraintLayout consGiftWall;

  @Nullable
  public final ConstraintLayout consMedalWall;

  @NonNull
  public final TextView danTitleTv;

  @NonNull
  public final RoundAngleFrameLayout flAnchorGrade;

  @NonNull
  public final FrameLayout flAnchorOuter;

  @Nullable
  public final FrameLayout flDynamic;

  @Nullable
  public final FrameLayout flDynamicTop;

  @NonNull
  public final RoundAngleFrameLayout flUserGrade;

  @NonNull
  public final FrameLayout flUserOuter;

  @Nullable
  public final TextView giftExhibitionTitle;

  @Nullable
  public final TextView giftPictorialTitle;

  @NonNull
  public final RoundTextView giftWallBg;

  @NonNull
  public final TextView giftwallTitle;

  /**
   * Typed as plain View, so any view class found under this id is accepted, and only View methods
   * are available without a cast.
   */
  @Nullable
  public final View headBg;

  @Nullable
  public final LinearLayout infoContainerLayout;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivBadgeMore;

  /**
   * Like headBg this is typed as View, but it is required: only its presence is enforced, not its
   * class.
   */
  @NonNull
  public final View ivCardBg;

  @Nullable
  public final ImageView ivDynamicGo;

  @Nullable
  public final ImageView ivGiftExhibitionCollect;

  @NonNull
  public final ImageView ivHead;

  @Nullable
  public final ImageView ivHeadPlacehold;

  @NonNull
  public final ImageView ivLove;

  @Nullable
  public final ImageView ivMedalWallGo;

  @Nullable
  public final ImageView ivSuperHeadFrame;

  @Nullable
  public final ImageView ivSuperHuiZhang;

  @Nullable
  public final ImageView ivSuperTop;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivUserGodName;

  @NonNull
  public final RatioImageView ivUserGrade;

  @NonNull
  public final RatioImageView ivUserInfor;

  @NonNull
  public final ImageView ivUserMedalWallGo;

  /**
   * Optional, unlike ivUserMedalWallGo just above, which bind requires.
   */
  @Nullable
  public final ImageView ivUserMedalWallGo2;

  @NonNull
  public final ImageView ivV;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final RoundLinearLayout llAnchorInfor;

  @NonNull
  public final RoundConstraintLayout llBadge;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final RoundLinearLayout llLoveOuter;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final View llTop;

  @NonNull
  public final LinearLayout llWealth;

  @NonNull
  public final LabelsView lvLabel;

  @NonNull
  public final RoundTextView medalWallBg;

  @NonNull
  public final ImageView nobleImg;

  @Nullable
  public final ScrollView personalInfoScrollview;

  @NonNull
  public final ProgressView pvAnchor;

  @NonNull
  public final ProgressView pvUser;

  /**
   * Not a view but a nested binding, built by ItemPersonalRelationCardBinding.bind over the view
   * with id relation_card_view. It is null when that view is missing, and then none of its
   * children are reachable through this object.
   */
  @Nullable
  public final ItemPersonalRelationCardBinding relationCardView;

  /**
   * The very same object as rootView, exposed publicly. bind fills it by casting the root rather
   * than by an id lookup, so once construction succeeds it is never null.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RoundRelativeLayout rlUserInfor;

  @NonNull
  public final RecyclerView rvBadge;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final PersonalInfoDialogImageView rvGiftwallAnchor;

  @Nullable
  public final ImageView rvGiftwallAnchorIv;

  @NonNull
  public final PersonalInfoDialogImageView rvMedalWall;

  @NonNull
  public final RecyclerView rvNewDynamic;

  @NonNull
  public final HorizontalScrollView scrollBottom;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorContent;

  @NonNull
  public final TextView tvAnchorGrade;

  @NonNull
  public final TextView tvAnchorLove;

  @NonNull
  public final TextView tvAnchorUpgrade;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvAttention;

  @Nullable
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvForbidden;

  @NonNull
  public final TextView tvGift;

  @Nullable
  public final TextView tvGiftExhibitionNum;

  @Nullable
  public final TextView tvGiftPictorialDesc;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvManage;

  @Nullable
  public final TextView tvMedalWall;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOut;

  @Nullable
  public final RoundTextView tvPersonalBg;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSign;

  @Nullable
  public final TextView tvTips;

  @Nullable
  public final TextView tvUserGiftPictorialContent;

  @NonNull
  public final TextView tvUserGrade;

  @NonNull
  public final TextView tvUserUpgrade;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final ImageView userDanIv;

  @NonNull
  public final RoundConstraintLayout userDanLayout;

  @NonNull
  public final PersonalInfoDialogImageView userMedalWallLayout;

  @NonNull
  public final LinearLayout videoFrameLayout;

  @NonNull
  public final TextView videoFrameOpt;

  @NonNull
  public final LinearLayout videoVolumeLayout;

  @NonNull
  public final TextView videoVolumeOpt;

  @NonNull
  public final View viewLine;

  /**
   * Takes one argument per field, in declaration order, and only assigns them. All null checking
   * happens in bind before this is called, so the annotations here describe what bind guarantees
   * rather than anything enforced in this body.
   */
  private DialogPersonalInforBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addFriendTv, @NonNull ConstraintLayout clDynamic,
      @Nullable ConstraintLayout clUserGiftPictorial, @NonNull ConstraintLayout clUserMedalWall,
      @Nullable ConstraintLayout consGiftExhibition, @Nullable ConstraintLayout consGiftPictorial,
      @Nullable ConstraintLayout consGiftWall, @Nullable ConstraintLayout consMedalWall,
      @NonNull TextView danTitleTv, @NonNull RoundAngleFrameLayout flAnchorGrade,
      @NonNull FrameLayout flAnchorOuter, @Nullable FrameLayout flDynamic,
      @Nullable FrameLayout flDynamicTop, @NonNull RoundAngleFrameLayout flUserGrade,
      @NonNull FrameLayout flUserOuter, @Nullable TextView giftExhibitionTitle,
      @Nullable TextView giftPictorialTitle, @NonNull RoundTextView giftWallBg,
      @NonNull TextView giftwallTitle, @Nullable View headBg,
      @Nullable LinearLayout infoContainerLayout, @NonNull ImageView ivAge,
      @NonNull ImageView ivAnchor, @NonNull ImageView ivBadgeMore, @NonNull View ivCardBg,
      @Nullable ImageView ivDynamicGo, @Nullable ImageView ivGiftExhibitionCollect,
      @NonNull ImageView ivHead, @Nullable ImageView ivHeadPlacehold, @NonNull ImageView ivLove,
      @Nullable ImageView ivMedalWallGo, @Nullable ImageView ivSuperHeadFrame,
      @Nullable ImageView ivSuperHuiZhang, @Nullable ImageView ivSuperTop, @NonNull ImageView ivUser,
      @NonNull ImageView ivUserGodName, @NonNull RatioImageView ivUserGrade,
      @NonNull RatioImageView ivUserInfor, @NonNull ImageView ivUserMedalWallGo,
      @Nullable ImageView ivUserMedalWallGo2, @NonNull ImageView ivV, @NonNull ImageView ivVip,
      @NonNull LinearLayout llAge, @NonNull RoundLinearLayout llAnchorInfor,
      @NonNull RoundConstraintLayout llBadge, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llFamily, @NonNull RoundLinearLayout llLoveOuter,
      @NonNull LinearLayout llPosition, @NonNull View llTop, @NonNull LinearLayout llWealth,
      @NonNull LabelsView lvLabel, @NonNull RoundTextView medalWallBg, @NonNull ImageView nobleImg,
      @Nullable ScrollView personalInfoScrollview, @NonNull ProgressView pvAnchor,
      @NonNull ProgressView pvUser, @Nullable ItemPersonalRelationCardBinding relationCardView,
      @NonNull RelativeLayout rlRoot, @NonNull RoundRelativeLayout rlUserInfor,
      @NonNull RecyclerView rvBadge, @NonNull RecyclerView rvDynamic,
      @NonNull PersonalInfoDialogImageView rvGiftwallAnchor,
      @Nullable ImageView rvGiftwallAnchorIv, @NonNull PersonalInfoDialogImageView rvMedalWall,
      @NonNull RecyclerView rvNewDynamic, @NonNull HorizontalScrollView scrollBottom,
      @NonNull TextView tvAge, @NonNull TextView tvAnchorContent, @NonNull TextView tvAnchorGrade,
      @NonNull TextView tvAnchorLove, @NonNull TextView tvAnchorUpgrade, @NonNull TextView tvAt,
      @NonNull TextView tvAttention, @Nullable TextView tvBadge, @NonNull TextView tvDynamic,
      @NonNull TextView tvFamily, @NonNull TextView tvForbidden, @NonNull TextView tvGift,
      @Nullable TextView tvGiftExhibitionNum, @Nullable TextView tvGiftPictorialDesc,
      @NonNull TextView tvGreet, @NonNull TextView tvManage, @Nullable TextView tvMedalWall,
      @NonNull TextView tvMore, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvOut, @Nullable RoundTextView tvPersonalBg, @NonNull TextView tvPosition,
      @NonNull TextView tvReport, @NonNull TextView tvSign, @Nullable TextView tvTips,
      @Nullable TextView tvUserGiftPictorialContent, @NonNull TextView tvUserGrade,
      @NonNull TextView tvUserUpgrade, @NonNull TextView tvWatch, @NonNull ImageView userDanIv,
      @NonNull RoundConstraintLayout userDanLayout,
      @NonNull PersonalInfoDialogImageView userMedalWallLayout,
      @NonNull LinearLayout videoFrameLayout, @NonNull TextView videoFrameOpt,
      @NonNull LinearLayout videoVolumeLayout, @NonNull TextView videoVolumeOpt,
      @NonNull View viewLine) {
    // Plain assignments with no validation. Many parameters share a type, so swapping two of them
    // here or in the call at the end of bind would still compile but would wire the wrong view to
    // a field.
    this.rootView = rootView;
    this.addFriendTv = addFriendTv;
    this.clDynamic = clDynamic;
    this.clUserGiftPictorial = clUserGiftPictorial;
    this.clUserMedalWall = clUserMedalWall;
    this.consGiftExhibition = consGiftExhibition;
    this.consGiftPictorial = consGiftPictorial;
    this.consGiftWall = consGiftWall;
    this.consMedalWall = consMedalWall;
    this.danTitleTv = danTitleTv;
    this.flAnchorGrade = flAnchorGrade;
    this.flAnchorOuter = flAnchorOuter;
    this.flDynamic = flDynamic;
    this.flDynamicTop = flDynamicTop;
    this.flUserGrade = flUserGrade;
    this.flUserOuter = flUserOuter;
    this.giftExhibitionTitle = giftExhibitionTitle;
    this.giftPictorialTitle = giftPictorialTitle;
    this.giftWallBg = giftWallBg;
    this.giftwallTitle = giftwallTitle;
    this.headBg = headBg;
    this.infoContainerLayout = infoContainerLayout;
    this.ivAge = ivAge;
    this.ivAnchor = ivAnchor;
    this.ivBadgeMore = ivBadgeMore;
    this.ivCardBg = ivCardBg;
    this.ivDynamicGo = ivDynamicGo;
    this.ivGiftExhibitionCollect = ivGiftExhibitionCollect;
    this.ivHead = ivHead;
    this.ivHeadPlacehold = ivHeadPlacehold;
    this.ivLove = ivLove;
    this.ivMedalWallGo = ivMedalWallGo;
    this.ivSuperHeadFrame = ivSuperHeadFrame;
    this.ivSuperHuiZhang = ivSuperHuiZhang;
    this.ivSuperTop = ivSuperTop;
    this.ivUser = ivUser;
    this.ivUserGodName = ivUserGodName;
    this.ivUserGrade = ivUserGrade;
    this.ivUserInfor = ivUserInfor;
    this.ivUserMedalWallGo = ivUserMedalWallGo;
    this.ivUserMedalWallGo2 = ivUserMedalWallGo2;
    this.ivV = ivV;
    this.ivVip = ivVip;
    this.llAge = llAge;
    this.llAnchorInfor = llAnchorInfor;
    this.llBadge = llBadge;
    this.llBottom = llBottom;
    this.llFamily = llFamily;
    this.llLoveOuter = llLoveOuter;
    this.llPosition = llPosition;
    this.llTop = llTop;
    this.llWealth = llWealth;
    this.lvLabel = lvLabel;
    this.medalWallBg = medalWallBg;
    this.nobleImg = nobleImg;
    this.personalInfoScrollview = personalInfoScrollview;
    this.pvAnchor = pvAnchor;
    this.pvUser = pvUser;
    // Stores the nested binding rather than the raw included view, so callers reach its children
    // through relationCardView's own fields.
    this.relationCardView = relationCardView;
    this.rlRoot = rlRoot;
    this.rlUserInfor = rlUserInfor;
    this.rvBadge = rvBadge;
    this.rvDynamic = rvDynamic;
    this.rvGiftwallAnchor = rvGiftwallAnchor;
    this.rvGiftwallAnchorIv = rvGiftwallAnchorIv;
    this.rvMedalWall = rvMedalWall;
    this.rvNewDynamic = rvNewDynamic;
    this.scrollBottom = scrollBottom;
    this.tvAge = tvAge;
    this.tvAnchorContent = tvAnchorContent;
    this.tvAnchorGrade = tvAnchorGrade;
    this.tvAnchorLove = tvAnchorLove;
    this.tvAnchorUpgrade = tvAnchorUpgrade;
    this.tvAt = tvAt;
    this.tvAttention = tvAttention;
    this.tvBadge = tvBadge;
    this.tvDynamic = tvDynamic;
    this.tvFamily = tvFamily;
    this.tvForbidden = tvForbidden;
    this.tvGift = tvGift;
    this.tvGiftExhibitionNum = tvGiftExhibitionNum;
    this.tvGiftPictorialDesc = tvGiftPictorialDesc;
    this.tvGreet = tvGreet;
    this.tvManage = tvManage;
    this.tvMedalWall = tvMedalWall;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOut = tvOut;
    this.tvPersonalBg = tvPersonalBg;
    this.tvPosition = tvPosition;
    this.tvReport = tvReport;
    this.tvSign = tvSign;
    this.tvTips = tvTips;
    this.tvUserGiftPictorialContent = tvUserGiftPictorialContent;
    this.tvUserGrade = tvUserGrade;
    this.tvUserUpgrade = tvUserUpgrade;
    this.tvWatch = tvWatch;
    this.userDanIv = userDanIv;
    this.userDanLayout = userDanLayout;
    this.userMedalWallLayout = userMedalWallLayout;
    this.videoFrameLayout = videoFrameLayout;
    this.videoFrameOpt = videoFrameOpt;
    this.videoVolumeLayout = videoVolumeLayout;
    this.videoVolumeOpt = videoVolumeOpt;
    this.viewLine = viewLine;
  }

  /**
   * Satisfies ViewBinding with a narrower RelativeLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment. Because no parent is given,
   * the layout parameters declared on the layout's root element are not turned into LayoutParams,
   * so a caller that later adds the root to a container must supply them.
   */
  @NonNull
  public static DialogPersonalInforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree for R.layout.dialog_personal_infor and binds it. When attachToParent is true,
   * parent must be non-null, because it is dereferenced to add the root; a null parent then raises
   * NullPointerException.
   */
  @NonNull
  public static DialogPersonalInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. A non-null parent is still
    // used to build the root's LayoutParams. Inflating detached also makes the returned view the
    // layout's own root rather than the parent, which is what bind needs to cast to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_personal_infor, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the layout's top view while placing it under parent,
      // appended after any children parent already has.
      parent.addView(root);
    }
    // bind either returns a binding with every required view filled or throws, so this method
    // never returns null.
    return bind(root);
  }

  /**
   * Resolves every id of the layout under rootView and returns a binding holding the results.
   * rootView must be a RelativeLayout whose tree has the same ids and view classes as this layout.
   * On the first required view that cannot be found, the search stops and a NullPointerException
   * naming that id is thrown, so later ids are never looked up.
   */
  @NonNull
  public static DialogPersonalInforBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labelled block it still
    // names the view that was missing, which is how the code after the block knows what to report.
    int id;
    // Labelled block used as a forward jump. Every failed required lookup breaks here, skipping
    // the constructor call and falling through to the error code after the block. The only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.addFriendTv;
      // findViewById searches rootView itself and all its descendants and returns a match, or null
      // when nothing has this id. Its generic result is cast to the local's type on assignment, so
      // a view of an unrelated class with this id throws ClassCastException instead of taking the
      // error path.
      TextView addFriendTv = rootView.findViewById(id);
      // Required view: a null result ends the bind at once. For example, if the tree has no
      // addFriendTv, id still equals R.id.addFriendTv, and the exception message ends with
      // id/addFriendTv.
      if (addFriendTv == null) {
        break missingId;
      }

      id = R.id.cl_dynamic;
      ConstraintLayout clDynamic = rootView.findViewById(id);
      if (clDynamic == null) {
        break missingId;
      }

      // Optional view: no check follows, so a missing cl_user_gift_pictorial leaves null in the
      // field and the bind continues. Leaving id set to this value is harmless, since every break
      // follows a required lookup that sets id just before it.
      id = R.id.cl_user_gift_pictorial;
      ConstraintLayout clUserGiftPictorial = rootView.findViewById(id);

      id = R.id.cl_user_medal_wall;
      ConstraintLayout clUserMedalWall = rootView.findViewById(id);
      if (clUserMedalWall == null) {
        break missingId;
      }

      // This lookup and the three cons lookups after it are all optional and stay null when
      // absent.
      id = R.id.consGiftExhibition;
      ConstraintLayout consGiftExhibition = rootView.findViewById(id);

      id = R.id.consGiftPictorial;
      ConstraintLayout consGiftPictorial = rootView.findViewById(id);

      id = R.id.consGiftWall;
      ConstraintLayout consGiftWall = rootView.findViewById(id);

      id = R.id.consMedalWall;
      ConstraintLayout consMedalWall = rootView.findViewById(id);

      id = R.id.danTitleTv;
      TextView danTitleTv = rootView.findViewById(id);
      if (danTitleTv == null) {
        break missingId;
      }

      id = R.id.fl_anchor_grade;
      RoundAngleFrameLayout flAnchorGrade = rootView.findViewById(id);
      if (flAnchorGrade == null) {
        break missingId;
      }

      id = R.id.fl_anchor_outer;
      FrameLayout flAnchorOuter = rootView.findViewById(id);
      if (flAnchorOuter == null) {
        break missingId;
      }

      // fl_dynamic and fl_dynamic_top below are both optional, while cl_dynamic above was
      // required.
      id = R.id.fl_dynamic;
      FrameLayout flDynamic = rootView.findViewById(id);

      id = R.id.fl_dynamic_top;
      FrameLayout flDynamicTop = rootView.findViewById(id);

      id = R.id.fl_user_grade;
      RoundAngleFrameLayout flUserGrade = rootView.findViewById(id);
      if (flUserGrade == null) {
        break missingId;
      }

      id = R.id.fl_user_outer;
      FrameLayout flUserOuter = rootView.findViewById(id);
      if (flUserOuter == null) {
        break missingId;
      }

      id = R.id.giftExhibitionTitle;
      TextView giftExhibitionTitle = rootView.findViewById(id);

      id = R.id.giftPictorialTitle;
      TextView giftPictorialTitle = rootView.findViewById(id);

      id = R.id.giftWallBg;
      RoundTextView giftWallBg = rootView.findViewById(id);
      if (giftWallBg == null) {
        break missingId;
      }

      id = R.id.giftwallTitle;
      TextView giftwallTitle = rootView.findViewById(id);
      if (giftwallTitle == null) {
        break missingId;
      }

      id = R.id.head_bg;
      View headBg = rootView.findViewById(id);

      id = R.id.infoContainerLayout;
      LinearLayout infoContainerLayout = rootView.findViewById(id);

      id = R.id.iv_age;
      ImageView ivAge = rootView.findViewById(id);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_badge_more;
      ImageView ivBadgeMore = rootView.findViewById(id);
      if (ivBadgeMore == null) {
        break missingId;
      }

      // Required but typed as View, so any view class carrying this id passes the check.
      id = R.id.iv_card_bg;
      View ivCardBg = rootView.findViewById(id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_go;
      ImageView ivDynamicGo = rootView.findViewById(id);

      id = R.id.ivGiftExhibitionCollect;
      ImageView ivGiftExhibitionCollect = rootView.findViewById(id);

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_placehold;
      ImageView ivHeadPlacehold = rootView.findViewById(id);

      id = R.id.iv_love;
      ImageView ivLove = rootView.findViewById(id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_medal_wall_go;
      ImageView ivMedalWallGo = rootView.findViewById(id);

      id = R.id.ivSuperHeadFrame;
      ImageView ivSuperHeadFrame = rootView.findViewById(id);

      id = R.id.ivSuperHuiZhang;
      ImageView ivSuperHuiZhang = rootView.findViewById(id);

      id = R.id.ivSuperTop;
      ImageView ivSuperTop = rootView.findViewById(id);

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ivUserGodName;
      ImageView ivUserGodName = rootView.findViewById(id);
      if (ivUserGodName == null) {
        break missingId;
      }

      id = R.id.iv_user_grade;
      RatioImageView ivUserGrade = rootView.findViewById(id);
      if (ivUserGrade == null) {
        break missingId;
      }

      id = R.id.iv_user_infor;
      RatioImageView ivUserInfor = rootView.findViewById(id);
      if (ivUserInfor == null) {
        break missingId;
      }

      // Required, while the similar iv_user_medal_wall_go2 lookup right after it has no check; the
      // field annotations follow the same split.
      id = R.id.iv_user_medal_wall_go;
      ImageView ivUserMedalWallGo = rootView.findViewById(id);
      if (ivUserMedalWallGo == null) {
        break missingId;
      }

      id = R.id.iv_user_medal_wall_go2;
      ImageView ivUserMedalWallGo2 = rootView.findViewById(id);

      id = R.id.iv_v;
      ImageView ivV = rootView.findViewById(id);
      if (ivV == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_anchor_infor;
      RoundLinearLayout llAnchorInfor = rootView.findViewById(id);
      if (llAnchorInfor == null) {
        break missingId;
      }

      id = R.id.ll_badge;
      RoundConstraintLayout llBadge = rootView.findViewById(id);
      if (llBadge == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_family;
      LinearLayout llFamily = rootView.findViewById(id);
      if (llFamily == null) {
        break missingId;
      }

      id = R.id.ll_love_outer;
      RoundLinearLayout llLoveOuter = rootView.findViewById(id);
      if (llLoveOuter == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = rootView.findViewById(id);
      if (llPosition == null) {
        break missingId;
      }

      // Required and typed as View like iv_card_bg, so only its presence matters here.
      id = R.id.ll_top;
      View llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llWealth;
      LinearLayout llWealth = rootView.findViewById(id);
      if (llWealth == null) {
        break missingId;
      }

      id = R.id.lv_label;
      LabelsView lvLabel = rootView.findViewById(id);
      if (lvLabel == null) {
        break missingId;
      }

      id = R.id.medalWallBg;
      RoundTextView medalWallBg = rootView.findViewById(id);
      if (medalWallBg == null) {
        break missingId;
      }

      id = R.id.noble_img;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }

      // Optional: a tree without this scroll container binds with a null field.
      id = R.id.personal_info_scrollview;
      ScrollView personalInfoScrollview = rootView.findViewById(id);

      id = R.id.pv_anchor;
      ProgressView pvAnchor = rootView.findViewById(id);
      if (pvAnchor == null) {
        break missingId;
      }

      id = R.id.pv_user;
      ProgressView pvUser = rootView.findViewById(id);
      if (pvUser == null) {
        break missingId;
      }

      // This id marks an included layout. Its view is looked up like any other, then wrapped in
      // its own binding instead of being stored directly.
      id = R.id.relation_card_view;
      View relationCardView = rootView.findViewById(id);
      // Starts as null so that a missing include yields a null relationCardView field instead of
      // an exception.
      ItemPersonalRelationCardBinding relationCardViewBinding = null;
      if (relationCardView != null) {
        // Runs only when the include is present. Any checks on the included layout's own children
        // happen inside that bind, not in this method.
        relationCardViewBinding = ItemPersonalRelationCardBinding.bind(relationCardView);
      }

      // The root fills its own RelativeLayout field by cast instead of by id, so this step cannot
      // break to the error path. A root of another class throws ClassCastException here, but only
      // if every required view before this point was found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_user_infor;
      RoundRelativeLayout rlUserInfor = rootView.findViewById(id);
      if (rlUserInfor == null) {
        break missingId;
      }

      id = R.id.rv_badge;
      RecyclerView rvBadge = rootView.findViewById(id);
      if (rvBadge == null) {
        break missingId;
      }

      id = R.id.rv_dynamic;
      RecyclerView rvDynamic = rootView.findViewById(id);
      if (rvDynamic == null) {
        break missingId;
      }

      id = R.id.rv_giftwall_anchor;
      PersonalInfoDialogImageView rvGiftwallAnchor = rootView.findViewById(id);
      if (rvGiftwallAnchor == null) {
        break missingId;
      }

      // Optional, although rv_giftwall_anchor just above is required.
      id = R.id.rv_giftwall_anchor_iv;
      ImageView rvGiftwallAnchorIv = rootView.findViewById(id);

      id = R.id.rv_medal_wall;
      PersonalInfoDialogImageView rvMedalWall = rootView.findViewById(id);
      if (rvMedalWall == null) {
        break missingId;
      }

      id = R.id.rv_new_dynamic;
      RecyclerView rvNewDynamic = rootView.findViewById(id);
      if (rvNewDynamic == null) {
        break missingId;
      }

      id = R.id.scroll_bottom;
      HorizontalScrollView scrollBottom = rootView.findViewById(id);
      if (scrollBottom == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_anchor_content;
      TextView tvAnchorContent = rootView.findViewById(id);
      if (tvAnchorContent == null) {
        break missingId;
      }

      id = R.id.tv_anchor_grade;
      TextView tvAnchorGrade = rootView.findViewById(id);
      if (tvAnchorGrade == null) {
        break missingId;
      }

      id = R.id.tv_anchor_love;
      TextView tvAnchorLove = rootView.findViewById(id);
      if (tvAnchorLove == null) {
        break missingId;
      }

      id = R.id.tv_anchor_upgrade;
      TextView tvAnchorUpgrade = rootView.findViewById(id);
      if (tvAnchorUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_at;
      TextView tvAt = rootView.findViewById(id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      // Optional, unlike the other tv_ lookups around it, which each break on null.
      id = R.id.tv_badge;
      TextView tvBadge = rootView.findViewById(id);

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_family;
      TextView tvFamily = rootView.findViewById(id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_forbidden;
      TextView tvForbidden = rootView.findViewById(id);
      if (tvForbidden == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGiftExhibitionNum;
      TextView tvGiftExhibitionNum = rootView.findViewById(id);

      id = R.id.tvGiftPictorialDesc;
      TextView tvGiftPictorialDesc = rootView.findViewById(id);

      id = R.id.tv_greet;
      TextView tvGreet = rootView.findViewById(id);
      if (tvGreet == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_medal_wall;
      TextView tvMedalWall = rootView.findViewById(id);

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_personal_bg;
      RoundTextView tvPersonalBg = rootView.findViewById(id);

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);

      id = R.id.tv_user_gift_pictorial_content;
      TextView tvUserGiftPictorialContent = rootView.findViewById(id);

      id = R.id.tv_user_grade;
      TextView tvUserGrade = rootView.findViewById(id);
      if (tvUserGrade == null) {
        break missingId;
      }

      id = R.id.tv_user_upgrade;
      TextView tvUserUpgrade = rootView.findViewById(id);
      if (tvUserUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.userDanIv;
      ImageView userDanIv = rootView.findViewById(id);
      if (userDanIv == null) {
        break missingId;
      }

      id = R.id.userDanLayout;
      RoundConstraintLayout userDanLayout = rootView.findViewById(id);
      if (userDanLayout == null) {
        break missingId;
      }

      id = R.id.user_medal_wall_layout;
      PersonalInfoDialogImageView userMedalWallLayout = rootView.findViewById(id);
      if (userMedalWallLayout == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      LinearLayout videoFrameLayout = rootView.findViewById(id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoFrameOpt;
      TextView videoFrameOpt = rootView.findViewById(id);
      if (videoFrameOpt == null) {
        break missingId;
      }

      id = R.id.videoVolumeLayout;
      LinearLayout videoVolumeLayout = rootView.findViewById(id);
      if (videoVolumeLayout == null) {
        break missingId;
      }

      id = R.id.videoVolumeOpt;
      TextView videoVolumeOpt = rootView.findViewById(id);
      if (videoVolumeOpt == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return means every required view was found.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Passes the results in the constructor's parameter order. relationCardViewBinding goes
      // where the included view would, and rootView is cast again for the first parameter, giving
      // the same object as rlRoot.
      return new DialogPersonalInforBinding((RelativeLayout) rootView, addFriendTv, clDynamic,
          clUserGiftPictorial, clUserMedalWall, consGiftExhibition, consGiftPictorial,
          consGiftWall, consMedalWall, danTitleTv, flAnchorGrade, flAnchorOuter, flDynamic,
          flDynamicTop, flUserGrade, flUserOuter, giftExhibitionTitle, giftPictorialTitle,
          giftWallBg, giftwallTitle, headBg, infoContainerLayout, ivAge, ivAnchor, ivBadgeMore,
          ivCardBg, ivDynamicGo, ivGiftExhibitionCollect, ivHead, ivHeadPlacehold, ivLove,
          ivMedalWallGo, ivSuperHeadFrame, ivSuperHuiZhang, ivSuperTop, ivUser, ivUserGodName,
          ivUserGrade, ivUserInfor, ivUserMedalWallGo, ivUserMedalWallGo2, ivV, ivVip, llAge,
          llAnchorInfor, llBadge, llBottom, llFamily, llLoveOuter, llPosition, llTop, llWealth,
          lvLabel, medalWallBg, nobleImg, personalInfoScrollview, pvAnchor, pvUser,
          relationCardViewBinding, rlRoot, rlUserInfor, rvBadge, rvDynamic, rvGiftwallAnchor,
          rvGiftwallAnchorIv, rvMedalWall, rvNewDynamic, scrollBottom, tvAge, tvAnchorContent,
          tvAnchorGrade, tvAnchorLove, tvAnchorUpgrade, tvAt, tvAttention, tvBadge, tvDynamic,
          tvFamily, tvForbidden, tvGift, tvGiftExhibitionNum, tvGiftPictorialDesc, tvGreet, tvManage,
          tvMedalWall, tvMore, tvName, tvNum, tvOut, tvPersonalBg, tvPosition, tvReport, tvSign,
          tvTips, tvUserGiftPictorialContent, tvUserGrade, tvUserUpgrade, tvWatch, userDanIv,
          userDanLayout, userMedalWallLayout, videoFrameLayout, videoFrameOpt, videoVolumeLayout,
          videoVolumeOpt, viewLine);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName turns the number
    // into a readable package:type/entry name. For example, a missing tv_name gives a name ending
    // in :id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the mismatch between tree and layout with NullPointerException rather than returning
    // null, so inflate and bind never hand out a binding with a required field missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
