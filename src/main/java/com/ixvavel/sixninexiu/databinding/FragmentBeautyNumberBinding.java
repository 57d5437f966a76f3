/*
 * Binds the fragment_beauty_number layout, whose ConstraintLayout root holds one RecyclerView with
 * id rv_beauty_number. Both inflate overloads end in bind, which looks that view up once and keeps
 * it in a final field, so callers do not repeat findViewById.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentBeautyNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBeautyNumber;

  private FragmentBeautyNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBeautyNumber) {
    this.rootView = rootView;
    this.rvBeautyNumber = rvBeautyNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_beauty_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_beauty_number;
      RecyclerView rvBeautyNumber = rootView.findViewById(id);
      if (rvBeautyNumber == null) {
        break missingId;
      }

      return new FragmentBeautyNumberBinding((ConstraintLayout) rootView, rvBeautyNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
