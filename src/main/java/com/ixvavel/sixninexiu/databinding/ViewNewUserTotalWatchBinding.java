/*
 * Binds the view_new_user_total_watch layout, whose root is a RoundRectProgressLayout. bind finds
 * three children in turn: the scrolling text, the non-scrolling text and the image. The root is
 * reused as the watchTaskLayout field. Both inflate paths inflate without attaching, optionally
 * add the view to the parent, and then hand the result to bind. A missing child stops binding with
 * a NullPointerException that names the id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout;

public final class ViewNewUserTotalWatchBinding implements ViewBinding {
  @NonNull
  private final RoundRectProgressLayout rootView;

  @NonNull
  public final RunwayTextView boxGet;

  @NonNull
  public final TextView boxGetNoScroll;

  @NonNull
  public final ImageView boxSvga;

  @NonNull
  public final RoundRectProgressLayout watchTaskLayout;

  private ViewNewUserTotalWatchBinding(@NonNull RoundRectProgressLayout rootView,
      @NonNull RunwayTextView boxGet, @NonNull TextView boxGetNoScroll,
      @NonNull ImageView boxSvga, @NonNull RoundRectProgressLayout watchTaskLayout) {
    this.rootView = rootView;
    this.boxGet = boxGet;
    this.boxGetNoScroll = boxGetNoScroll;
    this.boxSvga = boxSvga;
    this.watchTaskLayout = watchTaskLayout;
  }

  @Override
  @NonNull
  public RoundRectProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUserTotalWatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in field order, and the first null wins. For example, if box_get is present
      // but box_get_no_scroll is absent, the exception names box_get_no_scroll and box_svga is
      // never looked up.
      RunwayTextView boxGet = rootView.findViewById(R.id.box_get);
      if (boxGet == null) {
        id = R.id.box_get;
        break missingId;
      }

      TextView boxGetNoScroll = rootView.findViewById(R.id.box_get_no_scroll);
      if (boxGetNoScroll == null) {
        id = R.id.box_get_no_scroll;
        break missingId;
      }

      ImageView boxSvga = rootView.findViewById(R.id.box_svga);
      if (boxSvga == null) {
        id = R.id.box_svga;
        break missingId;
      }

      // The root view is itself the watch_task_layout view, so watchTaskLayout and rootView are
      // the same object and no lookup is needed. A root of any other type makes this cast throw
      // ClassCastException.
      RoundRectProgressLayout watchTaskLayout = (RoundRectProgressLayout) rootView;

      return new ViewNewUserTotalWatchBinding((RoundRectProgressLayout) rootView, boxGet,
          boxGetNoScroll, boxSvga, watchTaskLayout);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewUserTotalWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is built without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewUserTotalWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given to the inflater as false so that params come from parent without
    // attaching. The manual addView then honours the flag, which means true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_new_user_total_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
