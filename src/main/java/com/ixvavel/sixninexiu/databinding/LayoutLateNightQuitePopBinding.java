/*
 * Wraps the late-night pop layout. inflate builds the view tree from the layout resource and
 * passes its root to bind, which looks up the one required image child by id and stores it beside
 * the root. If that child is absent, bind throws rather than returning a binding with a null
 * field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutLateNightQuitePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView quiteBg;

  private LayoutLateNightQuitePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView quiteBg) {
    this.rootView = rootView;
    this.quiteBg = quiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLateNightQuitePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLateNightQuitePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent can supply layout params while this still
    // returns the inflated view and not the parent. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_late_night_quite_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLateNightQuitePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quiteBg;
      ImageView quiteBg = (ImageView) rootView.findViewById(id);
      if (quiteBg == null) {
        break missingId;
      }

      return new LayoutLateNightQuitePopBinding((ConstraintLayout) rootView, quiteBg);
    }
    // id still holds R.id.quiteBg here, since that is the only lookup, so the message always names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
