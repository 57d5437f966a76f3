/*
 * Binds the head-line general style layout. bind finds a content ConstraintLayout and three
 * background ImageViews (head, middle, end) by id, then exposes the root a second time as
 * parentView. inflate builds R.layout.layout_head_line_general_style and delegates to bind, which
 * throws NullPointerException naming the first absent view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutHeadLineGeneralStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView headLineBgEnd;

  @NonNull
  public final ImageView headLineBgHead;

  @NonNull
  public final ImageView headLineBgMiddle;

  /**
   * Not looked up by id: bind fills it with the root view, so parentView and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private LayoutHeadLineGeneralStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView headLineBgEnd,
      @NonNull ImageView headLineBgHead, @NonNull ImageView headLineBgMiddle,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headLineBgEnd = headLineBgEnd;
    this.headLineBgHead = headLineBgHead;
    this.headLineBgMiddle = headLineBgMiddle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadLineGeneralStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadLineGeneralStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes LayoutParams only; the manual addView below makes attaching optional and
    // needs a non-null parent when it happens.
    View root = inflater.inflate(R.layout.layout_head_line_general_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadLineGeneralStyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. For example, if head_line_bg_head is absent, id
    // holds that value when the block exits, and head_line_bg_middle is never searched for.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_line_bg_end;
      ImageView headLineBgEnd = rootView.findViewById(id);
      if (headLineBgEnd == null) {
        break missingId;
      }

      id = R.id.head_line_bg_head;
      ImageView headLineBgHead = rootView.findViewById(id);
      if (headLineBgHead == null) {
        break missingId;
      }

      id = R.id.head_line_bg_middle;
      ImageView headLineBgMiddle = rootView.findViewById(id);
      if (headLineBgMiddle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all four children exist.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new LayoutHeadLineGeneralStyleBinding((ConstraintLayout) rootView, contentLayout,
          headLineBgEnd, headLineBgHead, headLineBgMiddle, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
