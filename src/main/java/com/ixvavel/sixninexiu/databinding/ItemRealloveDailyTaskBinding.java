/*
 * Binds the item_reallove_daily_task layout: an icon ImageView, three TextViews, a RoundTextView
 * and a plain View under a ConstraintLayout root. inflate builds the tree and calls bind. Bind
 * looks up the six children in a fixed order and either returns a binding holding them or throws
 * NullPointerException naming the first missing id. The view_line lookup uses an id from a
 * different R class than the other five.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemRealloveDailyTaskBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot(). It is the view that inflate attached to a parent, if
   * any.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRealloveTaskIcon;

  @NonNull
  public final TextView tvRealloveTaskDesc;

  @NonNull
  public final TextView tvRealloveTaskGiftremind;

  @NonNull
  public final TextView tvRealloveTaskName;

  /**
   * bind assigns the findViewById result to RoundTextView. A view of another class under this id
   * throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final RoundTextView tvRealloveTaskState;

  /**
   * A plain View, so any view class found under the id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, once all six lookups are non-null.
   */
  private ItemRealloveDailyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRealloveTaskIcon, @NonNull TextView tvRealloveTaskDesc,
      @NonNull TextView tvRealloveTaskGiftremind, @NonNull TextView tvRealloveTaskName,
      @NonNull RoundTextView tvRealloveTaskState, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRealloveTaskIcon = ivRealloveTaskIcon;
    this.tvRealloveTaskDesc = tvRealloveTaskDesc;
    this.tvRealloveTaskGiftremind = tvRealloveTaskGiftremind;
    this.tvRealloveTaskName = tvRealloveTaskName;
    this.tvRealloveTaskState = tvRealloveTaskState;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealloveDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealloveDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's ConstraintLayout, even when a parent
    // is supplied for layout params.
    View root = inflater.inflate(R.layout.item_reallove_daily_task, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealloveDailyTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, with id holding the
    // failing id. If tv_reallove_task_desc and tv_reallove_task_name are both absent, the desc id
    // is named because it is checked first.
    missingId: {
      id = R.id.iv_reallove_task_icon;
      ImageView ivRealloveTaskIcon = rootView.findViewById(R.id.iv_reallove_task_icon);
      if (ivRealloveTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_reallove_task_desc;
      TextView tvRealloveTaskDesc = rootView.findViewById(R.id.tv_reallove_task_desc);
      if (tvRealloveTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_reallove_task_giftremind;
      TextView tvRealloveTaskGiftremind = rootView.findViewById(R.id.tv_reallove_task_giftremind);
      if (tvRealloveTaskGiftremind == null) {
        break missingId;
      }

      id = R.id.tv_reallove_task_name;
      TextView tvRealloveTaskName = rootView.findViewById(R.id.tv_reallove_task_name);
      if (tvRealloveTaskName == null) {
        break missingId;
      }

      id = R.id.tv_reallove_task_state;
      RoundTextView tvRealloveTaskState = rootView.findViewById(R.id.tv_reallove_task_state);
      if (tvRealloveTaskState == null) {
        break missingId;
      }

      // Resolved through com.zalvotia.ttad.video.R rather than this package's R. Both the lookup
      // and the reported name use that value.
      id = com.zalvotia.ttad.video.R.id.view_line;
      View viewLine = rootView.findViewById(com.zalvotia.ttad.video.R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-ConstraintLayout root
      // fails with ClassCastException at this point.
      return new ItemRealloveDailyTaskBinding((ConstraintLayout) rootView, ivRealloveTaskIcon,
          tvRealloveTaskDesc, tvRealloveTaskGiftremind, tvRealloveTaskName, tvRealloveTaskState,
          viewLine);
    }
    // getResourceName returns the full package:type/entry name, so the message distinguishes ids
    // from the two R classes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
