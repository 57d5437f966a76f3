/*
 * Binds R.layout.layout_for_personal_top, a ConstraintLayout root with thirteen required children:
 * image views, a LinearLayout, a nested ConstraintLayout, a RelativeLayout, a RecyclerView and
 * several text views. inflate creates the tree and passes it to bind, which looks each child up by
 * id in declaration order. bind either returns an immutable holder of all thirteen or throws a
 * NullPointerException naming the first one absent. One of those ids comes from a different R
 * class than the rest, so the binding also relies on that resource being defined. Callers use the
 * public fields to update views and getRoot to place the tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutForPersonalTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveIn;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final AppCompatImageView personTopAudioPlayIv;

  /**
   * Found by its own id, unlike rootView, which is simply the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout personTopAudioPlayLayout;

  @NonNull
  public final TextView personTopAudioTimeTv;

  @NonNull
  public final AppCompatImageView personTopSetAudioIv;

  @NonNull
  public final RelativeLayout rlOnlineStatus;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Typed as ImageView, so the view with id tv_live_arrow must be an ImageView or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvLiveArrow;

  /**
   * tvLivePoint and tvLiving use the project's RoundTextView, so those ids must resolve to views
   * of that class.
   */
  @NonNull
  public final RoundTextView tvLivePoint;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final RoundTextView tvLiving;

  private LayoutForPersonalTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveIn, @NonNull ImageView ivLiving, @NonNull LinearLayout llRecord,
      @NonNull AppCompatImageView personTopAudioPlayIv,
      @NonNull ConstraintLayout personTopAudioPlayLayout, @NonNull TextView personTopAudioTimeTv,
      @NonNull AppCompatImageView personTopSetAudioIv, @NonNull RelativeLayout rlOnlineStatus,
      @NonNull RecyclerView rvPhoto, @NonNull ImageView tvLiveArrow,
      @NonNull RoundTextView tvLivePoint, @NonNull TextView tvLiveState,
      @NonNull RoundTextView tvLiving) {
    this.rootView = rootView;
    this.ivLiveIn = ivLiveIn;
    this.ivLiving = ivLiving;
    this.llRecord = llRecord;
    this.personTopAudioPlayIv = personTopAudioPlayIv;
    this.personTopAudioPlayLayout = personTopAudioPlayLayout;
    this.personTopAudioTimeTv = personTopAudioTimeTv;
    this.personTopSetAudioIv = personTopSetAudioIv;
    this.rlOnlineStatus = rlOnlineStatus;
    this.rvPhoto = rvPhoto;
    this.tvLiveArrow = tvLiveArrow;
    this.tvLivePoint = tvLivePoint;
    this.tvLiveState = tvLiveState;
    this.tvLiving = tvLiving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root then has no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutForPersonalTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForPersonalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root get layout parameters from parent. The
    // addView below does the actual attaching, and needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_for_personal_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForPersonalTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so when a search fails and breaks out, the code after the block
    // knows which view was missing.
    missingId: {
      id = R.id.iv_live_in;
      ImageView ivLiveIn = (ImageView) rootView.findViewById(id);
      if (ivLiveIn == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView ivLiving = (ImageView) rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = (LinearLayout) rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.person_top_audio_play_iv;
      AppCompatImageView personTopAudioPlayIv = (AppCompatImageView) rootView.findViewById(id);
      if (personTopAudioPlayIv == null) {
        break missingId;
      }

      id = R.id.person_top_audio_play_layout;
      ConstraintLayout personTopAudioPlayLayout = (ConstraintLayout) rootView.findViewById(id);
      if (personTopAudioPlayLayout == null) {
        break missingId;
      }

      id = R.id.person_top_audio_time_tv;
      TextView personTopAudioTimeTv = (TextView) rootView.findViewById(id);
      if (personTopAudioTimeTv == null) {
        break missingId;
      }

      id = R.id.person_top_set_audio_iv;
      AppCompatImageView personTopSetAudioIv = (AppCompatImageView) rootView.findViewById(id);
      if (personTopSetAudioIv == null) {
        break missingId;
      }

      id = R.id.rlOnlineStatus;
      RelativeLayout rlOnlineStatus = (RelativeLayout) rootView.findViewById(id);
      if (rlOnlineStatus == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      // findViewById searches the root and all of its descendants, so these children may sit at
      // any depth in the layout.
      RecyclerView rvPhoto = (RecyclerView) rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_live_arrow;
      ImageView tvLiveArrow = (ImageView) rootView.findViewById(id);
      if (tvLiveArrow == null) {
        break missingId;
      }

      id = R.id.tv_live_point;
      RoundTextView tvLivePoint = (RoundTextView) rootView.findViewById(id);
      if (tvLivePoint == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      TextView tvLiveState = (TextView) rootView.findViewById(id);
      if (tvLiveState == null) {
        break missingId;
      }

      // This id is read from com.zalvotia.ttad.video.R rather than this module's R. The lookup
      // depends on that class keeping tvLiving.
      id = com.zalvotia.ttad.video.R.id.tvLiving;
      RoundTextView tvLiving = (RoundTextView) rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new LayoutForPersonalTopBinding((ConstraintLayout) rootView, ivLiveIn, ivLiving,
          llRecord, personTopAudioPlayIv, personTopAudioPlayLayout, personTopAudioTimeTv,
          personTopSetAudioIv, rlOnlineStatus, rvPhoto, tvLiveArrow, tvLivePoint, tvLiveState,
          tvLiving);
    }
    // For a tvLiving miss, id holds the value from the other R class, so the name reported here is
    // that resource's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
