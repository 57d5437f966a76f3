/*
 * Wraps a layout whose root is itself the RecyclerView exposed as gvEmtion. The inflate overloads
 * inflate detached and attach only on request, then call bind. bind casts the root instead of
 * searching children, so getRoot and gvEmtion return the same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutForFaceRecycleviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView gvEmtion;

  private LayoutForFaceRecycleviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView gvEmtion) {
    this.rootView = rootView;
    this.gvEmtion = gvEmtion;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForFaceRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForFaceRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent requires a non-null parent, because the root is added with
    // addView.
    View root = inflater.inflate(R.layout.layout_for_face_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForFaceRecycleviewBinding bind(@NonNull View rootView) {
    // Without a child lookup nothing else would dereference rootView, so a null root is rejected
    // here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView gvEmtion = (RecyclerView) rootView;

    return new LayoutForFaceRecycleviewBinding((RecyclerView) rootView, gvEmtion);
  }
}
