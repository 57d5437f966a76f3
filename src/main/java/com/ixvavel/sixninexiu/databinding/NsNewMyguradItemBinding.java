/*
 * Gives typed access to the fourteen required views of the ns_new_mygurad_item row, which sits in
 * a LinearLayout root and includes round shape views and a MyToggleButton. Either inflate overload
 * leads into bind, the single place where views are looked up. Bind checks ids in declaration
 * order and stops at the first one missing, so the constructor only ever receives non-null views.
 * The binding keeps these references and does no further lookups, so callers reach each view
 * without searching the tree again.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MyToggleButton;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsNewMyguradItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anchorLevel;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final RoundConstraintLayout contextLayout;

  @NonNull
  public final TextView endtime;

  @NonNull
  public final TextView growUpData;

  @NonNull
  public final TextView growUpDataView;

  @NonNull
  public final MyToggleButton guradBtn;

  @NonNull
  public final ImageView level;

  /**
   * Declared as a plain View, so any view type under the line id is accepted, and nothing
   * view-specific is available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RoundTextView llNsLiveSubscribeBtn;

  @NonNull
  public final ImageView nsLiveSubscribeAvatar;

  @NonNull
  public final TextView toDayCanGet;

  @NonNull
  public final ImageView upDownIv;

  @NonNull
  public final TextView upDownTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private NsNewMyguradItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView anchorLevel,
      @NonNull TextView anchorName, @NonNull RoundConstraintLayout contextLayout,
      @NonNull TextView endtime, @NonNull TextView growUpData, @NonNull TextView growUpDataView,
      @NonNull MyToggleButton guradBtn, @NonNull ImageView level, @NonNull View line,
      @NonNull RoundTextView llNsLiveSubscribeBtn, @NonNull ImageView nsLiveSubscribeAvatar,
      @NonNull TextView toDayCanGet, @NonNull ImageView upDownIv, @NonNull TextView upDownTv) {
    this.rootView = rootView;
    this.anchorLevel = anchorLevel;
    this.anchorName = anchorName;
    this.contextLayout = contextLayout;
    this.endtime = endtime;
    this.growUpData = growUpData;
    this.growUpDataView = growUpDataView;
    this.guradBtn = guradBtn;
    this.level = level;
    this.line = line;
    this.llNsLiveSubscribeBtn = llNsLiveSubscribeBtn;
    this.nsLiveSubscribeAvatar = nsLiveSubscribeAvatar;
    this.toDayCanGet = toDayCanGet;
    this.upDownIv = upDownIv;
    this.upDownTv = upDownTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsNewMyguradItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsNewMyguradItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params.
    // The explicit addView then attaches the root when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ns_new_mygurad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from the same layout. Each findViewById searches the
   * root and its descendants, so an id carried by the root itself would also match.
   */
  @NonNull
  public static NsNewMyguradItemBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id and report it.
    int id;
    missingId: {
      id = R.id.anchor_level;
      // The generic findViewById result is cast to the local's type at the assignment, so a view
      // of another class under this id throws ClassCastException rather than taking the
      // missing-view break.
      ImageView anchorLevel = rootView.findViewById(id);
      if (anchorLevel == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.context_layout;
      RoundConstraintLayout contextLayout = rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.endtime;
      TextView endtime = rootView.findViewById(id);
      if (endtime == null) {
        break missingId;
      }

      id = R.id.growUpData;
      TextView growUpData = rootView.findViewById(id);
      if (growUpData == null) {
        break missingId;
      }

      id = R.id.growUpDataView;
      TextView growUpDataView = rootView.findViewById(id);
      if (growUpDataView == null) {
        break missingId;
      }

      id = R.id.gurad_btn;
      MyToggleButton guradBtn = rootView.findViewById(id);
      if (guradBtn == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_ns_live_subscribe_btn;
      RoundTextView llNsLiveSubscribeBtn = rootView.findViewById(id);
      if (llNsLiveSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.ns_live_subscribe_avatar;
      ImageView nsLiveSubscribeAvatar = rootView.findViewById(id);
      if (nsLiveSubscribeAvatar == null) {
        break missingId;
      }

      id = R.id.toDayCanGet;
      TextView toDayCanGet = rootView.findViewById(id);
      if (toDayCanGet == null) {
        break missingId;
      }

      id = R.id.upDownIv;
      ImageView upDownIv = rootView.findViewById(id);
      if (upDownIv == null) {
        break missingId;
      }

      id = R.id.upDownTv;
      TextView upDownTv = rootView.findViewById(id);
      if (upDownTv == null) {
        break missingId;
      }

      // Cast only after all fourteen lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException here, and any missing-view error would already have been raised.
      return new NsNewMyguradItemBinding((LinearLayout) rootView, anchorLevel, anchorName,
          contextLayout, endtime, growUpData, growUpDataView, guradBtn, level, line,
          llNsLiveSubscribeBtn, nsLiveSubscribeAvatar, toDayCanGet, upDownIv, upDownTv);
    }
    // id still holds the last value assigned before the break, for example R.id.gurad_btn when the
    // toggle is absent. getResourceName turns it into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
