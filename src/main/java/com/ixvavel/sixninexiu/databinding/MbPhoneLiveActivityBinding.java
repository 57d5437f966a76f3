/*
 * Binds the mb_phone_live_activity layout, a RelativeLayout root with many descendants, into
 * public final fields for buttons, the title field, image views, layout rows and one nested
 * binding. inflate creates the tree and passes its root to bind. bind resolves each id in a fixed
 * order, stops at the first that is absent and throws a NullPointerException naming it. The
 * in_select_tab child is not kept as a raw view; bind wraps it with MbPlaySelectTabBinding.bind
 * and stores that binding. llRootView is the root itself, so it and getRoot() are the same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPhoneLiveActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final LinearLayout classsiftyRoot;

  @NonNull
  public final TextView classsiftyTitle;

  @NonNull
  public final EditText etTitle;

  /**
   * Holds the result of MbPlaySelectTabBinding.bind on the in_select_tab view, not the view
   * itself.
   */
  @NonNull
  public final MbPlaySelectTabBinding inSelectTab;

  @NonNull
  public final CardView ivCover;

  @NonNull
  public final ImageButton ivExit;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivFriendToken;

  @NonNull
  public final ImageView ivLiveLocation;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQqFriend;

  @NonNull
  public final ImageView ivQqToken;

  @NonNull
  public final ImageView ivShowCover;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final ImageView ivWeiboToken;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final ImageView ivWeixinToken;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final LinearLayout llOverturn;

  /**
   * Refers to the root RelativeLayout, not a child; it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout llRootView;

  @NonNull
  public final LinearLayout llStartLoaction;

  @NonNull
  public final RelativeLayout rlControlView;

  @NonNull
  public final LinearLayout startPlayClick;

  @NonNull
  public final TextView tvLocation;

  /**
   * Only bind calls this private constructor, and only after every lookup has produced a non-null
   * value, so every field is non-null for the life of the object.
   */
  private MbPhoneLiveActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStartLive, @NonNull LinearLayout classsiftyRoot,
      @NonNull TextView classsiftyTitle, @NonNull EditText etTitle,
      @NonNull MbPlaySelectTabBinding inSelectTab, @NonNull CardView ivCover,
      @NonNull ImageButton ivExit, @NonNull ImageView ivFriend, @NonNull ImageView ivFriendToken,
      @NonNull ImageView ivLiveLocation, @NonNull ImageView ivQq, @NonNull ImageView ivQqFriend,
      @NonNull ImageView ivQqToken, @NonNull ImageView ivShowCover, @NonNull ImageView ivWeibo,
      @NonNull ImageView ivWeiboToken, @NonNull ImageView ivWeixin, @NonNull ImageView ivWeixinToken,
      @NonNull LinearLayout llBeauty, @NonNull LinearLayout llOverturn,
      @NonNull RelativeLayout llRootView, @NonNull LinearLayout llStartLoaction,
      @NonNull RelativeLayout rlControlView, @NonNull LinearLayout startPlayClick,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.classsiftyRoot = classsiftyRoot;
    this.classsiftyTitle = classsiftyTitle;
    this.etTitle = etTitle;
    this.inSelectTab = inSelectTab;
    this.ivCover = ivCover;
    this.ivExit = ivExit;
    this.ivFriend = ivFriend;
    this.ivFriendToken = ivFriendToken;
    this.ivLiveLocation = ivLiveLocation;
    this.ivQq = ivQq;
    this.ivQqFriend = ivQqFriend;
    this.ivQqToken = ivQqToken;
    this.ivShowCover = ivShowCover;
    this.ivWeibo = ivWeibo;
    this.ivWeiboToken = ivWeiboToken;
    this.ivWeixin = ivWeixin;
    this.ivWeixinToken = ivWeixinToken;
    this.llBeauty = llBeauty;
    this.llOverturn = llOverturn;
    this.llRootView = llRootView;
    this.llStartLoaction = llStartLoaction;
    this.rlControlView = rlControlView;
    this.startPlayClick = startPlayClick;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPhoneLiveActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id
    // holding exactly the id that failed.
    missingId: {
      id = R.id.btn_start_live;
      // findViewById searches the root and every descendant. Its generic result is assigned to the
      // declared type, so a view of the wrong class under this id raises a ClassCastException
      // instead of the missing-view error.
      Button btnStartLive = rootView.findViewById(id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.classsifty_root;
      LinearLayout classsiftyRoot = rootView.findViewById(id);
      if (classsiftyRoot == null) {
        break missingId;
      }

      id = R.id.classsifty_title;
      TextView classsiftyTitle = rootView.findViewById(id);
      if (classsiftyTitle == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.in_select_tab;
      // Looked up as a plain View because the binding built from it, not the view, is what gets
      // stored.
      View inSelectTab = rootView.findViewById(id);
      if (inSelectTab == null) {
        break missingId;
      }
      // Runs only after the view is found and before the later ids are checked. Any exception
      // raised inside MbPlaySelectTabBinding.bind propagates out of this bind ahead of any later
      // missing id.
      MbPlaySelectTabBinding binding_inSelectTab = MbPlaySelectTabBinding.bind(inSelectTab);

      id = R.id.iv_cover;
      CardView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageButton ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      ImageView ivFriend = rootView.findViewById(id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_friend_token;
      ImageView ivFriendToken = rootView.findViewById(id);
      if (ivFriendToken == null) {
        break missingId;
      }

      id = R.id.iv_live_location;
      ImageView ivLiveLocation = rootView.findViewById(id);
      if (ivLiveLocation == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_qq_friend;
      ImageView ivQqFriend = rootView.findViewById(id);
      if (ivQqFriend == null) {
        break missingId;
      }

      id = R.id.iv_qq_token;
      ImageView ivQqToken = rootView.findViewById(id);
      if (ivQqToken == null) {
        break missingId;
      }

      id = R.id.iv_show_cover;
      ImageView ivShowCover = rootView.findViewById(id);
      if (ivShowCover == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = rootView.findViewById(id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.iv_weibo_token;
      ImageView ivWeiboToken = rootView.findViewById(id);
      if (ivWeiboToken == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.iv_weixin_token;
      ImageView ivWeixinToken = rootView.findViewById(id);
      if (ivWeixinToken == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = rootView.findViewById(id);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_overturn;
      LinearLayout llOverturn = rootView.findViewById(id);
      if (llOverturn == null) {
        break missingId;
      }

      // Cast rather than searched, so it can never be the reported missing id. A root that is not
      // a RelativeLayout fails this cast only after all earlier lookups succeed.
      RelativeLayout llRootView = (RelativeLayout) rootView;

      id = R.id.ll_start_loaction;
      LinearLayout llStartLoaction = rootView.findViewById(id);
      if (llStartLoaction == null) {
        break missingId;
      }

      id = R.id.rl_control_view;
      RelativeLayout rlControlView = rootView.findViewById(id);
      if (rlControlView == null) {
        break missingId;
      }

      id = R.id.start_play_click;
      LinearLayout startPlayClick = rootView.findViewById(id);
      if (startPlayClick == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The nested binding, not the raw in_select_tab view, goes into the constructor. rootView is
      // cast again here, so the root is passed as the same object as llRootView.
      return new MbPhoneLiveActivityBinding((RelativeLayout) rootView, btnStartLive,
          classsiftyRoot, classsiftyTitle, etTitle, binding_inSelectTab, ivCover, ivExit, ivFriend,
          ivFriendToken, ivLiveLocation, ivQq, ivQqFriend, ivQqToken, ivShowCover, ivWeibo,
          ivWeiboToken, ivWeixin, ivWeixinToken, llBeauty, llOverturn, llRootView, llStartLoaction,
          rlControlView, startPlayClick, tvLocation);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a failure
    // at tv_location yields a message ending in id/tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MbPhoneLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPhoneLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds the root with attachToRoot false, and any attaching is done here with
    // addView, so the returned root is the inflated layout itself. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mb_phone_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
