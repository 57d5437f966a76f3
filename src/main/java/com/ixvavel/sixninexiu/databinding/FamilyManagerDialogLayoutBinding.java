/*
 * Binds the family_manager_dialog_layout view tree, exposing its header, text labels, list,
 * divider views and the cancel and confirm buttons as typed fields. Callers create it through
 * inflate, which builds the tree and forwards its root to bind, or by calling bind directly on a
 * tree they already have. bind resolves nine ids one after another and constructs the object only
 * when every one is found; otherwise it throws with the name of the first missing id. The fields
 * never change after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyManagerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Typed as plain View, like familyAuditLine, so callers get only generic View members such as
   * visibility for these two views.
   */
  @NonNull
  public final View dialogLine;

  @NonNull
  public final View familyAuditLine;

  @NonNull
  public final TextView familyManagerLeave;

  @NonNull
  public final ListView familyManagerListView;

  @NonNull
  public final TextView familyManagerTv;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final Button txtStandardDialogCancel;

  @NonNull
  public final Button txtStandardDialogConfirm;

  private FamilyManagerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull View dialogLine, @NonNull View familyAuditLine,
      @NonNull TextView familyManagerLeave, @NonNull ListView familyManagerListView,
      @NonNull TextView familyManagerTv, @NonNull LinearLayout title,
      @NonNull Button txtStandardDialogCancel, @NonNull Button txtStandardDialogConfirm) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.dialogLine = dialogLine;
    this.familyAuditLine = familyAuditLine;
    this.familyManagerLeave = familyManagerLeave;
    this.familyManagerListView = familyManagerListView;
    this.familyManagerTv = familyManagerTv;
    this.title = title;
    this.txtStandardDialogCancel = txtStandardDialogCancel;
    this.txtStandardDialogConfirm = txtStandardDialogConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams and the returned view stays the dialog root for bind;
    // attachment happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.family_manager_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id, looks it up under the root and breaks out on null, so checks stop
    // at the first missing view in this order: bottom, dialog_line, family_audit_line,
    // family_manager_leave, the list, family_manager_tv, title, then the two buttons.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = rootView.findViewById(id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.family_audit_line;
      View familyAuditLine = rootView.findViewById(id);
      if (familyAuditLine == null) {
        break missingId;
      }

      id = R.id.family_manager_leave;
      TextView familyManagerLeave = rootView.findViewById(id);
      if (familyManagerLeave == null) {
        break missingId;
      }

      id = R.id.family_manager_listView;
      ListView familyManagerListView = rootView.findViewById(id);
      if (familyManagerListView == null) {
        break missingId;
      }

      id = R.id.family_manager_tv;
      TextView familyManagerTv = rootView.findViewById(id);
      if (familyManagerTv == null) {
        break missingId;
      }

      // This id constant is read from com.therouter.R rather than the app's R; the lookup and any
      // error message both use that constant.
      id = com.therouter.R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_standard_dialog_cancel;
      Button txtStandardDialogCancel = rootView.findViewById(id);
      if (txtStandardDialogCancel == null) {
        break missingId;
      }

      id = R.id.txt_standard_dialog_confirm;
      Button txtStandardDialogConfirm = rootView.findViewById(id);
      if (txtStandardDialogConfirm == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FamilyManagerDialogLayoutBinding((LinearLayout) rootView, bottom, dialogLine,
          familyAuditLine, familyManagerLeave, familyManagerListView, familyManagerTv, title,
          txtStandardDialogCancel, txtStandardDialogConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
