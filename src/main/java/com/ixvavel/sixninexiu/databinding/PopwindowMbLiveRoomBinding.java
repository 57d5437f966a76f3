/*
 * Binds the popwindow_mb_live_room layout, holding its LinearLayout root, seven LinearLayout
 * children and five plain Views as final fields. Creation goes through inflate, which builds the
 * tree and calls bind, or through bind alone on an already inflated tree. bind searches for the
 * twelve children one at a time and constructs the binding only after all are found, throwing on
 * the first gap. The fields are assigned once in the private constructor and never change.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopwindowMbLiveRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llHeartBeat;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final LinearLayout llTest;

  /**
   * The five View fields are typed only as View, so callers must cast them to use anything beyond
   * the base View API.
   */
  @NonNull
  public final View viewClear;

  @NonNull
  public final View viewHeartBeat;

  @NonNull
  public final View viewMusic;

  @NonNull
  public final View viewTeam;

  @NonNull
  public final View viewTest;

  private PopwindowMbLiveRoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llHeartBeat, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llShare, @NonNull LinearLayout llTeam,
      @NonNull LinearLayout llTest, @NonNull View viewClear, @NonNull View viewHeartBeat,
      @NonNull View viewMusic, @NonNull View viewTeam, @NonNull View viewTest) {
    this.rootView = rootView;
    this.llClear = llClear;
    this.llHeartBeat = llHeartBeat;
    this.llMore = llMore;
    this.llMusic = llMusic;
    this.llShare = llShare;
    this.llTeam = llTeam;
    this.llTest = llTest;
    this.viewClear = viewClear;
    this.viewHeartBeat = viewHeartBeat;
    this.viewMusic = viewMusic;
    this.viewTeam = viewTeam;
    this.viewTest = viewTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMbLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMbLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which bind
    // needs because it casts that root to LinearLayout. A given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.popwindow_mb_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMbLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, the seven LinearLayouts first and then the five Views, and id
      // is updated before each so it names the failing child at a break. For example, if ll_music
      // is missing, ll_clear, ll_heart_beat and ll_more pass, the break leaves id as
      // R.id.ll_music, and the eight later lookups are skipped.
      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_heart_beat;
      LinearLayout llHeartBeat = rootView.findViewById(id);
      if (llHeartBeat == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = rootView.findViewById(id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = rootView.findViewById(id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayout llTest = rootView.findViewById(id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.view_clear;
      View viewClear = rootView.findViewById(id);
      if (viewClear == null) {
        break missingId;
      }

      id = R.id.view_heart_beat;
      View viewHeartBeat = rootView.findViewById(id);
      if (viewHeartBeat == null) {
        break missingId;
      }

      id = R.id.view_music;
      View viewMusic = rootView.findViewById(id);
      if (viewMusic == null) {
        break missingId;
      }

      id = R.id.view_team;
      View viewTeam = rootView.findViewById(id);
      if (viewTeam == null) {
        break missingId;
      }

      id = R.id.view_test;
      View viewTest = rootView.findViewById(id);
      if (viewTest == null) {
        break missingId;
      }

      // Every child is non-null here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new PopwindowMbLiveRoomBinding((LinearLayout) rootView, llClear, llHeartBeat, llMore,
          llMusic, llShare, llTeam, llTest, viewClear, viewHeartBeat, viewMusic, viewTeam,
          viewTest);
    }
    // getResourceName gives the full package:type/name form of the missing ID, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
