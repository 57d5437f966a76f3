/*
 * Binds the liveroom_netspeed_layout layout, whose root is a single TextView that is also the
 * tvNetSpeed field, so getRoot and tvNetSpeed are the same view. bind does no ID lookup and only
 * checks the root for null before casting it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LiveroomNetspeedLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNetSpeed;

  private LiveroomNetspeedLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvNetSpeed) {
    this.rootView = rootView;
    this.tvNetSpeed = tvNetSpeed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveroomNetspeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveroomNetspeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the TextView root itself is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.liveroom_netspeed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveroomNetspeedLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, and a root that is not a TextView throws ClassCastException.
    TextView tvNetSpeed = (TextView) rootView;

    return new LiveroomNetspeedLayoutBinding((TextView) rootView, tvNetSpeed);
  }
}
