/*
 * Gives typed access to the views of a live room pager page: a FrameLayout container, a background
 * image, and paired up and down scroll hints, each made of a RoomScrollAnimView, an ImageView and
 * a TextView. inflate creates the layout and passes it to bind. bind finds all eight children by
 * id and keeps them in final public fields next to the ConstraintLayout root. The holder is
 * immutable, so one instance stays tied to one inflated page.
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
import com.ixvavel.sixninexiu.view.RoomScrollAnimView;

public final class ItemPagerLiveroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomScrollAnimView animScrollDown;

  @NonNull
  public final RoomScrollAnimView animScrollUp;

  @NonNull
  public final FrameLayout flLiveroomContainer;

  @NonNull
  public final ImageView ivScrollDown;

  @NonNull
  public final ImageView ivScrollUp;

  @NonNull
  public final ImageView roomBgIv;

  @NonNull
  public final TextView tvScrollDown;

  @NonNull
  public final TextView tvScrollUp;

  private ItemPagerLiveroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomScrollAnimView animScrollDown, @NonNull RoomScrollAnimView animScrollUp,
      @NonNull FrameLayout flLiveroomContainer, @NonNull ImageView ivScrollDown,
      @NonNull ImageView ivScrollUp, @NonNull ImageView roomBgIv, @NonNull TextView tvScrollDown,
      @NonNull TextView tvScrollUp) {
    this.rootView = rootView;
    this.animScrollDown = animScrollDown;
    this.animScrollUp = animScrollUp;
    this.flLiveroomContainer = flLiveroomContainer;
    this.ivScrollDown = ivScrollDown;
    this.ivScrollUp = ivScrollUp;
    this.roomBgIv = roomBgIv;
    this.tvScrollDown = tvScrollDown;
    this.tvScrollUp = tvScrollUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies only layout parameters during inflation. The view joins the
   * parent through addView only when attachToParent is true, so a true flag with a null parent
   * throws.
   */
  @NonNull
  public static ItemPagerLiveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pager_liveroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from anim_scroll_down to tv_scroll_up, and the first absent id in that order stops
   * the search. Later missing views are only reported once the earlier ones exist.
   */
  @NonNull
  public static ItemPagerLiveroomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and ends in the error below.
    int id;
    missingId: {
      id = R.id.anim_scroll_down;
      RoomScrollAnimView animScrollDown = rootView.findViewById(id);
      if (animScrollDown == null) {
        break missingId;
      }

      id = R.id.anim_scroll_up;
      RoomScrollAnimView animScrollUp = rootView.findViewById(id);
      if (animScrollUp == null) {
        break missingId;
      }

      id = R.id.fl_liveroom_container;
      FrameLayout flLiveroomContainer = rootView.findViewById(id);
      if (flLiveroomContainer == null) {
        break missingId;
      }

      id = R.id.iv_scroll_down;
      ImageView ivScrollDown = rootView.findViewById(id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = R.id.iv_scroll_up;
      ImageView ivScrollUp = rootView.findViewById(id);
      if (ivScrollUp == null) {
        break missingId;
      }

      // Unlike the other ids here, roomBgIv is in camel case, so the id in the layout must match
      // that spelling exactly.
      id = R.id.roomBgIv;
      ImageView roomBgIv = rootView.findViewById(id);
      if (roomBgIv == null) {
        break missingId;
      }

      id = R.id.tv_scroll_down;
      TextView tvScrollDown = rootView.findViewById(id);
      if (tvScrollDown == null) {
        break missingId;
      }

      id = R.id.tv_scroll_up;
      TextView tvScrollUp = rootView.findViewById(id);
      if (tvScrollUp == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a wrong root type
      // surfaces as ClassCastException instead of the missing-view error.
      return new ItemPagerLiveroomBinding((ConstraintLayout) rootView, animScrollDown,
          animScrollUp, flLiveroomContainer, ivScrollDown, ivScrollUp, roomBgIv, tvScrollDown,
          tvScrollUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
