/*
 * Binds a settings screen layout: a LinearLayout root with a RecyclerView, an included title bar
 * and a plain top view. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks the children in the order recycler, title, top view, and wraps the title bar in its own
 * TitleTabBarBinding. It throws with the resource name of the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class TimPrivatesettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView timPrivatesetRecycle;

  @NonNull
  public final TitleTabBarBinding timPrivatesettingTitle;

  @NonNull
  public final View viewTop;

  private TimPrivatesettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timPrivatesetRecycle,
      @NonNull TitleTabBarBinding timPrivatesettingTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.timPrivatesetRecycle = timPrivatesetRecycle;
    this.timPrivatesettingTitle = timPrivatesettingTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimPrivatesettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimPrivatesettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, because the parent is used there
    // without a check.
    View root = inflater.inflate(R.layout.tim_privatesetting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimPrivatesettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tim_privateset_recycle;
      RecyclerView timPrivatesetRecycle = rootView.findViewById(id);
      if (timPrivatesetRecycle == null) {
        break missingId;
      }

      id = R.id.tim_privatesetting_title;
      View timPrivatesettingTitle = rootView.findViewById(id);
      if (timPrivatesettingTitle == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null. The
      // field holds the nested binding rather than the raw title view.
      TitleTabBarBinding binding_timPrivatesettingTitle = TitleTabBarBinding.bind(timPrivatesettingTitle);

      id = R.id.view_top;
      // viewTop is kept as a plain View, so a view of any type with this id satisfies the lookup.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new TimPrivatesettingLayoutBinding((LinearLayout) rootView, timPrivatesetRecycle,
          binding_timPrivatesettingTitle, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
