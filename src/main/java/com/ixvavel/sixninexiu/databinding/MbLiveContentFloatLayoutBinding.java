/*
 * Wraps the float-content layout, whose root is itself a FrameLayoutScrollImpl, so callers get
 * typed access without lookups. Either inflate overload loads the layout and hands the view to
 * bind. bind casts the root and stores it twice: as the private root returned by getRoot and as
 * the public flContentFloat field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.liveroom.FrameLayoutScrollImpl;

import java.util.Objects;

public final class MbLiveContentFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutScrollImpl rootView;

  @NonNull
  public final FrameLayoutScrollImpl flContentFloat;

  private MbLiveContentFloatLayoutBinding(@NonNull FrameLayoutScrollImpl rootView,
      @NonNull FrameLayoutScrollImpl flContentFloat) {
    this.rootView = rootView;
    this.flContentFloat = flContentFloat;
  }

  @Override
  @NonNull
  public FrameLayoutScrollImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveContentFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveContentFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and attaching is
    // done below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mb_live_content_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveContentFloatLayoutBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // There is no child lookup because the named view is the root, so both fields refer to one
    // object.
    FrameLayoutScrollImpl flContentFloat = (FrameLayoutScrollImpl) rootView;

    return new MbLiveContentFloatLayoutBinding((FrameLayoutScrollImpl) rootView, flContentFloat);
  }
}
