/*
 * Gives typed access to the views of the live-room footer layout. Either inflate overload builds
 * the tree from R.layout.mb_layout_liveroom_footer and passes its root to bind, which can also be
 * called on a tree inflated elsewhere. bind looks up nine child views by ID in a fixed order and
 * throws on the first one missing, naming it. Otherwise it hands all nine to the private
 * constructor, and since every field is final the holder stays tied to that one tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MbLayoutLiveroomFooterBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FrameLayout flPkBt;

   @NonNull
   public final RoundTextView ivMbLiveroomChat;

   @NonNull
   public final ImageView ivMbLiveroomContenttalent;

   @NonNull
   public final SVGAImageView ivMbLiveroomPk;

   @NonNull
   public final ImageView ivMbLiveroomPrivatechat;

   @NonNull
   public final ImageView ivMbPlayroomMore;

   @NonNull
   public final ImageView ivPlayPictoreIco;

   @NonNull
   public final TextView mbMsgCount;

   @NonNull
   public final ImageView mbPkFlag;

   private MbLayoutLiveroomFooterBinding(@NonNull ConstraintLayout rootView,
       @NonNull FrameLayout flPkBt, @NonNull RoundTextView ivMbLiveroomChat,
       @NonNull ImageView ivMbLiveroomContenttalent, @NonNull SVGAImageView ivMbLiveroomPk,
       @NonNull ImageView ivMbLiveroomPrivatechat, @NonNull ImageView ivMbPlayroomMore,
       @NonNull ImageView ivPlayPictoreIco, @NonNull TextView mbMsgCount,
       @NonNull ImageView mbPkFlag) {
     this.rootView = rootView;
     this.flPkBt = flPkBt;
     this.ivMbLiveroomChat = ivMbLiveroomChat;
     this.ivMbLiveroomContenttalent = ivMbLiveroomContenttalent;
     this.ivMbLiveroomPk = ivMbLiveroomPk;
     this.ivMbLiveroomPrivatechat = ivMbLiveroomPrivatechat;
     this.ivMbPlayroomMore = ivMbPlayroomMore;
     this.ivPlayPictoreIco = ivPlayPictoreIco;
     this.mbMsgCount = mbMsgCount;
     this.mbPkFlag = mbPkFlag;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MbLayoutLiveroomFooterBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent the inflater has no container to build layout params from, so layout_
     // attributes on the layout's root element are not applied at this point.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MbLayoutLiveroomFooterBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false so the inflater returns the layout's own root rather than the
     // parent, which is what bind needs; a non-null parent still supplies layout params.
     View root = inflater.inflate(R.layout.mb_layout_liveroom_footer, parent, false);
     // Passing true requires a non-null parent. The view is added before bind runs, so it is
     // already in the parent if bind then throws.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MbLayoutLiveroomFooterBinding bind(@NonNull View rootView) {
     int id;
     // id is declared outside this labeled block so it still holds the failed ID after a break;
     // reaching the return inside means all nine views were found.
     missingId: {
       id = R.id.fl_pk_bt;
       // findViewById searches the root and its descendants; the cast assumes the layout declares
       // this type, and any other type throws ClassCastException here.
       FrameLayout flPkBt = (FrameLayout) rootView.findViewById(id);
       if (flPkBt == null) {
         break missingId;
       }

       id = R.id.iv_mb_liveroom_chat;
       RoundTextView ivMbLiveroomChat = (RoundTextView) rootView.findViewById(id);
       if (ivMbLiveroomChat == null) {
         break missingId;
       }

       id = R.id.iv_mb_liveroom_contenttalent;
       ImageView ivMbLiveroomContenttalent = (ImageView) rootView.findViewById(id);
       if (ivMbLiveroomContenttalent == null) {
         break missingId;
       }

       id = R.id.iv_mb_liveroom_pk;
       SVGAImageView ivMbLiveroomPk = (SVGAImageView) rootView.findViewById(id);
       if (ivMbLiveroomPk == null) {
         break missingId;
       }

       id = R.id.iv_mb_liveroom_privatechat;
       ImageView ivMbLiveroomPrivatechat = (ImageView) rootView.findViewById(id);
       if (ivMbLiveroomPrivatechat == null) {
         break missingId;
       }

       id = R.id.iv_mb_playroom_more;
       ImageView ivMbPlayroomMore = (ImageView) rootView.findViewById(id);
       if (ivMbPlayroomMore == null) {
         break missingId;
       }

       id = R.id.iv_play_pictore_ico;
       ImageView ivPlayPictoreIco = (ImageView) rootView.findViewById(id);
       if (ivPlayPictoreIco == null) {
         break missingId;
       }

       id = R.id.mb_msg_count;
       TextView mbMsgCount = (TextView) rootView.findViewById(id);
       if (mbMsgCount == null) {
         break missingId;
       }

       id = R.id.mb_pk_flag;
       ImageView mbPkFlag = (ImageView) rootView.findViewById(id);
       if (mbPkFlag == null) {
         break missingId;
       }

       // The cast means bind only accepts a tree whose root is a ConstraintLayout.
       return new MbLayoutLiveroomFooterBinding((ConstraintLayout) rootView, flPkBt,
           ivMbLiveroomChat, ivMbLiveroomContenttalent, ivMbLiveroomPk, ivMbLiveroomPrivatechat,
           ivMbPlayroomMore, ivPlayPictoreIco, mbMsgCount, mbPkFlag);
     }
     // Reached only through a break. getResourceName turns the numeric ID into package:type/entry
     // form, so if iv_mb_liveroom_pk were absent the message would end with
     // ":id/iv_mb_liveroom_pk" after the app package name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
