/*
 * Binds a row layout whose ConstraintLayout root holds three image views, four text views, a
 * RoundTextView, a LinearLayout, a nested ConstraintLayout and a plain View, each exposed as a
 * final field. inflate creates the row from its layout and hands it to bind. bind looks up all
 * eleven children in a fixed order and builds the binding only if every lookup succeeds. The first
 * missing child stops the search, and its resource name goes into the thrown NullPointerException,
 * so a constructed binding never holds a null child.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsDynamicNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivDynamicPic;

  @NonNull
  public final ImageView ivDynamicVideo;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llDynamicVideo;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvDynamicContent;

  @NonNull
  public final TextView tvDynamicSendTime;

  @NonNull
  public final RoundTextView tvPicNumber;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewLine;

  private NsDynamicNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivDynamicPic,
      @NonNull ImageView ivDynamicVideo, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llDynamicVideo, @NonNull TextView tvDynamic,
      @NonNull TextView tvDynamicContent, @NonNull TextView tvDynamicSendTime,
      @NonNull RoundTextView tvPicNumber, @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.ivDynamicPic = ivDynamicPic;
    this.ivDynamicVideo = ivDynamicVideo;
    this.ivUserAvatar = ivUserAvatar;
    this.llDynamicVideo = llDynamicVideo;
    this.tvDynamic = tvDynamic;
    this.tvDynamicContent = tvDynamicContent;
    this.tvDynamicSendTime = tvDynamicSendTime;
    this.tvPicNumber = tvPicNumber;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsDynamicNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsDynamicNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent only to get matching layout params. It is added to parent
    // afterwards, and only when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ns_dynamic_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsDynamicNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the child that was
    // missing, so the code after the block reports exactly that one. Reaching the return means all
    // eleven children were found.
    missingId: {
      // This ID constant comes from another package's R class rather than the app's. findViewById
      // compares only the integer, so the lookup succeeds when the layout's view carries that same
      // value.
      id = com.therouter.R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_pic;
      ImageView ivDynamicPic = (ImageView) rootView.findViewById(id);
      if (ivDynamicPic == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_video;
      ImageView ivDynamicVideo = (ImageView) rootView.findViewById(id);
      if (ivDynamicVideo == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = (ImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_video;
      LinearLayout llDynamicVideo = (LinearLayout) rootView.findViewById(id);
      if (llDynamicVideo == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = (TextView) rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_content;
      TextView tvDynamicContent = (TextView) rootView.findViewById(id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_send_time;
      TextView tvDynamicSendTime = (TextView) rootView.findViewById(id);
      if (tvDynamicSendTime == null) {
        break missingId;
      }

      id = R.id.tv_pic_number;
      // The cast assumes the view found under tv_pic_number is a RoundTextView. A different widget
      // type there throws ClassCastException, not the missing-view error.
      RoundTextView tvPicNumber = (RoundTextView) rootView.findViewById(id);
      if (tvPicNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = com.zalvotia.ttad.video.R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a view with another root type fails here
      // even after every child was found.
      return new NsDynamicNoticeItemBinding((ConstraintLayout) rootView, content, ivDynamicPic,
          ivDynamicVideo, ivUserAvatar, llDynamicVideo, tvDynamic, tvDynamicContent,
          tvDynamicSendTime, tvPicNumber, tvUserName, viewLine);
    }
    // getResourceName yields the full resource name. For example, a missing tv_user_name gives a
    // message ending in <package>:id/tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
