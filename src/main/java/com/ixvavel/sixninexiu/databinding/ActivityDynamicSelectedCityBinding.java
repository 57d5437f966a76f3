/*
 * Binds the activity_dynamic_selected_city layout, whose only required child is a FrameLayout
 * under frame_layout_dynamic. The inflate overloads inflate the layout and pass its root to bind,
 * which throws unless that child is found and the root is a ConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityDynamicSelectedCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDynamic;

  private ActivityDynamicSelectedCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutDynamic) {
    this.rootView = rootView;
    this.frameLayoutDynamic = frameLayoutDynamic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicSelectedCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicSelectedCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dynamic_selected_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicSelectedCityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.frame_layout_dynamic;
      FrameLayout frameLayoutDynamic = rootView.findViewById(id);
      if (frameLayoutDynamic == null) {
        // With a single lookup, a break here always reports id/frame_layout_dynamic.
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityDynamicSelectedCityBinding((ConstraintLayout) rootView,
          frameLayoutDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
