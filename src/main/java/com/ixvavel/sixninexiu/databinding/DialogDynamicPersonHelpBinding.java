/*
 * Binds the dialog_dynamic_person_help layout, a RoundLinearLayout holding four text views, to
 * final fields. inflate creates the tree from the layout resource and forwards its root to bind.
 * bind looks up tvCancel, tvPhone, tvQQ and tvUnAdult in turn and builds the holder only when all
 * four exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogDynamicPersonHelpBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvUnAdult;

  /**
   * Private, so every instance comes from bind with all four views already verified non-null.
   */
  private DialogDynamicPersonHelpBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPhone, @NonNull TextView tvQQ,
      @NonNull TextView tvUnAdult) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPhone = tvPhone;
    this.tvQQ = tvQQ;
    this.tvUnAdult = tvUnAdult;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicPersonHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicPersonHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done by the
    // addView below, which calls parent directly and so needs it non-null.
    View root = inflater.inflate(R.layout.dialog_dynamic_person_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicPersonHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because each step overwrites id before searching, breaking out leaves id on the failed
    // lookup. With tvPhone missing, id equals R.id.tvPhone, and tvQQ and tvUnAdult are skipped.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = rootView.findViewById(id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvUnAdult;
      TextView tvUnAdult = rootView.findViewById(id);
      if (tvUnAdult == null) {
        break missingId;
      }

      return new DialogDynamicPersonHelpBinding((RoundLinearLayout) rootView, tvCancel, tvPhone,
          tvQQ, tvUnAdult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
