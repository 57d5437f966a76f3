/*
 * Binds the layout R.layout.view_new_task_center_living: its root ConstraintLayout, a nested
 * ConstraintLayout and two ImageViews. inflate builds the tree and hands it to bind, which
 * resolves three IDs, uses the root itself as the fourth reference and throws if any ID is absent.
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

public final class ViewNewTaskCenterLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by its ID and a separate object from the root, unlike llChatContainer.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * Set to the root view itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final ImageView receive;

  @NonNull
  public final ImageView taskIcon;

  private ViewNewTaskCenterLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout llChatContainer,
      @NonNull ImageView receive, @NonNull ImageView taskIcon) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.llChatContainer = llChatContainer;
    this.receive = receive;
    this.taskIcon = taskIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewTaskCenterLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewTaskCenterLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_task_center_living, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewTaskCenterLivingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = rootView.findViewById(id);
      if (constraintlayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up by ID, so it can never be the missing view; id
      // still holds the constraintlayout value here, which no break can report because the next
      // lookup reassigns it.
      ConstraintLayout llChatContainer = (ConstraintLayout) rootView;

      id = R.id.receive;
      ImageView receive = rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is passed both as rootView and as
      // llChatContainer.
      return new ViewNewTaskCenterLivingBinding((ConstraintLayout) rootView, constraintlayout,
          llChatContainer, receive, taskIcon);
    }
    // id holds whichever lookup failed first. getResourceName turns it into the package:type/name
    // form, e.g. com.ixvavel.sixninexiu:id/receive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
