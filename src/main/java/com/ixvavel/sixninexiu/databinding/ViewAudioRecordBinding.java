/*
 * Holds typed references to the fifteen views that the view_audio_record layout must contain, plus
 * the root they were found under. inflate inflates the layout into a caller's parent and binds
 * that parent, so the parent is the root. bind walks the ids in a fixed order and builds the
 * holder only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * absent id. Every field is final and is set only in the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioProgressView;
import com.ixvavel.sixninexiu.audio.AudioVoiceWaveView;

import java.util.Objects;

public final class ViewAudioRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioIvCancel;

  @NonNull
  public final ImageView audioIvConfirm;

  @NonNull
  public final ImageView audioIvDot;

  @NonNull
  public final ImageView audioIvRecordingCenter;

  @NonNull
  public final AudioProgressView audioProgress;

  @NonNull
  public final TextView audioRecordRetryTv;

  @NonNull
  public final TextView audioRecordSendTv;

  @NonNull
  public final RelativeLayout audioRlStatus;

  @NonNull
  public final RelativeLayout audioRlStatusChange;

  @NonNull
  public final RelativeLayout audioRlStatusNB;

  @NonNull
  public final RelativeLayout audioRlStatusRecording;

  @NonNull
  public final TextView audioTvInfo;

  @NonNull
  public final TextView audioTvTime;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup. The other
   * fields need their exact class or a subclass.
   */
  @NonNull
  public final View audioViewWave;

  @NonNull
  public final AudioVoiceWaveView audioVoiceWave;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, which
   * guarantees that every argument is non-null.
   */
  private ViewAudioRecordBinding(@NonNull View rootView, @NonNull ImageView audioIvCancel,
      @NonNull ImageView audioIvConfirm, @NonNull ImageView audioIvDot,
      @NonNull ImageView audioIvRecordingCenter, @NonNull AudioProgressView audioProgress,
      @NonNull TextView audioRecordRetryTv, @NonNull TextView audioRecordSendTv,
      @NonNull RelativeLayout audioRlStatus, @NonNull RelativeLayout audioRlStatusChange,
      @NonNull RelativeLayout audioRlStatusNB, @NonNull RelativeLayout audioRlStatusRecording,
      @NonNull TextView audioTvInfo, @NonNull TextView audioTvTime, @NonNull View audioViewWave,
      @NonNull AudioVoiceWaveView audioVoiceWave) {
    this.rootView = rootView;
    this.audioIvCancel = audioIvCancel;
    this.audioIvConfirm = audioIvConfirm;
    this.audioIvDot = audioIvDot;
    this.audioIvRecordingCenter = audioIvRecordingCenter;
    this.audioProgress = audioProgress;
    this.audioRecordRetryTv = audioRecordRetryTv;
    this.audioRecordSendTv = audioRecordSendTv;
    this.audioRlStatus = audioRlStatus;
    this.audioRlStatusChange = audioRlStatusChange;
    this.audioRlStatusNB = audioRlStatusNB;
    this.audioRlStatusRecording = audioRlStatusRecording;
    this.audioTvInfo = audioTvInfo;
    this.audioTvTime = audioTvTime;
    this.audioViewWave = audioViewWave;
    this.audioVoiceWave = audioVoiceWave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" here, before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form adds the inflated views to parent directly. Its return value is
    // ignored, and bind searches parent instead.
    inflater.inflate(R.layout.view_audio_record, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAudioRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with id
    // already set, so the throw is written once for all fifteen views.
    missingId: {
      id = R.id.audioIvCancel;
      // If the view found for this id is not an ImageView, the typed assignment throws
      // ClassCastException rather than breaking to the missing-id path.
      ImageView audioIvCancel = rootView.findViewById(id);
      if (audioIvCancel == null) {
        break missingId;
      }

      id = R.id.audioIvConfirm;
      ImageView audioIvConfirm = rootView.findViewById(id);
      if (audioIvConfirm == null) {
        break missingId;
      }

      id = R.id.audioIvDot;
      ImageView audioIvDot = rootView.findViewById(id);
      if (audioIvDot == null) {
        break missingId;
      }

      id = R.id.audioIvRecordingCenter;
      ImageView audioIvRecordingCenter = rootView.findViewById(id);
      if (audioIvRecordingCenter == null) {
        break missingId;
      }

      id = R.id.audioProgress;
      AudioProgressView audioProgress = rootView.findViewById(id);
      if (audioProgress == null) {
        break missingId;
      }

      id = R.id.audioRecordRetryTv;
      TextView audioRecordRetryTv = rootView.findViewById(id);
      if (audioRecordRetryTv == null) {
        break missingId;
      }

      id = R.id.audioRecordSendTv;
      TextView audioRecordSendTv = rootView.findViewById(id);
      if (audioRecordSendTv == null) {
        break missingId;
      }

      id = R.id.audioRlStatus;
      RelativeLayout audioRlStatus = rootView.findViewById(id);
      if (audioRlStatus == null) {
        break missingId;
      }

      id = R.id.audioRlStatusChange;
      RelativeLayout audioRlStatusChange = rootView.findViewById(id);
      if (audioRlStatusChange == null) {
        break missingId;
      }

      id = R.id.audioRlStatusNB;
      RelativeLayout audioRlStatusNB = rootView.findViewById(id);
      if (audioRlStatusNB == null) {
        break missingId;
      }

      id = R.id.audioRlStatusRecording;
      RelativeLayout audioRlStatusRecording = rootView.findViewById(id);
      if (audioRlStatusRecording == null) {
        break missingId;
      }

      id = R.id.audioTvInfo;
      TextView audioTvInfo = rootView.findViewById(id);
      if (audioTvInfo == null) {
        break missingId;
      }

      id = R.id.audioTvTime;
      TextView audioTvTime = rootView.findViewById(id);
      if (audioTvTime == null) {
        break missingId;
      }

      id = R.id.audioViewWave;
      // Any view class is accepted here because the local is a plain View; only absence fails.
      View audioViewWave = rootView.findViewById(id);
      if (audioViewWave == null) {
        break missingId;
      }

      id = R.id.audioVoiceWave;
      AudioVoiceWaveView audioVoiceWave = rootView.findViewById(id);
      if (audioVoiceWave == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every @NonNull field really is
      // non-null.
      return new ViewAudioRecordBinding(rootView, audioIvCancel, audioIvConfirm, audioIvDot,
          audioIvRecordingCenter, audioProgress, audioRecordRetryTv, audioRecordSendTv,
          audioRlStatus, audioRlStatusChange, audioRlStatusNB, audioRlStatusRecording, audioTvInfo,
          audioTvTime, audioViewWave, audioVoiceWave);
    }
    // getResourceName turns the integer id into its package:type/entry name. Example: if
    // audioRlStatusNB and audioVoiceWave are both absent, the tenth lookup breaks first, so only
    // audioRlStatusNB is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that handles a layout mismatch has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
