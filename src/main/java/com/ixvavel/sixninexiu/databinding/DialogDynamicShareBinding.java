/*
 * Exposes the views of the dialog_dynamic_share layout as typed fields: a LinearLayout, a title
 * TextView, a divider View and five DynamicShareItemView entries, all inside a ConstraintLayout.
 * The inflate overloads build the tree and pass it to bind. bind resolves all eight children in
 * declaration order and either returns a complete binding or throws with the name of the first id
 * it could not find, so a caller never sees a partly filled binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.DynamicShareItemView;

public final class DialogDynamicShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final DynamicShareItemView tvBlack;

  @NonNull
  public final DynamicShareItemView tvDelete;

  @NonNull
  public final DynamicShareItemView tvFriend;

  @NonNull
  public final DynamicShareItemView tvJuBao;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final DynamicShareItemView tvTop;

  @NonNull
  public final View viewDivider;

  /**
   * All eight children are final and set once. The constructor is private, so the only way to get
   * them is through bind's checks.
   */
  private DialogDynamicShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShare, @NonNull DynamicShareItemView tvBlack,
      @NonNull DynamicShareItemView tvDelete, @NonNull DynamicShareItemView tvFriend,
      @NonNull DynamicShareItemView tvJuBao, @NonNull TextView tvShareTitle,
      @NonNull DynamicShareItemView tvTop, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.tvBlack = tvBlack;
    this.tvDelete = tvDelete;
    this.tvFriend = tvFriend;
    this.tvJuBao = tvJuBao;
    this.tvShareTitle = tvShareTitle;
    this.tvTop = tvTop;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and attachToParent false, leaving the root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches on its own. Attaching happens
    // only through the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvBlack;
      // findViewById is generic, so the result is cast to DynamicShareItemView by assignment. A
      // view with this id but of another class would throw ClassCastException here rather than
      // take the missing-id path.
      DynamicShareItemView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      DynamicShareItemView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      DynamicShareItemView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvJuBao;
      DynamicShareItemView tvJuBao = rootView.findViewById(id);
      if (tvJuBao == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      DynamicShareItemView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new DialogDynamicShareBinding((ConstraintLayout) rootView, llShare, tvBlack, tvDelete,
          tvFriend, tvJuBao, tvShareTitle, tvTop, viewDivider);
    }
    // Only reached by a break, with id left at the failed lookup. getResourceName turns it into
    // the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
