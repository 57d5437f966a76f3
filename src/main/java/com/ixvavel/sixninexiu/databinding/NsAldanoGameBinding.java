/*
 * Wraps the inflated ns_aldano_game layout so callers reach its root frame and the aldano_main
 * frame as typed fields instead of repeated lookups. Both inflate overloads lead into bind. Bind
 * looks up aldano_main once and throws if it is absent, so every constructed instance holds two
 * non-null frames.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Binding for ns_aldano_game, whose only required child is the aldano_main frame.
 */
public final class NsAldanoGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aldanoMain;

  private NsAldanoGameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout aldanoMain) {
    this.rootView = rootView;
    this.aldanoMain = aldanoMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAldanoGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAldanoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the root's layout params without
    // adding the root to it; the explicit addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_aldano_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAldanoGameBinding bind(@NonNull View rootView) {
    int id = R.id.aldano_main;
    FrameLayout aldanoMain = rootView.findViewById(id);
    if (aldanoMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both rootView and aldanoMain are FrameLayouts. A root that is any other type fails this
    // cast.
    return new NsAldanoGameBinding((FrameLayout) rootView, aldanoMain);
  }
}
