/*
 * Gives typed, non-null references to the views of the fragment_personal_root layout, so callers
 * can use them without doing their own lookups. Both inflate methods build the view tree from that
 * layout and hand its root to bind. bind looks up each required id in a fixed order and passes
 * every result to the private constructor. If any id is not found, bind stops there and throws a
 * NullPointerException naming the missing resource, so no partly filled binding is ever returned.
 * The views under ll_second_layout are exposed through a nested MyCenterSecondLayoutBinding rather
 * than as a raw view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CustomNestedScrollView;
import com.ixvavel.sixninexiu.view.NewUser100YiMainView;
import com.ixvavel.sixninexiu.view.PersonWealthItemView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * All fields are final and assigned once by the constructor, which only bind calls, so every
 * instance reflects one view tree resolved in a single pass.
 */
public final class FragmentPersonalRootBinding implements ViewBinding {
  /**
   * The outermost view of the layout, reachable from outside only through getRoot. bind supplies
   * it by casting the view it was given to RelativeLayout, so a layout whose root has another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final ImageView headImg;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headLoc;

  @NonNull
  public final ImageView icToLogin;

  @NonNull
  public final ImageView iconUserLevel;

  @NonNull
  public final TextView iconUserLevelNull;

  @NonNull
  public final PersonWealthItemView itemEarnWelath;

  @NonNull
  public final PersonWealthItemView itemLastWealth;

  @NonNull
  public final RoundTextView itemNobleLevel;

  @NonNull
  public final RoundTextView itemWealthLevel;

  @NonNull
  public final ImageView ivBindingBtn;

  @NonNull
  public final ImageView ivCheckAccount;

  @NonNull
  public final ImageView ivDissmissPhoneBinding;

  @NonNull
  public final ImageView ivPersonalInfoRemind;

  @NonNull
  public final ImageView ivPersonalSettingRemind;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView ivVipNull;

  @NonNull
  public final ConstraintLayout llLoginLayout;

  @NonNull
  public final ConstraintLayout llLoginedLayout;

  /**
   * A nested binding rather than a view. bind finds the ll_second_layout view and wraps it with
   * MyCenterSecondLayoutBinding.bind, so the views inside that subtree are reached through this
   * object's own members.
   */
  @NonNull
  public final MyCenterSecondLayoutBinding llSecondLayout;

  @NonNull
  public final LinearLayout llUserProfileRoot;

  @NonNull
  public final LinearLayout lyTeensModelGone;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final NewUser100YiMainView oldUserPersonalIcon;

  @NonNull
  public final RecyclerView percentGrideView;

  @NonNull
  public final ImageView personSkinBgTopView;

  @NonNull
  public final ImageView personalCenterArrow;

  @NonNull
  public final ImageView personalCenterGuide;

  @NonNull
  public final ImageView personalSkinBgView;

  @NonNull
  public final RoundAngleFrameLayout raLayout;

  @NonNull
  public final RelativeLayout rlPhoneRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomNestedScrollView rootScrollView;

