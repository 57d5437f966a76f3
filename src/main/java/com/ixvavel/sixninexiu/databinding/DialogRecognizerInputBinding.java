/*
 * Binds the dialog_recognizer_input layout, whose root is a RoundConstraintLayout, to fields for a
 * voice wave view, a back icon, tip and input texts, a progress bar and a nested
 * RoundConstraintLayout. inflate creates the hierarchy and defers to bind, which looks up each
 * child by id and either returns a complete binding or throws on the first one absent. Layout and
 * id constants are written with the full name com.ixvavel.sixninexiu.R because the simple name R
 * is imported from another package.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.view.FastInputVoiceWaveView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogRecognizerInputBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FastInputVoiceWaveView fastInputVoiceWaveView;

  @NonNull
  public final AppCompatImageView fastVoiceInputBackIv;

  @NonNull
  public final TextView fastVoiceInputTipTv;

  @NonNull
  public final TextView fastVoiceInputTv;

  /**
   * This is the same object as getRoot(). bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RoundConstraintLayout inputContentLayout;

  /**
   * This view is found by id, so unlike inputContentLayout it need not be the root.
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView voiceInputTv;

  private DialogRecognizerInputBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FastInputVoiceWaveView fastInputVoiceWaveView,
      @NonNull AppCompatImageView fastVoiceInputBackIv, @NonNull TextView fastVoiceInputTipTv,
      @NonNull TextView fastVoiceInputTv, @NonNull RoundConstraintLayout inputContentLayout,
      @NonNull RoundConstraintLayout layout, @NonNull ProgressBar loadingBar,
      @NonNull TextView voiceInputTv) {
    this.rootView = rootView;
    this.fastInputVoiceWaveView = fastInputVoiceWaveView;
    this.fastVoiceInputBackIv = fastVoiceInputBackIv;
    this.fastVoiceInputTipTv = fastVoiceInputTipTv;
    this.fastVoiceInputTv = fastVoiceInputTv;
    this.inputContentLayout = inputContentLayout;
    this.layout = layout;
    this.loadingBar = loadingBar;
    this.voiceInputTv = voiceInputTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecognizerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecognizerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind requires; with attachToRoot true
    // the inflater would return parent instead. addView then attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_recognizer_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecognizerInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every lookup, so when a check breaks out, id still identifies the view
    // that failed. Views after that one are never looked up.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.fast_input_voice_wave_view;
      FastInputVoiceWaveView fastInputVoiceWaveView = rootView.findViewById(id);
      if (fastInputVoiceWaveView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.fast_voice_input_back_iv;
      AppCompatImageView fastVoiceInputBackIv = rootView.findViewById(id);
      if (fastVoiceInputBackIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.fast_voice_input_tip_tv;
      TextView fastVoiceInputTipTv = rootView.findViewById(id);
      if (fastVoiceInputTipTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.fast_voice_input_tv;
      TextView fastVoiceInputTv = rootView.findViewById(id);
      if (fastVoiceInputTv == null) {
        break missingId;
      }

      // If the root is not a RoundConstraintLayout, this cast throws ClassCastException, and it
      // does so only after the four earlier lookups have succeeded.
      RoundConstraintLayout inputContentLayout = (RoundConstraintLayout) rootView;

      // This id is read from the imported R class, while the surrounding ids are qualified with
      // com.ixvavel.sixninexiu.R. The lookup succeeds only if that id is on a view in the inflated
      // layout.
      id = R.id.layout;
      RoundConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.voice_input_tv;
      TextView voiceInputTv = rootView.findViewById(id);
      if (voiceInputTv == null) {
        break missingId;
      }

      return new DialogRecognizerInputBinding((RoundConstraintLayout) rootView,
          fastInputVoiceWaveView, fastVoiceInputBackIv, fastVoiceInputTipTv, fastVoiceInputTv,
          inputContentLayout, layout, loadingBar, voiceInputTv);
    }
    // The name is resolved through rootView's resources. If the id is not defined there,
    // getResourceName throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
