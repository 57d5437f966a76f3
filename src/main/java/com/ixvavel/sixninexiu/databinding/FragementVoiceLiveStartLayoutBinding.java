/*
 * Binds the voice live start layout, whose ConstraintLayout root has one required child, the
 * CircleImageFrameView with id civ_video_head. Both inflate overloads end in bind, which either
 * returns the binding or throws naming the absent id.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class FragementVoiceLiveStartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageFrameView civVideoHead;

  private FragementVoiceLiveStartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageFrameView civVideoHead) {
    this.rootView = rootView;
    this.civVideoHead = civVideoHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementVoiceLiveStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementVoiceLiveStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true adds the view with addView,
    // so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragement_voice_live_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementVoiceLiveStartLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      CircleImageFrameView civVideoHead = rootView.findViewById(R.id.civ_video_head);
      if (civVideoHead == null) {
        id = R.id.civ_video_head;
        break missingId;
      }
      // The root must be a ConstraintLayout. Any other root type fails the cast with
      // ClassCastException, even after civ_video_head has been found.
      return new FragementVoiceLiveStartLayoutBinding((ConstraintLayout) rootView, civVideoHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
