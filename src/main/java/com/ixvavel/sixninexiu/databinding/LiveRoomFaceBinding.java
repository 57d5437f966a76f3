/*
 * Holds typed references to the views of the live_room_face layout, whose root must be a
 * LinearLayout. The inflate overloads build the view tree from that layout and hand its root to
 * bind, which finds eight child views by ID and passes them, with the root, to the private
 * constructor. Callers reach the whole tree through getRoot and each child through its public
 * final field, so the references cannot change once bind succeeds.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.view.FaceViewPager;

public final class LiveRoomFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caitiaoFace;

  @NonNull
  public final TextView commonFace;

  @NonNull
  public final LinearLayout faceLl;

  @NonNull
  public final FaceViewPager liveRoomFaceViewpager;

  @NonNull
  public final CirclePageIndicator liveRoomFaceViewpagerIndicator;

  @NonNull
  public final LinearLayout llBugVip;

  @NonNull
  public final TextView tvBugVip;

  @NonNull
  public final TextView vipFace;

  private LiveRoomFaceBinding(@NonNull LinearLayout rootView, @NonNull TextView caitiaoFace,
      @NonNull TextView commonFace, @NonNull LinearLayout faceLl,
      @NonNull FaceViewPager liveRoomFaceViewpager,
      @NonNull CirclePageIndicator liveRoomFaceViewpagerIndicator, @NonNull LinearLayout llBugVip,
      @NonNull TextView tvBugVip, @NonNull TextView vipFace) {
    this.rootView = rootView;
    this.caitiaoFace = caitiaoFace;
    this.commonFace = commonFace;
    this.faceLl = faceLl;
    this.liveRoomFaceViewpager = liveRoomFaceViewpager;
    this.liveRoomFaceViewpagerIndicator = liveRoomFaceViewpagerIndicator;
    this.llBugVip = llBugVip;
    this.tvBugVip = tvBugVip;
    this.vipFace = vipFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent-derived layout params are created for the root, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the call returns the layout root rather than parent; parent,
    // when given, only supplies the root's layout params. When attachToParent is true, parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.live_room_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFaceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw, with id still holding the ID just tried. Example: if caitiao_face and common_face
    // are found but face_ll is not, id is R.id.face_ll, the message names that resource, and the
    // remaining five IDs are never looked up.
    missingId: {
      id = R.id.caitiao_face;
      TextView caitiaoFace = rootView.findViewById(id);
      if (caitiaoFace == null) {
        break missingId;
      }

      id = R.id.common_face;
      TextView commonFace = rootView.findViewById(id);
      if (commonFace == null) {
        break missingId;
      }

      id = R.id.face_ll;
      LinearLayout faceLl = rootView.findViewById(id);
      if (faceLl == null) {
        break missingId;
      }

      id = R.id.live_room_face_viewpager;
      FaceViewPager liveRoomFaceViewpager = rootView.findViewById(id);
      if (liveRoomFaceViewpager == null) {
        break missingId;
      }

      id = R.id.live_room_face_viewpager_indicator;
      CirclePageIndicator liveRoomFaceViewpagerIndicator = rootView.findViewById(id);
      if (liveRoomFaceViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.ll_bug_vip;
      LinearLayout llBugVip = rootView.findViewById(id);
      if (llBugVip == null) {
        break missingId;
      }

      id = R.id.tv_bug_vip;
      TextView tvBugVip = rootView.findViewById(id);
      if (tvBugVip == null) {
        break missingId;
      }

      id = R.id.vip_face;
      TextView vipFace = rootView.findViewById(id);
      if (vipFace == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast needs the layout root to
      // be a LinearLayout, and any other root type throws ClassCastException here.
      return new LiveRoomFaceBinding((LinearLayout) rootView, caitiaoFace, commonFace, faceLl,
          liveRoomFaceViewpager, liveRoomFaceViewpagerIndicator, llBugVip, tvBugVip, vipFace);
    }
    // IDs are plain ints, so getResourceName turns the failed one into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
