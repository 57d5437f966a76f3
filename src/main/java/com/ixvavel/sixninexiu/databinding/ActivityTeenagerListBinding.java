/*
 * Wraps the activity_teenager_list layout in a ViewBinding. The inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, and pass the root to bind. bind
 * looks up a LinearLayout, a RoundTextView, a TextView and a RecyclerView in that order and stops
 * at the first one missing, reporting its resource name in a NullPointerException. Otherwise all
 * four go to the private constructor together with the root cast to ConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityTeenagerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RoundTextView enterFullMode;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView videoRv;

  private ActivityTeenagerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RoundTextView enterFullMode,
      @NonNull TextView titleTv, @NonNull RecyclerView videoRv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.enterFullMode = enterFullMode;
    this.titleTv = titleTv;
    this.videoRv = videoRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.activity_teenager_list, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation lets the parent supply the root's layout params while
      // the root itself is still returned. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(com.ixvavel.sixninexiu.R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.enter_full_mode;
      // findViewById returns the view through an unchecked generic cast, so a view of a different
      // class at this id fails with ClassCastException on assignment, not with the missing-view
      // error.
      RoundTextView enterFullMode = rootView.findViewById(com.ixvavel.sixninexiu.R.id.enter_full_mode);
      if (enterFullMode == null) {
        break missingId;
      }

      // titleTv uses the imported R class while the rest use com.ixvavel.sixninexiu.R. The
      // recorded and looked-up id must stay the same constant.
      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.video_rv;
      RecyclerView videoRv = rootView.findViewById(com.ixvavel.sixninexiu.R.id.video_rv);
      if (videoRv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityTeenagerListBinding((ConstraintLayout) rootView, bottomLayout,
          enterFullMode, titleTv, videoRv);
    }
    // id holds the value assigned just before the failing lookup, so the message names that
    // resource; for example it is video_rv when only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
