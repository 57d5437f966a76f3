/*
 * Binds the countdown layout, a RelativeLayout with two ImageViews, one for the background and one
 * for the time. inflate creates the tree from R.layout.mb_layout_palylive_countdown and passes the
 * root to bind. bind requires both IDs and throws on the first one missing, naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * 倒计时 UI 控件
 */
public final class MbLayoutPalyliveCountdownBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * 倒计时背景
    */
   @NonNull
   public final ImageView ivPlayliveCountdownBg;

   /**
    * 倒计时时间
    */
   @NonNull
   public final ImageView ivPlayliveCountdownTime;

   private MbLayoutPalyliveCountdownBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView ivPlayliveCountdownBg, @NonNull ImageView ivPlayliveCountdownTime) {
     this.rootView = rootView;
     this.ivPlayliveCountdownBg = ivPlayliveCountdownBg;
     this.ivPlayliveCountdownTime = ivPlayliveCountdownTime;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MbLayoutPalyliveCountdownBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the layout's root has no layout_ attributes applied until it is placed in a
     // container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MbLayoutPalyliveCountdownBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.mb_layout_palylive_countdown, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MbLayoutPalyliveCountdownBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // The background is checked first, so if both views were absent the message would name only
       // iv_playlive_countdown_bg.
       id = R.id.iv_playlive_countdown_bg;
       ImageView ivPlayliveCountdownBg = (ImageView) rootView.findViewById(id);
       if (ivPlayliveCountdownBg == null) {
         break missingId;
       }

       id = R.id.iv_playlive_countdown_time;
       ImageView ivPlayliveCountdownTime = (ImageView) rootView.findViewById(id);
       if (ivPlayliveCountdownTime == null) {
         break missingId;
       }

       // The root must be a RelativeLayout for this cast; the two images are stored as found in
       // final fields and never replaced.
       return new MbLayoutPalyliveCountdownBinding((RelativeLayout) rootView, ivPlayliveCountdownBg,
           ivPlayliveCountdownTime);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
