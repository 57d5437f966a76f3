/*
 * Binds the include_live_voice_layout tree, rooted at a RelativeLayout, and holds its six named
 * child views, among them two custom wave views, a nested LinearLayout and a nested
 * RelativeLayout. inflate builds the tree and delegates to bind, and bind does not return until
 * all six views are found.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.InputVoiceWaveView;
import com.ixvavel.sixninexiu.view.SpeechInputWaveView;

public final class IncludeLiveVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InputVoiceWaveView inputVoiceWaveView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvVoiceInfo;

  @NonNull
  public final SpeechInputWaveView waveInput;

  /**
   * Private so that only bind, after all lookups pass, can create an instance.
   */
  private IncludeLiveVoiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull InputVoiceWaveView inputVoiceWaveView, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llVoice, @NonNull RelativeLayout rlVoice,
      @NonNull TextView tvVoiceInfo, @NonNull SpeechInputWaveView waveInput) {
    this.rootView = rootView;
    this.inputVoiceWaveView = inputVoiceWaveView;
    this.ivVoice = ivVoice;
    this.llVoice = llVoice;
    this.rlVoice = rlVoice;
    this.tvVoiceInfo = tvVoiceInfo;
    this.waveInput = waveInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_live_voice_layout, parent, false);
    // attachToParent only controls this explicit addView; the inflater itself never attaches,
    // because false is always passed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveVoiceLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a failed lookup it is the one put into the error message.
    int id;
    missingId: {
      id = R.id.inputVoiceWaveView;
      InputVoiceWaveView inputVoiceWaveView = rootView.findViewById(id);
      if (inputVoiceWaveView == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llVoice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so the root itself would satisfy this
      // lookup if it carried the rlVoice id.
      id = R.id.rlVoice;
      RelativeLayout rlVoice = rootView.findViewById(id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceInfo;
      TextView tvVoiceInfo = rootView.findViewById(id);
      if (tvVoiceInfo == null) {
        break missingId;
      }

      id = R.id.waveInput;
      SpeechInputWaveView waveInput = rootView.findViewById(id);
      if (waveInput == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a tree with a different root type fails here even
      // after all ids were found.
      return new IncludeLiveVoiceLayoutBinding((RelativeLayout) rootView, inputVoiceWaveView,
          ivVoice, llVoice, rlVoice, tvVoiceInfo, waveInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
