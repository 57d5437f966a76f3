/*
 * Binds the activity_sendlog_layout layout. inflate builds the tree, and bind finds a ProgressBar
 * and a LinearLayout under the LinearLayout root. It returns both in one holder, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivitySendlogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingImg;

  /**
   * findViewById also checks the root itself, so this may be the same object as rootView if the
   * root carries the loading_layout ID.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  private ActivitySendlogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingImg, @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendlogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendlogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below when requested.
    View root = inflater.inflate(R.layout.activity_sendlog_layout, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendlogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if loading_img is found but loading_layout is not, the break
    // leaves id at R.id.loading_layout.
    missingId: {
      id = R.id.loading_img;
      ProgressBar loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new ActivitySendlogLayoutBinding((LinearLayout) rootView, loadingImg, loadingLayout);
    }
    // The message is built from the resource name of whichever ID was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
