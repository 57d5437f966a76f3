/*
 * Holds typed references to the fourteen views that the view_audio_record_copy layout must
 * contain, plus the root they were found under. It requires audioTvInfoBot and looks up neither
 * audioRecordRetryTv nor audioRecordSendTv. inflate inflates the layout into a caller's parent and
 * binds that parent, so the parent is the root. bind checks the ids in a fixed order and either
 * constructs the holder or throws, naming the first id it could not find.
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

public final class ViewAudioRecordCopyBinding implements ViewBinding {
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
  public final RelativeLayout audioRlStatus;

  @NonNull
  public final RelativeLayout audioRlStatusChange;

  @NonNull
  public final RelativeLayout audioRlStatusNB;

  @NonNull
  public final RelativeLayout audioRlStatusRecording;

  @NonNull
  public final TextView audioTvInfo;

  /**
   * Required like every other field, so a layout without an audioTvInfoBot view cannot be bound
   * with this class.
   */
  @NonNull
  public final TextView audioTvInfoBot;

  @NonNull
  public final TextView audioTvTime;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id. Only a missing view
   * makes bind fail.
   */
  @NonNull
  public final View audioViewWave;

  @NonNull
  public final AudioVoiceWaveView audioVoiceWave;

  /**
   * Private, so only bind creates instances, and it passes each view only after confirming it was
   * found.
   */
  private ViewAudioRecordCopyBinding(@NonNull View rootView, @NonNull ImageView audioIvCancel,
      @NonNull ImageView audioIvConfirm, @NonNull ImageView audioIvDot,
      @NonNull ImageView audioIvRecordingCenter, @NonNull AudioProgressView audioProgress,
      @NonNull RelativeLayout audioRlStatus, @NonNull RelativeLayout audioRlStatusChange,
      @NonNull RelativeLayout audioRlStatusNB, @NonNull RelativeLayout audioRlStatusRecording,
      @NonNull TextView audioTvInfo, @NonNull TextView audioTvInfoBot, @NonNull TextView audioTvTime,
      @NonNull View audioViewWave, @NonNull AudioVoiceWaveView audioVoiceWave) {
    this.rootView = rootView;
    this.audioIvCancel = audioIvCancel;
    this.audioIvConfirm = audioIvConfirm;
    this.audioIvDot = audioIvDot;
    this.audioIvRecordingCenter = audioIvRecordingCenter;
    this.audioProgress = audioProgress;
    this.audioRlStatus = audioRlStatus;
    this.audioRlStatusChange = audioRlStatusChange;
    this.audioRlStatusNB = audioRlStatusNB;
    this.audioRlStatusRecording = audioRlStatusRecording;
    this.audioTvInfo = audioTvInfo;
    this.audioTvInfoBot = audioTvInfoBot;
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
  public static ViewAudioRecordCopyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this inflate call attaches the views to it. bind is then given
    // parent, not the returned View.
    inflater.inflate(R.layout.view_audio_record_copy, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAudioRecordCopyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each failed check breaks to the shared error path below with id holding the id that just
    // failed, so one throw serves all fourteen lookups.
    missingId: {
      id = R.id.audioIvCancel;
      // A view with this id but of another class makes this assignment throw ClassCastException
      // instead of reaching the missing-id path.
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

      id = R.id.audioTvInfoBot;
      // Checked after audioTvInfo. If both are absent, the message names audioTvInfo, not this
      // one.
      TextView audioTvInfoBot = rootView.findViewById(id);
      if (audioTvInfoBot == null) {
        break missingId;
      }

      id = R.id.audioTvTime;
      TextView audioTvTime = rootView.findViewById(id);
      if (audioTvTime == null) {
        break missingId;
      }

      id = R.id.audioViewWave;
      View audioViewWave = rootView.findViewById(id);
      if (audioViewWave == null) {
        break missingId;
      }

      id = R.id.audioVoiceWave;
      AudioVoiceWaveView audioVoiceWave = rootView.findViewById(id);
      if (audioVoiceWave == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ViewAudioRecordCopyBinding(rootView, audioIvCancel, audioIvConfirm, audioIvDot,
          audioIvRecordingCenter, audioProgress, audioRlStatus, audioRlStatusChange, audioRlStatusNB,
          audioRlStatusRecording, audioTvInfo, audioTvInfoBot, audioTvTime, audioViewWave,
          audioVoiceWave);
    }
    // Resolves the failing integer id to its full resource name so the message identifies the
    // view. Example: a missing audioIvDot alone gives its name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
