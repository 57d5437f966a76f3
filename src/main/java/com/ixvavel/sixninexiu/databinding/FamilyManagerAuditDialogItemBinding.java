/*
 * Holds typed references to the dot image, the inner item row and the grade text of one
 * family_manager_audit_dialog_item view, obtained by inflating that layout and passing its root to
 * bind. bind checks the three ids in order and throws, naming the first one absent from the tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyManagerAuditDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final LinearLayout familyDialogItem;

  @NonNull
  public final TextView setGrade;

  private FamilyManagerAuditDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dot, @NonNull LinearLayout familyDialogItem, @NonNull TextView setGrade) {
    this.rootView = rootView;
    this.dot = dot;
    this.familyDialogItem = familyDialogItem;
    this.setGrade = setGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerAuditDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerAuditDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root, so bind searches it; the parent only
    // supplies LayoutParams, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.family_manager_audit_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerAuditDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this lookup succeeds whether
      // family_dialog_item is the root LinearLayout or a child of it.
      id = R.id.family_dialog_item;
      LinearLayout familyDialogItem = rootView.findViewById(id);
      if (familyDialogItem == null) {
        break missingId;
      }

      id = R.id.setGrade;
      TextView setGrade = rootView.findViewById(id);
      if (setGrade == null) {
        break missingId;
      }

      return new FamilyManagerAuditDialogItemBinding((LinearLayout) rootView, dot,
          familyDialogItem, setGrade);
    }
    // Reached only after a break, when id still holds the constant of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
