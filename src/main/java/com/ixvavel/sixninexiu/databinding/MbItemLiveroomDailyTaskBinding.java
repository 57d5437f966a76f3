/*
 * Wraps the daily-task item layout in typed fields: the root ConstraintLayout (also exposed as
 * chatItemContainer), two containers and two image views. inflate creates the tree and hands its
 * root to bind. bind casts the root and finds the four children by id in order. It returns the
 * binding, or throws a NullPointerException with the resource name of the first id that is
 * missing.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class MbItemLiveroomDailyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  /**
   * Typed as the app's RoundConstraintLayout, so its own members are available to callers without
   * a cast.
   */
  @NonNull
  public final RoundConstraintLayout llChatContainer;

  @NonNull
  public final ConstraintLayout llChatContainerTen;

  @NonNull
  public final ImageView receive;

  @NonNull
  public final ImageView receiveTen;

  private MbItemLiveroomDailyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer,
      @NonNull RoundConstraintLayout llChatContainer,
      @NonNull ConstraintLayout llChatContainerTen, @NonNull ImageView receive,
      @NonNull ImageView receiveTen) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.llChatContainer = llChatContainer;
    this.llChatContainerTen = llChatContainerTen;
    this.receive = receive;
    this.receiveTen = receiveTen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemLiveroomDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemLiveroomDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which is what bind needs, and leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.mb_item_liveroom_daily_task, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemLiveroomDailyTaskBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the view
    // that was absent.
    int id;
    missingId: {
      // The root is cast, not looked up. If the root is not a ConstraintLayout, this throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.llChatContainer;
      // If the view with this id is not a RoundConstraintLayout, the assignment throws
      // ClassCastException rather than taking the missing-id path.
      RoundConstraintLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.ll_chat_container_ten;
      ConstraintLayout llChatContainerTen = rootView.findViewById(id);
      if (llChatContainerTen == null) {
        break missingId;
      }

      id = R.id.receive;
      ImageView receive = rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.receive_ten;
      ImageView receiveTen = rootView.findViewById(id);
      if (receiveTen == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as chatItemContainer, so both fields share one
      // object.
      return new MbItemLiveroomDailyTaskBinding((ConstraintLayout) rootView, chatItemContainer,
          llChatContainer, llChatContainerTen, receive, receiveTen);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the failed
    // id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
