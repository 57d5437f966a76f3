/*
 * Binds the item_dynamic_content layout. It maps 25 required children of a ConstraintLayout root
 * to public fields, including custom DynamicSayHelloView, TopicTextView and RoundTextView types.
 * The inflate overloads create the view tree and hand its root to bind. bind searches the children
 * one by one in a fixed order and builds the binding only if every search succeeds. Otherwise it
 * throws a NullPointerException naming the first ID not found, and no later lookups run.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView;
import com.ixvavel.sixninexiu.view.TopicTextView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * A view binding for the item_dynamic_content layout.
 * /res/layout/item_dynamic_content.xml
 */
public final class ItemDynamicContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields it is not looked up, but cast from the view given
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemDynamicImageContainer;

  @NonNull
  public final ImageView itemDynamicIvAnthorLevel;

  @NonNull
  public final ImageView itemDynamicIvHeader;

  @NonNull
  public final DynamicSayHelloView itemDynamicIvHello;

  @NonNull
  public final ImageView itemDynamicIvMore;

  @NonNull
  public final ImageView itemDynamicIvTop;

  @NonNull
  public final ImageView itemDynamicIvVip;

  @NonNull
  public final TextView itemDynamicTvAddress;

  @NonNull
  public final TextView itemDynamicTvAge;

  @NonNull
  public final TextView itemDynamicTvCommentNum;

  @NonNull
  public final TopicTextView itemDynamicTvContent;

  @NonNull
  public final TextView itemDynamicTvFsee;

  @NonNull
  public final TextView itemDynamicTvLikeNumber;

  @NonNull
  public final TextView itemDynamicTvMoreContent;

  @NonNull
  public final TextView itemDynamicTvNickname;

  @NonNull
  public final TextView itemDynamicTvOnline;

  @NonNull
  public final TextView itemDynamicTvSee;

  @NonNull
  public final TextView itemDynamicTvSendtime;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivDynamicLiveingGif;

  @NonNull
  public final ImageView ivDynamicMore;

  @NonNull
  public final ImageView ivIconSex;

  @NonNull
  public final LinearLayout llSexAge;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final RoundTextView tvDynamicLiveing;

  /**
   * Private, so bind is the only way to create an instance; bind reaches this call only after all
   * 25 lookups succeed.
   */
  private ItemDynamicContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemDynamicImageContainer,
      @NonNull ImageView itemDynamicIvAnthorLevel, @NonNull ImageView itemDynamicIvHeader,
      @NonNull DynamicSayHelloView itemDynamicIvHello, @NonNull ImageView itemDynamicIvMore,
      @NonNull ImageView itemDynamicIvTop, @NonNull ImageView itemDynamicIvVip,
      @NonNull TextView itemDynamicTvAddress, @NonNull TextView itemDynamicTvAge,
      @NonNull TextView itemDynamicTvCommentNum, @NonNull TopicTextView itemDynamicTvContent,
      @NonNull TextView itemDynamicTvFsee, @NonNull TextView itemDynamicTvLikeNumber,
      @NonNull TextView itemDynamicTvMoreContent, @NonNull TextView itemDynamicTvNickname,
      @NonNull TextView itemDynamicTvOnline, @NonNull TextView itemDynamicTvSee,
      @NonNull TextView itemDynamicTvSendtime, @NonNull LinearLayout itemLl,
      @NonNull ImageView ivDynamicLiveingGif, @NonNull ImageView ivDynamicMore,
      @NonNull ImageView ivIconSex, @NonNull LinearLayout llSexAge, @NonNull ImageView nobleImg,
      @NonNull RoundTextView tvDynamicLiveing) {
    this.rootView = rootView;
    this.itemDynamicImageContainer = itemDynamicImageContainer;
    this.itemDynamicIvAnthorLevel = itemDynamicIvAnthorLevel;
    this.itemDynamicIvHeader = itemDynamicIvHeader;
    this.itemDynamicIvHello = itemDynamicIvHello;
    this.itemDynamicIvMore = itemDynamicIvMore;
    this.itemDynamicIvTop = itemDynamicIvTop;
    this.itemDynamicIvVip = itemDynamicIvVip;
    this.itemDynamicTvAddress = itemDynamicTvAddress;
    this.itemDynamicTvAge = itemDynamicTvAge;
    this.itemDynamicTvCommentNum = itemDynamicTvCommentNum;
    this.itemDynamicTvContent = itemDynamicTvContent;
    this.itemDynamicTvFsee = itemDynamicTvFsee;
    this.itemDynamicTvLikeNumber = itemDynamicTvLikeNumber;
    this.itemDynamicTvMoreContent = itemDynamicTvMoreContent;
    this.itemDynamicTvNickname = itemDynamicTvNickname;
    this.itemDynamicTvOnline = itemDynamicTvOnline;
    this.itemDynamicTvSee = itemDynamicTvSee;
    this.itemDynamicTvSendtime = itemDynamicTvSendtime;
    this.itemLl = itemLl;
    this.ivDynamicLiveingGif = ivDynamicLiveingGif;
    this.ivDynamicMore = ivDynamicMore;
    this.ivIconSex = ivIconSex;
    this.llSexAge = llSexAge;
    this.nobleImg = nobleImg;
    this.tvDynamicLiveing = tvDynamicLiveing;
  }

  /**
   * Returns the same root object that bind received, so callers can add it to a parent or list.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only gives the root its layout
    // params, and the explicit addView below does the attaching, which requires a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_dynamic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. Each step writes its ID into id before
    // searching, and any null result breaks to the code after the block with that ID still in id.
    missingId: {
      id = R.id.item_dynamic_image_container;
      // Searches the whole subtree under the root, not only its direct children, for the first
      // view with this ID.
      FrameLayout itemDynamicImageContainer = rootView.findViewById(R.id.item_dynamic_image_container);
      if (itemDynamicImageContainer == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_anthor_level;
      ImageView itemDynamicIvAnthorLevel = rootView.findViewById(R.id.item_dynamic_iv_anthor_level);
      if (itemDynamicIvAnthorLevel == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_header;
      ImageView itemDynamicIvHeader = rootView.findViewById(R.id.item_dynamic_iv_header);
      if (itemDynamicIvHeader == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_hello;
      // Because findViewById is generic, the cast to DynamicSayHelloView happens at this
      // assignment. A view with this ID of another class throws ClassCastException, which is not
      // turned into the missing-ID message.
      DynamicSayHelloView itemDynamicIvHello = rootView.findViewById(R.id.item_dynamic_iv_hello);
      if (itemDynamicIvHello == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_more;
      ImageView itemDynamicIvMore = rootView.findViewById(R.id.item_dynamic_iv_more);
      if (itemDynamicIvMore == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_top;
      ImageView itemDynamicIvTop = rootView.findViewById(R.id.item_dynamic_iv_top);
      if (itemDynamicIvTop == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_vip;
      ImageView itemDynamicIvVip = rootView.findViewById(R.id.item_dynamic_iv_vip);
      if (itemDynamicIvVip == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_address;
      TextView itemDynamicTvAddress = rootView.findViewById(R.id.item_dynamic_tv_address);
      if (itemDynamicTvAddress == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_age;
      TextView itemDynamicTvAge = rootView.findViewById(R.id.item_dynamic_tv_age);
      if (itemDynamicTvAge == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_comment_num;
      TextView itemDynamicTvCommentNum = rootView.findViewById(R.id.item_dynamic_tv_comment_num);
      if (itemDynamicTvCommentNum == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_content;
      // Same typed lookup as above, here for the TopicTextView; only a null result counts as
      // missing.
      TopicTextView itemDynamicTvContent = rootView.findViewById(R.id.item_dynamic_tv_content);
      if (itemDynamicTvContent == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_fsee;
      TextView itemDynamicTvFsee = rootView.findViewById(R.id.item_dynamic_tv_fsee);
      if (itemDynamicTvFsee == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_like_number;
      TextView itemDynamicTvLikeNumber = rootView.findViewById(R.id.item_dynamic_tv_like_number);
      if (itemDynamicTvLikeNumber == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_more_content;
      TextView itemDynamicTvMoreContent = rootView.findViewById(R.id.item_dynamic_tv_more_content);
      if (itemDynamicTvMoreContent == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_nickname;
      TextView itemDynamicTvNickname = rootView.findViewById(R.id.item_dynamic_tv_nickname);
      if (itemDynamicTvNickname == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_online;
      TextView itemDynamicTvOnline = rootView.findViewById(R.id.item_dynamic_tv_online);
      if (itemDynamicTvOnline == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_see;
      TextView itemDynamicTvSee = rootView.findViewById(R.id.item_dynamic_tv_see);
      if (itemDynamicTvSee == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_sendtime;
      TextView itemDynamicTvSendtime = rootView.findViewById(R.id.item_dynamic_tv_sendtime);
      if (itemDynamicTvSendtime == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported. If both item_ll and noble_img are
      // absent, the message names item_ll, because it is searched first and the break skips the
      // rest.
      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(R.id.item_ll);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_liveing_gif;
      ImageView ivDynamicLiveingGif = rootView.findViewById(R.id.iv_dynamic_liveing_gif);
      if (ivDynamicLiveingGif == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_more;
      ImageView ivDynamicMore = rootView.findViewById(R.id.iv_dynamic_more);
      if (ivDynamicMore == null) {
        break missingId;
      }

      id = R.id.iv_icon_sex;
      ImageView ivIconSex = rootView.findViewById(R.id.iv_icon_sex);
      if (ivIconSex == null) {
        break missingId;
      }

      id = R.id.ll_sex_age;
      LinearLayout llSexAge = rootView.findViewById(R.id.ll_sex_age);
      if (llSexAge == null) {
        break missingId;
      }

      id = R.id.noble_img;
      ImageView nobleImg = rootView.findViewById(R.id.noble_img);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_liveing;
      // The last lookup; when it succeeds, all 25 locals are known to be non-null.
      RoundTextView tvDynamicLiveing = rootView.findViewById(R.id.tv_dynamic_liveing);
      if (tvDynamicLiveing == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException at this call.
      return new ItemDynamicContentBinding((ConstraintLayout) rootView, itemDynamicImageContainer,
          itemDynamicIvAnthorLevel, itemDynamicIvHeader, itemDynamicIvHello, itemDynamicIvMore,
          itemDynamicIvTop, itemDynamicIvVip, itemDynamicTvAddress, itemDynamicTvAge,
          itemDynamicTvCommentNum, itemDynamicTvContent, itemDynamicTvFsee, itemDynamicTvLikeNumber,
          itemDynamicTvMoreContent, itemDynamicTvNickname, itemDynamicTvOnline, itemDynamicTvSee,
          itemDynamicTvSendtime, itemLl, ivDynamicLiveingGif, ivDynamicMore, ivIconSex, llSexAge,
          nobleImg, tvDynamicLiveing);
    }
    // getResourceName gives the package:type/name form of the failed ID. An ID unknown to the
    // root's resources would make this call throw instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