  @NonNull
  public final TextView textViewPersonalUserName;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final RoundTextView tvCopy;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final RoundConstraintLayout userWealth;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself does no checks and only stores the references.
   */
  private FragmentPersonalRootBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner banner, @NonNull FrameLayout flLive, @NonNull ImageView headImg,
      @NonNull View headLoc, @NonNull ImageView icToLogin, @NonNull ImageView iconUserLevel,
      @NonNull TextView iconUserLevelNull, @NonNull PersonWealthItemView itemEarnWelath,
      @NonNull PersonWealthItemView itemLastWealth, @NonNull RoundTextView itemNobleLevel,
      @NonNull RoundTextView itemWealthLevel, @NonNull ImageView ivBindingBtn,
      @NonNull ImageView ivCheckAccount, @NonNull ImageView ivDissmissPhoneBinding,
      @NonNull ImageView ivPersonalInfoRemind, @NonNull ImageView ivPersonalSettingRemind,
      @NonNull ImageView ivSetting, @NonNull ImageView ivVip, @NonNull TextView ivVipNull,
      @NonNull ConstraintLayout llLoginLayout, @NonNull ConstraintLayout llLoginedLayout,
      @NonNull MyCenterSecondLayoutBinding llSecondLayout,
      @NonNull LinearLayout llUserProfileRoot, @NonNull LinearLayout lyTeensModelGone,
      @NonNull ImageView nobleImg, @NonNull NewUser100YiMainView oldUserPersonalIcon,
      @NonNull RecyclerView percentGrideView, @NonNull ImageView personSkinBgTopView,
      @NonNull ImageView personalCenterArrow, @NonNull ImageView personalCenterGuide,
      @NonNull ImageView personalSkinBgView, @NonNull RoundAngleFrameLayout raLayout,
      @NonNull RelativeLayout rlPhoneRoot, @NonNull RelativeLayout rlTitle,
      @NonNull CustomNestedScrollView rootScrollView,
      @NonNull TextView textViewPersonalUserName, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAge, @NonNull RoundTextView tvCopy, @NonNull TextView tvLoginRegister,
      @NonNull TextView tvLoginTips, @NonNull TextView tvUserId,
      @NonNull RoundConstraintLayout userWealth) {
    this.rootView = rootView;
    this.banner = banner;
    this.flLive = flLive;
    this.headImg = headImg;
    this.headLoc = headLoc;
    this.icToLogin = icToLogin;
    this.iconUserLevel = iconUserLevel;
    this.iconUserLevelNull = iconUserLevelNull;
    this.itemEarnWelath = itemEarnWelath;
    this.itemLastWealth = itemLastWealth;
    this.itemNobleLevel = itemNobleLevel;
    this.itemWealthLevel = itemWealthLevel;
    this.ivBindingBtn = ivBindingBtn;
    this.ivCheckAccount = ivCheckAccount;
    this.ivDissmissPhoneBinding = ivDissmissPhoneBinding;
    this.ivPersonalInfoRemind = ivPersonalInfoRemind;
    this.ivPersonalSettingRemind = ivPersonalSettingRemind;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.ivVipNull = ivVipNull;
    this.llLoginLayout = llLoginLayout;
    this.llLoginedLayout = llLoginedLayout;
    this.llSecondLayout = llSecondLayout;
    this.llUserProfileRoot = llUserProfileRoot;
    this.lyTeensModelGone = lyTeensModelGone;
    this.nobleImg = nobleImg;
    this.oldUserPersonalIcon = oldUserPersonalIcon;
    this.percentGrideView = percentGrideView;
    this.personSkinBgTopView = personSkinBgTopView;
    this.personalCenterArrow = personalCenterArrow;
    this.personalCenterGuide = personalCenterGuide;
    this.personalSkinBgView = personalSkinBgView;
    this.raLayout = raLayout;
    this.rlPhoneRoot = rlPhoneRoot;
    this.rlTitle = rlTitle;
    this.rootScrollView = rootScrollView;
    this.textViewPersonalUserName = textViewPersonalUserName;
    this.titleLayout = titleLayout;
    this.tvAge = tvAge;
    this.tvCopy = tvCopy;
    this.tvLoginRegister = tvLoginRegister;
    this.tvLoginTips = tvLoginTips;
    this.tvUserId = tvUserId;
    this.userWealth = userWealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a parent to resolve its layout attributes
    // against, so its own layout width and height settings are not applied until it is added to
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent, if given, only supplies
    // layout parameters for the root. The add is done explicitly below, which keeps root equal to
    // the layout's own top view rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_personal_root, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a lookup fails the inflated root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the id that was not
    // found, which skips the return and falls through to the throw below. For example, if every
    // view up to ll_logined_layout is found but ll_second_layout is not, id equals
    // R.id.ll_second_layout at the break and the message names that resource.
    missingId: {
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if an id appears more than once the binding holds whichever view is found first.
      id = R.id.banner;
      // The result is cast to the declared local type, so a view with this id but a different
      // class throws ClassCastException instead of taking the missing-id path.
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_live;
      FrameLayout flLive = rootView.findViewById(id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headLoc;
      View headLoc = rootView.findViewById(id);
      if (headLoc == null) {
        break missingId;
      }

      id = R.id.ic_to_login;
      ImageView icToLogin = rootView.findViewById(id);
      if (icToLogin == null) {
        break missingId;
      }

      id = R.id.icon_user_level;
      ImageView iconUserLevel = rootView.findViewById(id);
      if (iconUserLevel == null) {
        break missingId;
      }

      id = R.id.icon_user_level_null;
      TextView iconUserLevelNull = rootView.findViewById(id);
      if (iconUserLevelNull == null) {
        break missingId;
      }

      id = R.id.itemEarnWelath;
      PersonWealthItemView itemEarnWelath = rootView.findViewById(id);
      if (itemEarnWelath == null) {
        break missingId;
      }

      id = R.id.itemLastWealth;
      PersonWealthItemView itemLastWealth = rootView.findViewById(id);
      if (itemLastWealth == null) {
        break missingId;
      }

      id = R.id.itemNobleLevel;
      RoundTextView itemNobleLevel = rootView.findViewById(id);
      if (itemNobleLevel == null) {
        break missingId;
      }

      id = R.id.itemWealthLevel;
      RoundTextView itemWealthLevel = rootView.findViewById(id);
      if (itemWealthLevel == null) {
        break missingId;
      }

      id = R.id.iv_binding_btn;
      ImageView ivBindingBtn = rootView.findViewById(id);
      if (ivBindingBtn == null) {
        break missingId;
      }

      id = R.id.ivCheckAccount;
      ImageView ivCheckAccount = rootView.findViewById(id);
      if (ivCheckAccount == null) {
        break missingId;
      }

      id = R.id.iv_dissmiss_phone_binding;
      ImageView ivDissmissPhoneBinding = rootView.findViewById(id);
      if (ivDissmissPhoneBinding == null) {
        break missingId;
      }

      id = R.id.iv_personal_info_remind;
      ImageView ivPersonalInfoRemind = rootView.findViewById(id);
      if (ivPersonalInfoRemind == null) {
        break missingId;
      }

      id = R.id.iv_personal_setting_remind;
      ImageView ivPersonalSettingRemind = rootView.findViewById(id);
      if (ivPersonalSettingRemind == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVip_null;
      TextView ivVipNull = rootView.findViewById(id);
      if (ivVipNull == null) {
        break missingId;
      }

      id = R.id.ll_login_layout;
      ConstraintLayout llLoginLayout = rootView.findViewById(id);
      if (llLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_logined_layout;
      ConstraintLayout llLoginedLayout = rootView.findViewById(id);
      if (llLoginedLayout == null) {
        break missingId;
      }

      // Only the presence of this view is checked here. Its own inner views are then resolved by
      // the nested bind call starting from this view, not from rootView.
      id = R.id.ll_second_layout;
      View llSecondLayout = rootView.findViewById(id);
      if (llSecondLayout == null) {
        break missingId;
      }
      // This wrapper, not the raw view, is what gets passed to the constructor. Because it runs
      // before the remaining lookups, it is evaluated even if a later id turns out to be missing.
      MyCenterSecondLayoutBinding binding_llSecondLayout = MyCenterSecondLayoutBinding.bind(llSecondLayout);

      id = R.id.ll_user_profile_root;
      LinearLayout llUserProfileRoot = rootView.findViewById(id);
      if (llUserProfileRoot == null) {
        break missingId;
      }

      id = R.id.ly_teens_model_gone;
      LinearLayout lyTeensModelGone = rootView.findViewById(id);
      if (lyTeensModelGone == null) {
        break missingId;
      }

      id = R.id.nobleImg;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.oldUserPersonalIcon;
      NewUser100YiMainView oldUserPersonalIcon = rootView.findViewById(id);
      if (oldUserPersonalIcon == null) {
        break missingId;
      }

      id = R.id.percentGrideView;
      RecyclerView percentGrideView = rootView.findViewById(id);
      if (percentGrideView == null) {
        break missingId;
      }

      id = R.id.personSkinBgTopView;
      ImageView personSkinBgTopView = rootView.findViewById(id);
      if (personSkinBgTopView == null) {
        break missingId;
      }

      id = R.id.personal_center_arrow;
      ImageView personalCenterArrow = rootView.findViewById(id);
      if (personalCenterArrow == null) {
        break missingId;
      }

      id = R.id.personal_center_guide;
      ImageView personalCenterGuide = rootView.findViewById(id);
      if (personalCenterGuide == null) {
        break missingId;
      }

      id = R.id.personalSkinBgView;
      ImageView personalSkinBgView = rootView.findViewById(id);
      if (personalSkinBgView == null) {
        break missingId;
      }

      id = R.id.ra_layout;
      RoundAngleFrameLayout raLayout = rootView.findViewById(id);
      if (raLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone_root;
      RelativeLayout rlPhoneRoot = rootView.findViewById(id);
      if (rlPhoneRoot == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.root_scroll_view;
      CustomNestedScrollView rootScrollView = rootView.findViewById(id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.textView_personal_userName;
      TextView textViewPersonalUserName = rootView.findViewById(id);
      if (textViewPersonalUserName == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      RoundTextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvLoginRegister;
      TextView tvLoginRegister = rootView.findViewById(id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = rootView.findViewById(id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.userWealth;
      RoundConstraintLayout userWealth = rootView.findViewById(id);
      if (userWealth == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast here, after all lookups,
      // so a wrong root type is reported only once the child views have all been found.
      return new FragmentPersonalRootBinding((RelativeLayout) rootView, banner, flLive, headImg,
          headLoc, icToLogin, iconUserLevel, iconUserLevelNull, itemEarnWelath, itemLastWealth,
          itemNobleLevel, itemWealthLevel, ivBindingBtn, ivCheckAccount, ivDissmissPhoneBinding,
          ivPersonalInfoRemind, ivPersonalSettingRemind, ivSetting, ivVip, ivVipNull,
          llLoginLayout, llLoginedLayout, binding_llSecondLayout, llUserProfileRoot,
          lyTeensModelGone, nobleImg, oldUserPersonalIcon, percentGrideView, personSkinBgTopView,
          personalCenterArrow, personalCenterGuide, personalSkinBgView, raLayout, rlPhoneRoot,
          rlTitle, rootScrollView, textViewPersonalUserName, titleLayout, tvAge, tvCopy,
          tvLoginRegister, tvLoginTips, tvUserId, userWealth);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example a
    // form like com.ixvavel.sixninexiu:id/tv_age, so the message says which view is absent. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // None of the views found before the failure are kept; they are discarded along with the
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
