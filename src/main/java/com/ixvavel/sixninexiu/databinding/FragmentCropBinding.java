/*
 * Binds the fragment_crop layout, a ConstraintLayout root holding a single UCropView, and exposes
 * that view as the ucropView field. Inflation and binding share one path, because both inflate
 * overloads end in bind.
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
import com.ixvavel.sixninexiu.view.ucrop.view.UCropView;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UCropView ucropView;

  private FragmentCropBinding(@NonNull ConstraintLayout rootView, @NonNull UCropView ucropView) {
    this.rootView = rootView;
    this.ucropView = ucropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout params are not applied from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // If ucropView is missing, control leaves the block with id still set to R.id.ucropView and
    // falls through to the throw.
    missingId: {
      id = R.id.ucropView;
      UCropView ucropView = rootView.findViewById(id);
      if (ucropView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentCropBinding((ConstraintLayout) rootView, ucropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
