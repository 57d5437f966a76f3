/*
 * Holds typed references to the six views that the view_audio_item layout must contain, plus the
 * view they were found under. inflate adds the layout's views straight into a caller's parent and
 * then calls bind on that parent, so the parent itself becomes the root. bind looks each id up
 * under that root in a fixed order. It either builds the holder or throws, naming the first id
 * that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioVoiceWaveView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

import java.util.Objects;

public final class ViewAudioItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioVoiceWaveView audioWaveView;

  @NonNull
  public final RoundConstraintLayout itemAudioContainer;

  @NonNull
  public final ImageView ivAudioDel;

  @NonNull
  public final ImageView ivAudioShadow;

  @NonNull
  public final TextView tvAudioListen;

  @NonNull
  public final TextView tvAudioTime;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every parameter.
   */
  private ViewAudioItemBinding(@NonNull View rootView, @NonNull AudioVoiceWaveView audioWaveView,
                               @NonNull RoundConstraintLayout itemAudioContainer, @NonNull ImageView ivAudioDel,
                               @NonNull ImageView ivAudioShadow, @NonNull TextView tvAudioListen,
                               @NonNull TextView tvAudioTime) {
    this.rootView = rootView;
    this.audioWaveView = audioWaveView;
    this.itemAudioContainer = itemAudioContainer;
    this.ivAudioDel = ivAudioDel;
    this.ivAudioShadow = ivAudioShadow;
    this.tvAudioListen = tvAudioListen;
    this.tvAudioTime = tvAudioTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent. That is why bind searches
    // parent and the View this call returns is ignored.
    inflater.inflate(R.layout.view_audio_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAudioItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.audioWaveView;
      // findViewById is generic, so if the view with this id is not an AudioVoiceWaveView, this
      // assignment throws ClassCastException instead of taking the missing-id path.
      AudioVoiceWaveView audioWaveView = rootView.findViewById(id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.itemAudioContainer;
      RoundConstraintLayout itemAudioContainer = rootView.findViewById(id);
      if (itemAudioContainer == null) {
        break missingId;
      }

      id = R.id.ivAudioDel;
      ImageView ivAudioDel = rootView.findViewById(id);
      if (ivAudioDel == null) {
        break missingId;
      }

      id = R.id.ivAudioShadow;
      ImageView ivAudioShadow = rootView.findViewById(id);
      if (ivAudioShadow == null) {
        break missingId;
      }

      id = R.id.tvAudioListen;
      TextView tvAudioListen = rootView.findViewById(id);
      if (tvAudioListen == null) {
        break missingId;
      }

      id = R.id.tvAudioTime;
      TextView tvAudioTime = rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      return new ViewAudioItemBinding(rootView, audioWaveView, itemAudioContainer, ivAudioDel,
          ivAudioShadow, tvAudioListen, tvAudioTime);
    }
    // Example: if ivAudioDel and tvAudioTime are both absent, the third lookup breaks out first,
    // so only the ivAudioDel name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
