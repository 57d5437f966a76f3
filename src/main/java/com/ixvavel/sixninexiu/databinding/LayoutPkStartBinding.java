/*
 * Binds layout_pk_start, whose ConstraintLayout root is exposed twice, through getRoot and as
 * voiceGameLayout, together with one SVGAImageView found by id. inflate creates the root, adds it
 * to a parent only on request, and passes it to bind, which throws if that single child is absent.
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

public final class LayoutPkStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through it also affect what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout voiceGameLayout;

  @NonNull
  public final SVGAImageView voiceGameSvg;

  private LayoutPkStartBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPkStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pk_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the voiceGameLayout
      ConstraintLayout voiceGameLayout = (ConstraintLayout) rootView;

      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view message; this is the only id checked, so it
      // is the only name that message can show.
      id = R.id.voiceGameSvg;
      SVGAImageView voiceGameSvg = rootView.findViewById(id);
      if (voiceGameSvg == null) {
        break missingId;
      }

      // rootView is cast a second time, yielding the same object already held in voiceGameLayout.
      return new LayoutPkStartBinding((ConstraintLayout) rootView, voiceGameLayout, voiceGameSvg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
