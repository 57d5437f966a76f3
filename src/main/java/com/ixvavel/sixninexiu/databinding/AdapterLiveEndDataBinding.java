/*
 * Binds the adapter_live_end_data layout, which holds a background view and two text views for a
 * data value and its name. inflate builds the tree from com.ixvavel.sixninexiu.R and passes it to
 * bind. bind looks up bgView, data and dataName in that order and throws, naming the first one
 * that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

public final class AdapterLiveEndDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView dataName;

  private AdapterLiveEndDataBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView data, @NonNull TextView dataName) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.data = data;
    this.dataName = dataName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveEndDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveEndDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is only created here and not added. Adding it is left to
    // the caller, for example the adapter that manages the item view.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.adapter_live_end_data, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveEndDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgView is typed as a plain View, so any widget with this ID satisfies the lookup. Its ID
      // comes from the imported R, while data and dataName use com.ixvavel.sixninexiu.R.
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.data;
      TextView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.dataName;
      TextView dataName = rootView.findViewById(id);
      if (dataName == null) {
        break missingId;
      }

      // All three children were found at this point; the root must also be a ConstraintLayout for
      // the cast to pass.
      return new AdapterLiveEndDataBinding((ConstraintLayout) rootView, bgView, data, dataName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
