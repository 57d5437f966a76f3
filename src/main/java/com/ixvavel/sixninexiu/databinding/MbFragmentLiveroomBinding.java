/*
 * Gives typed access to the views of the mb_fragment_liveroom layout, so callers do not repeat
 * findViewById lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind treats the root as a DrawerLayout, looks up thirteen children by id in a
 * fixed order, and calls the private constructor only once every lookup has succeeded. The root is
 * held twice: privately for getRoot and publicly as drawerMbliveLayout. A missing child ends
 * binding with a NullPointerException that carries its resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ForbidViewPager;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class MbFragmentLiveroomBinding implements ViewBinding {
  /**
   * Holds the same object as drawerMbliveLayout. It is kept private so that getRoot, as
   * ViewBinding requires, returns the top view of the layout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerMbliveLayout;

  @NonNull
  public final FrameLayout flMenuView;

  @NonNull
  public final RelativeLayout flPkVideoview;

  @NonNull
  public final ImageView ivMbLiveroomChildrenmodle;

  @NonNull
  public final ImageView ivMbLiveroomGiftShow;

  @NonNull
  public final ImageView ivMbliveClose;

  @NonNull
  public final ImageView ivPkCloseVoide;

  @NonNull
  public final ImageView ivPkvideoClose;

  @NonNull
  public final RelativeLayout mainFrame;

  @NonNull
  public final RoundFrameLayout rlMbliveClose;

  @NonNull
  public final TextView tvLiveWatermark;

  @NonNull
  public final View viewStatusBarHeight;

  @NonNull
  public final View viewVideoClick;

  @NonNull
  public final ForbidViewPager vpLiveRoot;

  /**
   * bind is the only caller, and it calls this only after every lookup has returned a view, so
   * each field really is non-null as annotated.
   */
  private MbFragmentLiveroomBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerMbliveLayout, @NonNull FrameLayout flMenuView,
      @NonNull RelativeLayout flPkVideoview, @NonNull ImageView ivMbLiveroomChildrenmodle,
      @NonNull ImageView ivMbLiveroomGiftShow, @NonNull ImageView ivMbliveClose,
      @NonNull ImageView ivPkCloseVoide, @NonNull ImageView ivPkvideoClose,
      @NonNull RelativeLayout mainFrame, @NonNull RoundFrameLayout rlMbliveClose,
      @NonNull TextView tvLiveWatermark, @NonNull View viewStatusBarHeight,
      @NonNull View viewVideoClick, @NonNull ForbidViewPager vpLiveRoot) {
    this.rootView = rootView;
    this.drawerMbliveLayout = drawerMbliveLayout;
    this.flMenuView = flMenuView;
    this.flPkVideoview = flPkVideoview;
    this.ivMbLiveroomChildrenmodle = ivMbLiveroomChildrenmodle;
    this.ivMbLiveroomGiftShow = ivMbLiveroomGiftShow;
    this.ivMbliveClose = ivMbliveClose;
    this.ivPkCloseVoide = ivPkCloseVoide;
    this.ivPkvideoClose = ivPkvideoClose;
    this.mainFrame = mainFrame;
    this.rlMbliveClose = rlMbliveClose;
    this.tvLiveWatermark = tvLiveWatermark;
    this.viewStatusBarHeight = viewStatusBarHeight;
    this.viewVideoClick = viewVideoClick;
    this.vpLiveRoot = vpLiveRoot;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbFragmentLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached anywhere nor given layout params from a
    // container. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbFragmentLiveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params for the root, and inflate returns the layout's own root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.mb_fragment_liveroom, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws. For example,
    // inflate(inflater, container, true) appends the root as the last child of container before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbFragmentLiveroomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that failed.
    // That skips the return and reaches the throw, and the ids after it are never tried.
    missingId: {
      // The root itself is the drawer, so it needs no lookup. If the inflated root is not a
      // DrawerLayout, this cast throws ClassCastException before any id is checked.
      DrawerLayout drawerMbliveLayout = (DrawerLayout) rootView;

      id = R.id.fl_menu_view;
      // findViewById searches the root and its descendants and returns null when no view has this
      // id. Its generic result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead.
      FrameLayout flMenuView = rootView.findViewById(id);
      if (flMenuView == null) {
        break missingId;
      }

      id = R.id.fl_pk_videoview;
      RelativeLayout flPkVideoview = rootView.findViewById(id);
      if (flPkVideoview == null) {
        break missingId;
      }

      id = R.id.iv_mb_liveroom_childrenmodle;
      ImageView ivMbLiveroomChildrenmodle = rootView.findViewById(id);
      if (ivMbLiveroomChildrenmodle == null) {
        break missingId;
      }

      id = R.id.iv_mb_liveroom_gift_show;
      ImageView ivMbLiveroomGiftShow = rootView.findViewById(id);
      if (ivMbLiveroomGiftShow == null) {
        break missingId;
      }

      id = R.id.iv_mblive_close;
      ImageView ivMbliveClose = rootView.findViewById(id);
      if (ivMbliveClose == null) {
        break missingId;
      }

      id = R.id.iv_pk_close_voide;
      ImageView ivPkCloseVoide = rootView.findViewById(id);
      if (ivPkCloseVoide == null) {
        break missingId;
      }

      id = R.id.iv_pkvideo_close;
      ImageView ivPkvideoClose = rootView.findViewById(id);
      if (ivPkvideoClose == null) {
        break missingId;
      }

      id = R.id.main_frame;
      RelativeLayout mainFrame = rootView.findViewById(id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.rl_mblive_close;
      RoundFrameLayout rlMbliveClose = rootView.findViewById(id);
      if (rlMbliveClose == null) {
        break missingId;
      }

      id = R.id.tv_live_watermark;
      TextView tvLiveWatermark = rootView.findViewById(id);
      if (tvLiveWatermark == null) {
        break missingId;
      }

      id = R.id.view_status_bar_height;
      View viewStatusBarHeight = rootView.findViewById(id);
      if (viewStatusBarHeight == null) {
        break missingId;
      }

      id = R.id.view_video_click;
      View viewVideoClick = rootView.findViewById(id);
      if (viewVideoClick == null) {
        break missingId;
      }

      id = R.id.vp_live_root;
      // This is the last of the thirteen lookups, so passing this check means every required view
      // was found.
      ForbidViewPager vpLiveRoot = rootView.findViewById(id);
      if (vpLiveRoot == null) {
        break missingId;
      }

      // Arguments must follow the parameter order exactly. Swapping two of the same type, such as
      // two of the ImageViews, would still compile but wire each field to the wrong view.
      return new MbFragmentLiveroomBinding((DrawerLayout) rootView, drawerMbliveLayout, flMenuView,
          flPkVideoview, ivMbLiveroomChildrenmodle, ivMbLiveroomGiftShow, ivMbliveClose,
          ivPkCloseVoide, ivPkvideoClose, mainFrame, rlMbliveClose, tvLiveWatermark,
          viewStatusBarHeight, viewVideoClick, vpLiveRoot);
    }
    // Turns the failing int id into its full resource name, in the form package:id/entry, so the
    // message names the layout entry rather than a bare number. The label and this local share the
    // name missingId without clashing, because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
