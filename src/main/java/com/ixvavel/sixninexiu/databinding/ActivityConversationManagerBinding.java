/*
 * Holds typed references to the activity_conversation_manager layout, whose ConstraintLayout root
 * contains a CheckBox, a RecyclerView and two TextViews. The inflate overloads create the tree and
 * pass it to bind, which can also take an existing tree. bind looks up the four children in a
 * fixed order and either builds the holder or throws a NullPointerException naming the first id it
 * did not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityConversationManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChooseAll;

  @NonNull
  public final RecyclerView rvConversaionManager;

  @NonNull
  public final TextView tvDeleteConversaion;

  @NonNull
  public final TextView tvFinish;

  /**
   * Private, so instances come only from bind with all four views checked non-null.
   */
  private ActivityConversationManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChooseAll, @NonNull RecyclerView rvConversaionManager,
      @NonNull TextView tvDeleteConversaion, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.cbChooseAll = cbChooseAll;
    this.rvConversaionManager = rvConversaionManager;
    this.tvDeleteConversaion = tvDeleteConversaion;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationManagerBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // The first missing id stops the search; for example, if both rv_conversaion_manager and
      // tv_finish are absent, the message names rv_conversaion_manager.
      id = R.id.cb_choose_all;
      CheckBox cbChooseAll = rootView.findViewById(id);
      if (cbChooseAll == null) {
        break missingId;
      }

      id = R.id.rv_conversaion_manager;
      // The assignment casts the found view, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      RecyclerView rvConversaionManager = rootView.findViewById(id);
      if (rvConversaionManager == null) {
        break missingId;
      }

      id = R.id.tv_delete_conversaion;
      TextView tvDeleteConversaion = rootView.findViewById(id);
      if (tvDeleteConversaion == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the layout's top element is a
      // ConstraintLayout.
      return new ActivityConversationManagerBinding((ConstraintLayout) rootView, cbChooseAll,
          rvConversaionManager, tvDeleteConversaion, tvFinish);
    }
    // id holds the value from the failed lookup, and getResourceName turns it into a
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
