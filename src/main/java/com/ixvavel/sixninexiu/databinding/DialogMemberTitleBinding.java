/*
 * Binds the dialog_member_title layout to typed fields by inflating it or taking an existing root,
 * then looking up each required child by id. Both inflate methods end in bind, and bind does one
 * of two things: it hands every found view to the private constructor, or it throws and names the
 * first id it could not find. Callers therefore never get a partly filled binding. The root must
 * be a LinearLayout, and that same object is also exposed as dialogTitle.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogMemberTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as dialogTitle, since both come from
   * casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final LinearLayout dialogTitle;

  /**
   * etLv1 to etLv6 come from six separate ids, looked up in order from et_lv1 to et_lv6 inside
   * bind.
   */
  @NonNull
  public final EditText etLv1;

  @NonNull
  public final EditText etLv2;

  @NonNull
  public final EditText etLv3;

  @NonNull
  public final EditText etLv4;

  @NonNull
  public final EditText etLv5;

  @NonNull
  public final EditText etLv6;

  @NonNull
  public final LinearLayout llBlank;

  @NonNull
  public final TextView tvCustomTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null from construction on.
   */
  private DialogMemberTitleBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull LinearLayout dialogTitle, @NonNull EditText etLv1,
      @NonNull EditText etLv2, @NonNull EditText etLv3, @NonNull EditText etLv4,
      @NonNull EditText etLv5, @NonNull EditText etLv6, @NonNull LinearLayout llBlank,
      @NonNull TextView tvCustomTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.dialogTitle = dialogTitle;
    this.etLv1 = etLv1;
    this.etLv2 = etLv2;
    this.etLv3 = etLv3;
    this.etLv4 = etLv4;
    this.etLv5 = etLv5;
    this.etLv6 = etLv6;
    this.llBlank = llBlank;
    this.tvCustomTitle = tvCustomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by hand below. Passing the parent
    // still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_member_title, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block acts as a single exit. A failed lookup breaks out with id still holding
    // the id that failed, while success returns from inside the block.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      // No lookup is made for dialogTitle because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, after the two button lookups and before the
      // et_lv lookups.
      LinearLayout dialogTitle = (LinearLayout) rootView;

      id = R.id.et_lv1;
      EditText etLv1 = rootView.findViewById(id);
      if (etLv1 == null) {
        break missingId;
      }

      id = R.id.et_lv2;
      EditText etLv2 = rootView.findViewById(id);
      if (etLv2 == null) {
        break missingId;
      }

      id = R.id.et_lv3;
      EditText etLv3 = rootView.findViewById(id);
      if (etLv3 == null) {
        break missingId;
      }

      id = R.id.et_lv4;
      EditText etLv4 = rootView.findViewById(id);
      if (etLv4 == null) {
        break missingId;
      }

      id = R.id.et_lv5;
      EditText etLv5 = rootView.findViewById(id);
      if (etLv5 == null) {
        break missingId;
      }

      id = R.id.et_lv6;
      EditText etLv6 = rootView.findViewById(id);
      if (etLv6 == null) {
        break missingId;
      }

      id = R.id.ll_blank;
      LinearLayout llBlank = rootView.findViewById(id);
      if (llBlank == null) {
        break missingId;
      }

      id = R.id.tv_custom_title;
      TextView tvCustomTitle = rootView.findViewById(id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      return new DialogMemberTitleBinding((LinearLayout) rootView, btCancel, btConfirm, dialogTitle,
          etLv1, etLv2, etLv3, etLv4, etLv5, etLv6, llBlank, tvCustomTitle);
    }
    // Reached only after a break. For example, if bt_cancel was found but bt_confirm was not, id
    // holds bt_confirm and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
