/*
 * Holds typed references to the child views of the ns_anchorvideo_info_layout layout, whose root
 * is a ResizeLayout, so callers reach them as fields instead of calling findViewById again.
 * Callers get an instance in one of two ways: inflate builds the layout and hands the root to
 * bind, or bind is called directly on a root that is already inflated. bind looks up each required
 * child in a fixed order and builds the object only when every one is found. The first missing id
 * aborts with a NullPointerException that names that id. The included chat-input block is exposed
 * as its own binding object, and the two ViewStub fields stay stubs until a caller inflates them.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.PagerSlidingTabStrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.ToggleLayout;
import com.ixvavel.sixninexiu.view.VideoXCDanmuView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

public final class NsAnchorvideoInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same object as rszlRoot, because bind casts
   * the root rather than searching for it.
   */
  @NonNull
  private final ResizeLayout rootView;

  @NonNull
  public final View clickAreas;

  @NonNull
  public final FrameLayout flVideoarea;

  @NonNull
  public final ZalvoTiaVideoView ijkVideoview;

  /**
   * This field holds a nested binding built over the view with id input_ll, not a raw view, so the
   * children of the included block are reached through this object.
   */
  @NonNull
  public final NsLiveChatInputBinding inputLl;

  @NonNull
  public final ImageView ivAddPraise;

  @NonNull
  public final ImageView ivAnthoricon;

  @NonNull
  public final ImageView ivPlayorstop;

  @NonNull
  public final ImageView ivVideoinfoShare;

  @NonNull
  public final LinearLayout llAnthorInfo;

  @NonNull
  public final LinearLayout llAnthorTool;

  @NonNull
  public final LinearLayout llJindu;

  /**
   * Holds a ViewStub until something inflates it. Inflating removes the stub from the hierarchy,
   * so this field then points at a detached view, not at the inflated content.
   */
  @NonNull
  public final ViewStub playerLoadingStub;

  @NonNull
  public final RelativeLayout rlAnchorInfo;

  @NonNull
  public final VideoXCDanmuView rlVideoDanmu;

  @NonNull
  public final RelativeLayout rlVideoDanmuSwitchRoot;

  @NonNull
  public final RelativeLayout rlVideoDiv;

  @NonNull
  public final RelativeLayout rlVideoinfoCtrlLayout;

  @NonNull
  public final RelativeLayout rlVideoinfoTitlte;

  /**
   * Same object as the root view: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ResizeLayout rszlRoot;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ToggleLayout tlVideoDanmuSwitch;

  @NonNull
  public final TextView tvAddAttention;

  @NonNull
  public final TextView tvAnthorDescribe;

  @NonNull
  public final TextView tvAnthorName;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvVideoEndTime;

  @NonNull
  public final TextView tvVideoPlayingTime;

  @NonNull
  public final TextView tvVideoinfoBack;

  @NonNull
  public final TextView tvVideoinfoHotNum;

  @NonNull
  public final PagerSlidingTabStrip videoinfoIndicator;

  @NonNull
  public final ViewPager videoinfoViewPager;

  /**
   * Also a ViewStub, so the note on playerLoadingStub applies here once it is inflated.
   */
  @NonNull
  public final ViewStub vsGiftnumInput;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Every field is therefore
   * non-null, and being final, none is ever reassigned.
   */
  private NsAnchorvideoInfoLayoutBinding(@NonNull ResizeLayout rootView, @NonNull View clickAreas,
      @NonNull FrameLayout flVideoarea, @NonNull ZalvoTiaVideoView ijkVideoview,
      @NonNull NsLiveChatInputBinding inputLl, @NonNull ImageView ivAddPraise,
      @NonNull ImageView ivAnthoricon, @NonNull ImageView ivPlayorstop,
      @NonNull ImageView ivVideoinfoShare, @NonNull LinearLayout llAnthorInfo,
      @NonNull LinearLayout llAnthorTool, @NonNull LinearLayout llJindu,
      @NonNull ViewStub playerLoadingStub, @NonNull RelativeLayout rlAnchorInfo,
      @NonNull VideoXCDanmuView rlVideoDanmu, @NonNull RelativeLayout rlVideoDanmuSwitchRoot,
      @NonNull RelativeLayout rlVideoDiv, @NonNull RelativeLayout rlVideoinfoCtrlLayout,
      @NonNull RelativeLayout rlVideoinfoTitlte, @NonNull ResizeLayout rszlRoot,
      @NonNull SeekBar seekbar, @NonNull ToggleLayout tlVideoDanmuSwitch,
      @NonNull TextView tvAddAttention, @NonNull TextView tvAnthorDescribe,
      @NonNull TextView tvAnthorName, @NonNull TextView tvPraiseNum,
      @NonNull TextView tvVideoEndTime, @NonNull TextView tvVideoPlayingTime,
      @NonNull TextView tvVideoinfoBack, @NonNull TextView tvVideoinfoHotNum,
      @NonNull PagerSlidingTabStrip videoinfoIndicator, @NonNull ViewPager videoinfoViewPager,
      @NonNull ViewStub vsGiftnumInput) {
    this.rootView = rootView;
    this.clickAreas = clickAreas;
    this.flVideoarea = flVideoarea;
    this.ijkVideoview = ijkVideoview;
    this.inputLl = inputLl;
    this.ivAddPraise = ivAddPraise;
    this.ivAnthoricon = ivAnthoricon;
    this.ivPlayorstop = ivPlayorstop;
    this.ivVideoinfoShare = ivVideoinfoShare;
    this.llAnthorInfo = llAnthorInfo;
    this.llAnthorTool = llAnthorTool;
    this.llJindu = llJindu;
    this.playerLoadingStub = playerLoadingStub;
    this.rlAnchorInfo = rlAnchorInfo;
    this.rlVideoDanmu = rlVideoDanmu;
    this.rlVideoDanmuSwitchRoot = rlVideoDanmuSwitchRoot;
    this.rlVideoDiv = rlVideoDiv;
    this.rlVideoinfoCtrlLayout = rlVideoinfoCtrlLayout;
    this.rlVideoinfoTitlte = rlVideoinfoTitlte;
    this.rszlRoot = rszlRoot;
    this.seekbar = seekbar;
    this.tlVideoDanmuSwitch = tlVideoDanmuSwitch;
    this.tvAddAttention = tvAddAttention;
    this.tvAnthorDescribe = tvAnthorDescribe;
    this.tvAnthorName = tvAnthorName;
    this.tvPraiseNum = tvPraiseNum;
    this.tvVideoEndTime = tvVideoEndTime;
    this.tvVideoPlayingTime = tvVideoPlayingTime;
    this.tvVideoinfoBack = tvVideoinfoBack;
    this.tvVideoinfoHotNum = tvVideoinfoHotNum;
    this.videoinfoIndicator = videoinfoIndicator;
    this.videoinfoViewPager = videoinfoViewPager;
    this.vsGiftnumInput = vsGiftnumInput;
  }

  @Override
  @NonNull
  public ResizeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideoInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideoInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root from its layout_
    // attributes. Attaching is left to the next step, so the returned view is always the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.ns_anchorvideo_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing view fails the same way whichever one the
    // caller uses.
    return bind(root);
  }

  @NonNull
  public static NsAnchorvideoInfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The lookup order only decides which id is reported when several are missing. The outcome is
    // the same in every order: either all are found or the method throws.
    missingId: {
      id = R.id.click_areas;
      // Declared as a plain View, so any widget class carrying this id satisfies the lookup.
      View clickAreas = rootView.findViewById(id);
      if (clickAreas == null) {
        break missingId;
      }

      id = R.id.fl_videoarea;
      FrameLayout flVideoarea = rootView.findViewById(id);
      if (flVideoarea == null) {
        break missingId;
      }

      id = R.id.ijk_videoview;
      // findViewById is generic, so the result is cast on assignment. A view of another class
      // under this id throws ClassCastException here instead of breaking out of the block.
      ZalvoTiaVideoView ijkVideoview = rootView.findViewById(id);
      if (ijkVideoview == null) {
        break missingId;
      }

      id = R.id.input_ll;
      View inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }
      // The included view is first checked for presence, then wrapped in its own binding type
      // before the remaining lookups. The field stores this wrapper, not the raw view.
      NsLiveChatInputBinding binding_inputLl = NsLiveChatInputBinding.bind(inputLl);

      id = R.id.iv_add_praise;
      ImageView ivAddPraise = rootView.findViewById(id);
      if (ivAddPraise == null) {
        break missingId;
      }

      id = R.id.iv_anthoricon;
      ImageView ivAnthoricon = rootView.findViewById(id);
      if (ivAnthoricon == null) {
        break missingId;
      }

      id = R.id.iv_playorstop;
      ImageView ivPlayorstop = rootView.findViewById(id);
      if (ivPlayorstop == null) {
        break missingId;
      }

      id = R.id.iv_videoinfo_share;
      ImageView ivVideoinfoShare = rootView.findViewById(id);
      if (ivVideoinfoShare == null) {
        break missingId;
      }

      id = R.id.ll_anthor_info;
      LinearLayout llAnthorInfo = rootView.findViewById(id);
      if (llAnthorInfo == null) {
        break missingId;
      }

      id = R.id.ll_anthor_tool;
      LinearLayout llAnthorTool = rootView.findViewById(id);
      if (llAnthorTool == null) {
        break missingId;
      }

      id = R.id.ll_jindu;
      LinearLayout llJindu = rootView.findViewById(id);
      if (llJindu == null) {
        break missingId;
      }

      id = R.id.player_loading_stub;
      // This lookup finds the stub only while it is still uninflated. After inflation the stub is
      // gone from the tree, so binding such a root ends in the missing-view exception, unless the
      // inflated content reuses this id.
      ViewStub playerLoadingStub = rootView.findViewById(id);
      if (playerLoadingStub == null) {
        break missingId;
      }

      id = R.id.rl_anchor_info;
      RelativeLayout rlAnchorInfo = rootView.findViewById(id);
      if (rlAnchorInfo == null) {
        break missingId;
      }

      id = R.id.rl_video_danmu;
      VideoXCDanmuView rlVideoDanmu = rootView.findViewById(id);
      if (rlVideoDanmu == null) {
        break missingId;
      }

      id = R.id.rl_video_danmu_switch_root;
      RelativeLayout rlVideoDanmuSwitchRoot = rootView.findViewById(id);
      if (rlVideoDanmuSwitchRoot == null) {
        break missingId;
      }

      id = R.id.rl_video_div;
      RelativeLayout rlVideoDiv = rootView.findViewById(id);
      if (rlVideoDiv == null) {
        break missingId;
      }

      id = R.id.rl_videoinfo_ctrl_layout;
      RelativeLayout rlVideoinfoCtrlLayout = rootView.findViewById(id);
      if (rlVideoinfoCtrlLayout == null) {
        break missingId;
      }

      id = R.id.rl_videoinfo_titlte;
      RelativeLayout rlVideoinfoTitlte = rootView.findViewById(id);
      if (rlVideoinfoTitlte == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for. The cast runs before the later
      // lookups, so a root of the wrong type fails here even if views further down are also
      // missing.
      ResizeLayout rszlRoot = (ResizeLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tl_video_danmu_switch;
      ToggleLayout tlVideoDanmuSwitch = rootView.findViewById(id);
      if (tlVideoDanmuSwitch == null) {
        break missingId;
      }

      id = R.id.tv_add_attention;
      TextView tvAddAttention = rootView.findViewById(id);
      if (tvAddAttention == null) {
        break missingId;
      }

      id = R.id.tv_anthor_describe;
      TextView tvAnthorDescribe = rootView.findViewById(id);
      if (tvAnthorDescribe == null) {
        break missingId;
      }

      id = R.id.tv_anthor_name;
      TextView tvAnthorName = rootView.findViewById(id);
      if (tvAnthorName == null) {
        break missingId;
      }

      id = R.id.tv_praiseNum;
      TextView tvPraiseNum = rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_video_endTime;
      TextView tvVideoEndTime = rootView.findViewById(id);
      if (tvVideoEndTime == null) {
        break missingId;
      }

      id = R.id.tv_video_playingTime;
      TextView tvVideoPlayingTime = rootView.findViewById(id);
      if (tvVideoPlayingTime == null) {
        break missingId;
      }

      id = R.id.tv_videoinfo_back;
      TextView tvVideoinfoBack = rootView.findViewById(id);
      if (tvVideoinfoBack == null) {
        break missingId;
      }

      id = R.id.tv_videoinfo_hotNum;
      TextView tvVideoinfoHotNum = rootView.findViewById(id);
      if (tvVideoinfoHotNum == null) {
        break missingId;
      }

      id = R.id.videoinfo_indicator;
      PagerSlidingTabStrip videoinfoIndicator = rootView.findViewById(id);
      if (videoinfoIndicator == null) {
        break missingId;
      }

      id = R.id.videoinfo_viewPager;
      ViewPager videoinfoViewPager = rootView.findViewById(id);
      if (videoinfoViewPager == null) {
        break missingId;
      }

      id = R.id.vs_giftnum_input;
      ViewStub vsGiftnumInput = rootView.findViewById(id);
      if (vsGiftnumInput == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so getRoot() and
      // rszlRoot are interchangeable.
      return new NsAnchorvideoInfoLayoutBinding((ResizeLayout) rootView, clickAreas, flVideoarea,
          ijkVideoview, binding_inputLl, ivAddPraise, ivAnthoricon, ivPlayorstop, ivVideoinfoShare,
          llAnthorInfo, llAnthorTool, llJindu, playerLoadingStub, rlAnchorInfo, rlVideoDanmu,
          rlVideoDanmuSwitchRoot, rlVideoDiv, rlVideoinfoCtrlLayout, rlVideoinfoTitlte, rszlRoot,
          seekbar, tlVideoDanmuSwitch, tvAddAttention, tvAnthorDescribe, tvAnthorName, tvPraiseNum,
          tvVideoEndTime, tvVideoPlayingTime, tvVideoinfoBack, tvVideoinfoHotNum,
          videoinfoIndicator, videoinfoViewPager, vsGiftnumInput);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. Reaching this line means the layout and this class do not
    // agree on the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
