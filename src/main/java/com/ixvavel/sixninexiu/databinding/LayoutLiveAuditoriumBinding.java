/*
 * Wraps the auditorium layout, a relative-layout root holding three circular image frames, three
 * relative-layout containers and one marker view. inflate builds the view tree and hands its root
 * to bind, which resolves all seven children by id in a fixed order. The first failed lookup stops
 * bind and throws with that id's resource name, so any binding returned has every field set. The
 * instance only holds references and does no setup on the views.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class LayoutLiveAuditoriumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageFrameView ivAuditorium01;

  @NonNull
  public final CircleImageFrameView ivAuditorium02;

  @NonNull
  public final CircleImageFrameView ivAuditorium03;

  @NonNull
  public final RelativeLayout rlSeat1;

  @NonNull
  public final RelativeLayout rlSeat2;

  @NonNull
  public final RelativeLayout rlSeat3;

  @NonNull
  public final View vvFlagStart;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private LayoutLiveAuditoriumBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageFrameView ivAuditorium01, @NonNull CircleImageFrameView ivAuditorium02,
      @NonNull CircleImageFrameView ivAuditorium03, @NonNull RelativeLayout rlSeat1,
      @NonNull RelativeLayout rlSeat2, @NonNull RelativeLayout rlSeat3, @NonNull View vvFlagStart) {
    this.rootView = rootView;
    this.ivAuditorium01 = ivAuditorium01;
    this.ivAuditorium02 = ivAuditorium02;
    this.ivAuditorium03 = ivAuditorium03;
    this.rlSeat1 = rlSeat1;
    this.rlSeat2 = rlSeat2;
    this.rlSeat3 = rlSeat3;
    this.vvFlagStart = vvFlagStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAuditoriumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAuditoriumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false so that the inflated root, not the parent, reaches
    // bind. addView then attaches it when asked. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_live_auditorium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAuditoriumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block and skips the constructor. id always
    // holds the id tried last.
    missingId: {
      id = R.id.iv_auditorium_01;
      CircleImageFrameView ivAuditorium01 = (CircleImageFrameView) rootView.findViewById(id);
      if (ivAuditorium01 == null) {
        break missingId;
      }

      id = R.id.iv_auditorium_02;
      CircleImageFrameView ivAuditorium02 = (CircleImageFrameView) rootView.findViewById(id);
      if (ivAuditorium02 == null) {
        break missingId;
      }

      id = R.id.iv_auditorium_03;
      CircleImageFrameView ivAuditorium03 = (CircleImageFrameView) rootView.findViewById(id);
      if (ivAuditorium03 == null) {
        break missingId;
      }

      id = R.id.rl_seat_1;
      RelativeLayout rlSeat1 = (RelativeLayout) rootView.findViewById(id);
      if (rlSeat1 == null) {
        break missingId;
      }

      id = R.id.rl_seat_2;
      RelativeLayout rlSeat2 = (RelativeLayout) rootView.findViewById(id);
      if (rlSeat2 == null) {
        break missingId;
      }

      id = R.id.rl_seat_3;
      RelativeLayout rlSeat3 = (RelativeLayout) rootView.findViewById(id);
      if (rlSeat3 == null) {
        break missingId;
      }

      id = R.id.vv_flag_start;
      // There is no cast here, so a view of any type under this id is accepted.
      View vvFlagStart = rootView.findViewById(id);
      if (vvFlagStart == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, this cast throws ClassCastException even
      // though all seven children were found.
      return new LayoutLiveAuditoriumBinding((RelativeLayout) rootView, ivAuditorium01,
          ivAuditorium02, ivAuditorium03, rlSeat1, rlSeat2, rlSeat3, vvFlagStart);
    }
    // For example, if rl_seat_2 is missing, the first three lookups succeed, id is left at
    // R.id.rl_seat_2, and the message ends with that resource's full name. The later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
