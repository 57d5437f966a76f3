/*
 * Binds the six views of the view_mb_live_room_head_second layout: the ConstraintLayout root
 * behind getRoot and five children in final fields. Inflation goes through bind, which looks up
 * barrier, ns_live_gift_marquee, runwayContainer and the three RoundTextView ids in that order. It
 * returns the instance only when all are present, and names the first absent id in a
 * NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewMbLiveRoomHeadSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RunwayTextView nsLiveGiftMarquee;

  @NonNull
  public final LinearLayout runwayContainer;

  /**
   * tvPkPlayTip, tvVoiceAnnouncement and tvVoiceTask share one type, so they are told apart only
   * by id. Keep their lookups and constructor positions paired.
   */
  @NonNull
  public final RoundTextView tvPkPlayTip;

  @NonNull
  public final RoundTextView tvVoiceAnnouncement;

  @NonNull
  public final RoundTextView tvVoiceTask;

  private ViewMbLiveRoomHeadSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RunwayTextView nsLiveGiftMarquee,
      @NonNull LinearLayout runwayContainer, @NonNull RoundTextView tvPkPlayTip,
      @NonNull RoundTextView tvVoiceAnnouncement, @NonNull RoundTextView tvVoiceTask) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.nsLiveGiftMarquee = nsLiveGiftMarquee;
    this.runwayContainer = runwayContainer;
    this.tvPkPlayTip = tvPkPlayTip;
    this.tvVoiceAnnouncement = tvVoiceAnnouncement;
    this.tvVoiceTask = tvVoiceTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMbLiveRoomHeadSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): nothing is attached and no container layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMbLiveRoomHeadSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added to parent by hand afterwards. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_mb_live_room_head_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMbLiveRoomHeadSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If runwayContainer is absent, barrier and the marquee are found first, id stays at
    // R.id.runwayContainer, and the three tip lookups are skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ns_live_gift_marquee;
      RunwayTextView nsLiveGiftMarquee = rootView.findViewById(id);
      if (nsLiveGiftMarquee == null) {
        break missingId;
      }

      id = R.id.runwayContainer;
      LinearLayout runwayContainer = rootView.findViewById(id);
      if (runwayContainer == null) {
        break missingId;
      }

      id = R.id.tv_pk_play_tip;
      RoundTextView tvPkPlayTip = rootView.findViewById(id);
      if (tvPkPlayTip == null) {
        break missingId;
      }

      id = R.id.tv_voice_announcement;
      RoundTextView tvVoiceAnnouncement = rootView.findViewById(id);
      if (tvVoiceAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_voice_task;
      RoundTextView tvVoiceTask = rootView.findViewById(id);
      if (tvVoiceTask == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout, even when all five
      // children exist.
      return new ViewMbLiveRoomHeadSecondBinding((ConstraintLayout) rootView, barrier,
          nsLiveGiftMarquee, runwayContainer, tvPkPlayTip, tvVoiceAnnouncement, tvVoiceTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
