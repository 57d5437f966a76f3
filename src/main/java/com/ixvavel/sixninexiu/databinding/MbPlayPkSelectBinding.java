/*
 * Binds the mb_play_pk_select layout, whose root is a LinearLayout, to three typed children.
 * Callers either inflate through the overloads or bind an existing root. bind is the single place
 * that looks up iv_dismiss, lv_frident and select_frident and creates the instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPlayPkSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ivDismiss;

  @NonNull
  public final RecyclerView lvFrident;

  @NonNull
  public final TextView selectFrident;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private MbPlayPkSelectBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ivDismiss,
      @NonNull RecyclerView lvFrident, @NonNull TextView selectFrident) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.lvFrident = lvFrident;
    this.selectFrident = selectFrident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to at this point. A null parent is
    // allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.mb_play_pk_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkSelectBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order. The first null lookup breaks out with id still set to that
    // view's id, which the code below turns into a resource name for the exception.
    missingId: {
      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lv_frident;
      RecyclerView lvFrident = rootView.findViewById(id);
      if (lvFrident == null) {
        break missingId;
      }

      id = R.id.select_frident;
      TextView selectFrident = rootView.findViewById(id);
      if (selectFrident == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type
      // even if every child was found.
      return new MbPlayPkSelectBinding((LinearLayout) rootView, ivDismiss, lvFrident, selectFrident);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
