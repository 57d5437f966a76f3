/*
 * Holds typed references to the views of the activity_different_validation layout, including a
 * nested TitleTabBarBinding for its included title bar. Either inflate overload inflates the
 * layout and hands the root to bind, and bind can also be called on a root that already exists.
 * bind looks up every required id in a fixed order. It either builds the instance from all of them
 * or throws at the first one absent, so each public field is set once and is non-null from then
 * on.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityDifferentValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consGetCode;

  @NonNull
  public final TextView editInputPhone;

  @NonNull
  public final EditText editPhoneNumber;

  /**
   * Comes from passing the included view to TitleTabBarBinding.bind, so views inside the include
   * are handled there, not in this class's bind.
   */
  @NonNull
  public final TitleTabBarBinding includeDifferent;

  @NonNull
  public final TextView loginCommit;

  @NonNull
  public final TextView tvGetVercationCode;

  @NonNull
  public final TextView tvHint;

  private ActivityDifferentValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consGetCode, @NonNull TextView editInputPhone,
      @NonNull EditText editPhoneNumber, @NonNull TitleTabBarBinding includeDifferent,
      @NonNull TextView loginCommit, @NonNull TextView tvGetVercationCode,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.consGetCode = consGetCode;
    this.editInputPhone = editInputPhone;
    this.editPhoneNumber = editPhoneNumber;
    this.includeDifferent = includeDifferent;
    this.loginCommit = loginCommit;
    this.tvGetVercationCode = tvGetVercationCode;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDifferentValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDifferentValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root, since false stops the inflater from
    // attaching it; addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_different_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDifferentValidationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break leaves this block and skips the constructor, with id still set to the lookup that
    // failed; if edit_phone_number is absent, for example, the message names id/edit_phone_number
    // and include_different and later ids are never searched.
    missingId: {
      id = R.id.cons_get_code;
      ConstraintLayout consGetCode = rootView.findViewById(id);
      if (consGetCode == null) {
        break missingId;
      }

      id = R.id.edit_input_phone;
      TextView editInputPhone = rootView.findViewById(id);
      if (editInputPhone == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = rootView.findViewById(id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.include_different;
      View includeDifferent = rootView.findViewById(id);
      if (includeDifferent == null) {
        break missingId;
      }
      TitleTabBarBinding binding_includeDifferent = TitleTabBarBinding.bind(includeDifferent);

      id = R.id.login_commit;
      TextView loginCommit = rootView.findViewById(id);
      if (loginCommit == null) {
        break missingId;
      }

      id = R.id.tv_get_vercation_code;
      TextView tvGetVercationCode = rootView.findViewById(id);
      if (tvGetVercationCode == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here even when every id was found.
      return new ActivityDifferentValidationBinding((ConstraintLayout) rootView, consGetCode,
          editInputPhone, editPhoneNumber, binding_includeDifferent, loginCommit,
          tvGetVercationCode, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
