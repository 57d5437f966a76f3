/*
 * Wraps the mb_liveroom_voice_game_layout layout, whose root is itself a TouchableRecyclerView.
 * The binding therefore holds one view under two names: getRoot() and voiceGameGrid. There are no
 * child lookups, so bind cannot fail on a missing id; it only rejects a null root and casts.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RecyclerView.TouchableRecyclerView;

public final class MbLiveroomVoiceGameLayoutBinding implements ViewBinding {
  @NonNull
  private final TouchableRecyclerView rootView;

  @NonNull
  public final TouchableRecyclerView voiceGameGrid;

  private MbLiveroomVoiceGameLayoutBinding(@NonNull TouchableRecyclerView rootView,
      @NonNull TouchableRecyclerView voiceGameGrid) {
    this.rootView = rootView;
    this.voiceGameGrid = voiceGameGrid;
  }

  @Override
  @NonNull
  public TouchableRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveroomVoiceGameLayoutBinding bind(@NonNull View rootView) {
    // A null root is caught explicitly here and reported as a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with a ClassCastException.
    TouchableRecyclerView voiceGameGrid = (TouchableRecyclerView) rootView;

    return new MbLiveroomVoiceGameLayoutBinding((TouchableRecyclerView) rootView, voiceGameGrid);
  }

  @NonNull
  public static MbLiveroomVoiceGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveroomVoiceGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_liveroom_voice_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
