/*
 * Binds the mb_live_gift_voice layout. inflate builds the tree, and bind gathers seventeen
 * children by id plus the root, which is stored twice, as rootView and as giftPanelLayout. Several
 * fields use the project's own round and circular view classes, and bind's lookups cast to them,
 * so changing a view's class in the layout must be matched in the field type. The private
 * constructor only copies references, and a holder never changes which views it points to once
 * built.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbLiveGiftVoiceBinding implements ViewBinding {
  /**
   * Same object as giftPanelLayout; kept private and returned through getRoot.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSingleHead;

  @NonNull
  public final CircleImageFrameView giftHeadImg;

  /**
   * Not looked up by id: bind fills it with the root, so it never refers to a nested view.
   */
  @NonNull
  public final RoundConstraintLayout giftPanelLayout;

  @NonNull
  public final RoundTextView giftSinglePosition;

  @NonNull
  public final LinearLayout llAllMic;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSendobjectLayout;

  @NonNull
  public final RelativeLayout rlGiftBtBg;

  @NonNull
  public final RecyclerView rvOnlineMicList;

  @NonNull
  public final TextView sendObjectName;

  @NonNull
  public final RoundTextView sendSingleAttentionBt;

  @NonNull
  public final RoundTextView sendSingleProfileBt;

  @NonNull
  public final TextView singleTargetNickname;

  @NonNull
  public final ConstraintLayout singleTartgetRoot;

  @NonNull
  public final View spaceView;

  @NonNull
  public final RoundTextView tvAllMic;

  @NonNull
  public final TextView tvOnlineMicEmpty;

  @NonNull
  public final TextView tvSendPrompt;

  /**
   * Reached only from bind, after every lookup has produced a non-null view.
   */
  private MbLiveGiftVoiceBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flSingleHead, @NonNull CircleImageFrameView giftHeadImg,
      @NonNull RoundConstraintLayout giftPanelLayout, @NonNull RoundTextView giftSinglePosition,
      @NonNull LinearLayout llAllMic, @NonNull LinearLayout llName,
      @NonNull LinearLayout llSendobjectLayout, @NonNull RelativeLayout rlGiftBtBg,
      @NonNull RecyclerView rvOnlineMicList, @NonNull TextView sendObjectName,
      @NonNull RoundTextView sendSingleAttentionBt, @NonNull RoundTextView sendSingleProfileBt,
      @NonNull TextView singleTargetNickname, @NonNull ConstraintLayout singleTartgetRoot,
      @NonNull View spaceView, @NonNull RoundTextView tvAllMic,
      @NonNull TextView tvOnlineMicEmpty, @NonNull TextView tvSendPrompt) {
    this.rootView = rootView;
    this.flSingleHead = flSingleHead;
    this.giftHeadImg = giftHeadImg;
    this.giftPanelLayout = giftPanelLayout;
    this.giftSinglePosition = giftSinglePosition;
    this.llAllMic = llAllMic;
    this.llName = llName;
    this.llSendobjectLayout = llSendobjectLayout;
    this.rlGiftBtBg = rlGiftBtBg;
    this.rvOnlineMicList = rvOnlineMicList;
    this.sendObjectName = sendObjectName;
    this.sendSingleAttentionBt = sendSingleAttentionBt;
    this.sendSingleProfileBt = sendSingleProfileBt;
    this.singleTargetNickname = singleTargetNickname;
    this.singleTartgetRoot = singleTartgetRoot;
    this.spaceView = spaceView;
    this.tvAllMic = tvAllMic;
    this.tvOnlineMicEmpty = tvOnlineMicEmpty;
    this.tvSendPrompt = tvSendPrompt;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree detached, with no layout params taken from a parent.
   */
  @NonNull
  public static MbLiveGiftVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout params here. bind must receive the layout
    // root, which inflate would not return if it attached.
    View root = inflater.inflate(R.layout.mb_live_gift_voice, parent, false);
    // A true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first missing one decides the error. For example, if
   * gift_head_img were absent: fl_single_head passes, id is set to gift_head_img, the null check
   * breaks out, and the message names gift_head_img even if later views are missing too.
   */
  @NonNull
  public static MbLiveGiftVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.fl_single_head;
      FrameLayout flSingleHead = rootView.findViewById(id);
      if (flSingleHead == null) {
        break missingId;
      }

      id = R.id.gift_head_img;
      CircleImageFrameView giftHeadImg = rootView.findViewById(id);
      if (giftHeadImg == null) {
        break missingId;
      }

      // The root is cast here, after two lookups. A root that is not a RoundConstraintLayout
      // therefore fails with ClassCastException only when fl_single_head and gift_head_img were
      // found first.
      RoundConstraintLayout giftPanelLayout = (RoundConstraintLayout) rootView;

      id = R.id.gift_single_position;
      RoundTextView giftSinglePosition = rootView.findViewById(id);
      if (giftSinglePosition == null) {
        break missingId;
      }

      id = R.id.ll_all_mic;
      LinearLayout llAllMic = rootView.findViewById(id);
      if (llAllMic == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_sendobject_layout;
      LinearLayout llSendobjectLayout = rootView.findViewById(id);
      if (llSendobjectLayout == null) {
        break missingId;
      }

      id = R.id.rl_gift_bt_bg;
      RelativeLayout rlGiftBtBg = rootView.findViewById(id);
      if (rlGiftBtBg == null) {
        break missingId;
      }

      id = R.id.rv_online_mic_list;
      RecyclerView rvOnlineMicList = rootView.findViewById(id);
      if (rvOnlineMicList == null) {
        break missingId;
      }

      id = R.id.send_object_name;
      TextView sendObjectName = rootView.findViewById(id);
      if (sendObjectName == null) {
        break missingId;
      }

      id = R.id.send_single_attention_bt;
      RoundTextView sendSingleAttentionBt = rootView.findViewById(id);
      if (sendSingleAttentionBt == null) {
        break missingId;
      }

      id = R.id.send_single_profile_bt;
      RoundTextView sendSingleProfileBt = rootView.findViewById(id);
      if (sendSingleProfileBt == null) {
        break missingId;
      }

      id = R.id.single_target_nickname;
      TextView singleTargetNickname = rootView.findViewById(id);
      if (singleTargetNickname == null) {
        break missingId;
      }

      id = R.id.single_tartget_root;
      ConstraintLayout singleTartgetRoot = rootView.findViewById(id);
      if (singleTartgetRoot == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_all_mic;
      RoundTextView tvAllMic = rootView.findViewById(id);
      if (tvAllMic == null) {
        break missingId;
      }

      id = R.id.tv_online_mic_empty;
      TextView tvOnlineMicEmpty = rootView.findViewById(id);
      if (tvOnlineMicEmpty == null) {
        break missingId;
      }

      id = R.id.tv_send_prompt;
      TextView tvSendPrompt = rootView.findViewById(id);
      if (tvSendPrompt == null) {
        break missingId;
      }

      // The root argument reuses the already cast giftPanelLayout instead of casting rootView a
      // second time, so both fields hold the same reference.
      return new MbLiveGiftVoiceBinding(giftPanelLayout, flSingleHead, giftHeadImg,
          giftPanelLayout, giftSinglePosition, llAllMic, llName,
          llSendobjectLayout, rlGiftBtBg, rvOnlineMicList, sendObjectName, sendSingleAttentionBt,
          sendSingleProfileBt, singleTargetNickname, singleTartgetRoot, spaceView, tvAllMic,
          tvOnlineMicEmpty, tvSendPrompt);
    }
    // Resolves the failed id to its resource name for the message. On this path the tree has
    // already been attached if inflate was asked to attach.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
