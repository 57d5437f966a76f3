/*
 * Exposes the personal toolbar layout. inflate creates the layout and hands its root to bind. bind
 * finds five children by id and takes the root itself as llToolbar. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

/**
 * Binding for layout_toolbar_personal. Most ids come from com.zalvotia.ttad.video.R. The layout
 * and tv_title come from com.ixvavel.sixninexiu.R. Each must match the id used in the inflated
 * layout.
 */
public final class LayoutToolbarPersonalBinding implements ViewBinding {
  /**
   * The same object as llToolbar, because both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleImageButton ivLeft;

  @NonNull
  public final RippleImageButton ivRight;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private LayoutToolbarPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull RippleImageButton ivLeft, @NonNull RippleImageButton ivRight,
      @NonNull LinearLayout llToolbar, @NonNull TextView tvBar, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llToolbar = llToolbar;
    this.tvBar = tvBar;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach passed as false, the inflater returns the layout root rather than parent, and
    // parent only shapes the layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.layout_toolbar_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left;
      RippleImageButton ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      RippleImageButton ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // The root itself is the toolbar layout, so it needs no id check. This cast throws
      // ClassCastException for any other root type, before tv_bar, tv_title and view_line are
      // looked up.
      LinearLayout llToolbar = (LinearLayout) rootView;

      id = R.id.tv_bar;
      TextView tvBar = rootView.findViewById(id);
      if (tvBar == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutToolbarPersonalBinding((LinearLayout) rootView, ivLeft, ivRight, llToolbar,
          tvBar, tvTitle, viewLine);
    }
    // id holds the lookup that returned null, and getResourceName expands it to its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
