/*
 * Binds the new live-room header layout, a ConstraintLayout root holding three custom header
 * views. inflate builds the tree from R.layout.mb_layout_liveroom_head_new and forwards the root
 * to bind. bind looks up the three views in order and throws on the first missing ID, naming it.
 * Instances are immutable and are only created by bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadFirstView;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadSecondView;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView;

public final class MbLayoutLiveroomHeadNewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LiveRoomHeadFirstView lrhHeadFirst;

   @NonNull
   public final LiveRoomHeadSecondView lrhHeadSecond;

   @NonNull
   public final LiveRoomHeadThirdView lrhHeadThird;

   private MbLayoutLiveroomHeadNewBinding(@NonNull ConstraintLayout rootView,
       @NonNull LiveRoomHeadFirstView lrhHeadFirst,
       @NonNull LiveRoomHeadSecondView lrhHeadSecond,
       @NonNull LiveRoomHeadThirdView lrhHeadThird) {
     this.rootView = rootView;
     this.lrhHeadFirst = lrhHeadFirst;
     this.lrhHeadSecond = lrhHeadSecond;
     this.lrhHeadThird = lrhHeadThird;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MbLayoutLiveroomHeadNewBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MbLayoutLiveroomHeadNewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated unattached so the returned view is the layout root itself; a non-null parent only
     // lends its layout params here.
     View root = inflater.inflate(R.layout.mb_layout_liveroom_head_new, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MbLayoutLiveroomHeadNewBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Lookups run first, second, third. If both lrh_head_first and lrh_head_third were absent,
       // only lrh_head_first would appear in the message, because the first failed lookup ends the
       // block.
       id = R.id.lrh_head_first;
       LiveRoomHeadFirstView lrhHeadFirst = (LiveRoomHeadFirstView) rootView.findViewById(id);
       if (lrhHeadFirst == null) {
         break missingId;
       }

       id = R.id.lrh_head_second;
       LiveRoomHeadSecondView lrhHeadSecond = (LiveRoomHeadSecondView) rootView.findViewById(id);
       if (lrhHeadSecond == null) {
         break missingId;
       }

       id = R.id.lrh_head_third;
       LiveRoomHeadThirdView lrhHeadThird = (LiveRoomHeadThirdView) rootView.findViewById(id);
       if (lrhHeadThird == null) {
         break missingId;
       }

       // The cast requires the passed root to be a ConstraintLayout; bind on any other root type
       // throws ClassCastException before a holder is made.
       return new MbLayoutLiveroomHeadNewBinding((ConstraintLayout) rootView, lrhHeadFirst,
           lrhHeadSecond, lrhHeadThird);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
