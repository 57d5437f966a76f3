/*
 * Binds the dialog_leave_room_normal layout, giving typed access to a RecyclerView and three
 * TextViews under a ConstraintLayout root. Inflation and binding follow one path: inflate creates
 * the tree, and bind checks the four ids in order and either returns the binding or throws naming
 * the first absent view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogLeaveRoomNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerAnchorInfo;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtBackRoom;

  @NonNull
  public final TextView txtLeaveRoomClose;

  private DialogLeaveRoomNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerAnchorInfo, @NonNull TextView textView5,
      @NonNull TextView txtBackRoom, @NonNull TextView txtLeaveRoomClose) {
    this.rootView = rootView;
    this.recyclerAnchorInfo = recyclerAnchorInfo;
    this.textView5 = textView5;
    this.txtBackRoom = txtBackRoom;
    this.txtLeaveRoomClose = txtLeaveRoomClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveRoomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root view is returned. Attaching, when asked, happens in the next
    // step.
    View root = inflater.inflate(R.layout.dialog_leave_room_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveRoomNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with recycler_anchor_info and textView5 present but txt_back_room absent, id is
    // R.id.txt_back_room at the break, and txt_leave_room_close is never looked up.
    missingId: {
      id = R.id.recycler_anchor_info;
      RecyclerView recyclerAnchorInfo = rootView.findViewById(id);
      if (recyclerAnchorInfo == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txt_back_room;
      TextView txtBackRoom = rootView.findViewById(id);
      if (txtBackRoom == null) {
        break missingId;
      }

      id = R.id.txt_leave_room_close;
      TextView txtLeaveRoomClose = rootView.findViewById(id);
      if (txtLeaveRoomClose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new DialogLeaveRoomNormalBinding((ConstraintLayout) rootView, recyclerAnchorInfo,
          textView5, txtBackRoom, txtLeaveRoomClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
