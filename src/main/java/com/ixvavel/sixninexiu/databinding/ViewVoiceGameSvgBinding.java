/*
 * Binds the view_voice_game_svg layout. inflate builds it and passes the root to bind, which uses
 * the root itself as voiceGameLayout and looks up one SVGAImageView by id. The binding is returned
 * only when that view exists; if it does not, a NullPointerException naming the id is thrown.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewVoiceGameSvgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout voiceGameLayout;

  @NonNull
  public final SVGAImageView voiceGameSvg;

  private ViewVoiceGameSvgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout voiceGameLayout, @NonNull SVGAImageView voiceGameSvg) {
    this.rootView = rootView;
    this.voiceGameLayout = voiceGameLayout;
    this.voiceGameSvg = voiceGameSvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceGameSvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceGameSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_game_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceGameSvgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the voice game layout
      ConstraintLayout voiceGameLayout = (ConstraintLayout) rootView;

      // This is the only lookup, and id is set here before the only possible break, so the error
      // path always reads an assigned id.
      id = R.id.voice_game_svg;
      // The found view must be an SVGAImageView from the svgaplayer library, or this cast throws
      // ClassCastException.
      SVGAImageView voiceGameSvg = (SVGAImageView) rootView.findViewById(id);
      if (voiceGameSvg == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and voiceGameLayout return the same
      // view.
      return new ViewVoiceGameSvgBinding((ConstraintLayout) rootView, voiceGameLayout, voiceGameSvg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
