/*
 * Binds the popup_login_account layout, a ConstraintLayout root that holds the RecyclerView
 * recyclerAccountData. inflate builds the view tree and passes its root to bind. bind looks up the
 * RecyclerView by id and either returns a binding or throws a NullPointerException carrying the
 * missing id's resource name.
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

public final class PopupLoginAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found once in bind. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerAccountData;

  private PopupLoginAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerAccountData) {
    this.rootView = rootView;
    this.recyclerAccountData = recyclerAccountData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_login_account, parent, false);
    // The root is added here only when asked, so the returned binding always wraps the layout
    // root; parent must be given in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.recycler_account_data;
      RecyclerView recyclerAccountData = rootView.findViewById(id);
      if (recyclerAccountData == null) {
        break missingId;
      }

      return new PopupLoginAccountBinding((ConstraintLayout) rootView, recyclerAccountData);
    }
    // Reached only through the break above, with id still holding R.id.recycler_account_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
