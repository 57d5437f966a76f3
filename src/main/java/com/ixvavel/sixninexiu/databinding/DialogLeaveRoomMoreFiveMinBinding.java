/*
 * Binds the dialog_leave_room_more_five_min layout to nine typed child fields plus its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind, which is also
 * the entry point for a tree inflated elsewhere. bind requires every listed id to be present. It
 * reports the first absent one by resource name and never returns a partial binding.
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

public final class DialogLeaveRoomMoreFiveMinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLeaveRoomDialog;

  @NonNull
  public final ImageView imgLeaveRoomHead;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtLeaveRoomClose;

  @NonNull
  public final TextView txtLeaveRoomDialogNickname;

  @NonNull
  public final TextView txtLeaveRoomFollow;

  @NonNull
  public final TextView txtLiaveRoomDialogAddress;

  @NonNull
  public final TextView txtLiaveRoomDialogAge;

  private DialogLeaveRoomMoreFiveMinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLeaveRoomDialog, @NonNull ImageView imgLeaveRoomHead,
      @NonNull ImageView imgSex, @NonNull TextView textView3, @NonNull TextView txtLeaveRoomClose,
      @NonNull TextView txtLeaveRoomDialogNickname, @NonNull TextView txtLeaveRoomFollow,
      @NonNull TextView txtLiaveRoomDialogAddress, @NonNull TextView txtLiaveRoomDialogAge) {
    this.rootView = rootView;
    this.consLeaveRoomDialog = consLeaveRoomDialog;
    this.imgLeaveRoomHead = imgLeaveRoomHead;
    this.imgSex = imgSex;
    this.textView3 = textView3;
    this.txtLeaveRoomClose = txtLeaveRoomClose;
    this.txtLeaveRoomDialogNickname = txtLeaveRoomDialogNickname;
    this.txtLeaveRoomFollow = txtLeaveRoomFollow;
    this.txtLiaveRoomDialogAddress = txtLiaveRoomDialogAddress;
    this.txtLiaveRoomDialogAge = txtLiaveRoomDialogAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveRoomMoreFiveMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the view themselves, for example as a dialog's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveRoomMoreFiveMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent build layout params from the root's
    // layout_ attributes. The call then returns the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.dialog_leave_room_more_five_min, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveRoomMoreFiveMinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each findViewById searches rootView and its descendants and returns the first match, so a
    // repeated id binds whichever view the search reaches first. The result is assigned to the
    // field's declared type, so a view of another class with that id throws ClassCastException at
    // that step instead of breaking out.
    missingId: {
      id = R.id.cons_leave_room_dialog;
      ConstraintLayout consLeaveRoomDialog = rootView.findViewById(id);
      if (consLeaveRoomDialog == null) {
        break missingId;
      }

      id = R.id.img_leave_room_head;
      ImageView imgLeaveRoomHead = rootView.findViewById(id);
      if (imgLeaveRoomHead == null) {
        break missingId;
      }

      id = R.id.img_sex;
      ImageView imgSex = rootView.findViewById(id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txt_leave_room_close;
      TextView txtLeaveRoomClose = rootView.findViewById(id);
      if (txtLeaveRoomClose == null) {
        break missingId;
      }

      id = R.id.txt_leave_room_dialog_nickname;
      TextView txtLeaveRoomDialogNickname = rootView.findViewById(id);
      if (txtLeaveRoomDialogNickname == null) {
        break missingId;
      }

      id = R.id.txt_leave_room_follow;
      TextView txtLeaveRoomFollow = rootView.findViewById(id);
      if (txtLeaveRoomFollow == null) {
        break missingId;
      }

      id = R.id.txt_liave_room_dialog_address;
      TextView txtLiaveRoomDialogAddress = rootView.findViewById(id);
      if (txtLiaveRoomDialogAddress == null) {
        break missingId;
      }

      id = R.id.txt_liave_room_dialog_age;
      TextView txtLiaveRoomDialogAge = rootView.findViewById(id);
      if (txtLiaveRoomDialogAge == null) {
        break missingId;
      }

      // The root is cast only once all nine children are found. A root that is not a
      // ConstraintLayout fails here.
      return new DialogLeaveRoomMoreFiveMinBinding((ConstraintLayout) rootView,
          consLeaveRoomDialog, imgLeaveRoomHead, imgSex, textView3, txtLeaveRoomClose,
          txtLeaveRoomDialogNickname, txtLeaveRoomFollow, txtLiaveRoomDialogAddress,
          txtLiaveRoomDialogAge);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.ixvavel.sixninexiu:id/img_sex, for the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, which callers see as a crash while
    // the dialog is being built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
