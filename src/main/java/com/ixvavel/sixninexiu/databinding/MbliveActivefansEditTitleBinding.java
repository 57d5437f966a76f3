/*
 * Binds the mblive_activefans_edit_title layout to typed final fields: a LinearLayout root with an
 * image view, an edit text and five text views. inflate creates the view tree and hands it to
 * bind. bind resolves every child id in a fixed order and stops at the first one that is absent,
 * so a binding object exists only when all seven views were found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbliveActivefansEditTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountReset;

  @NonNull
  public final EditText etLoveName;

  @NonNull
  public final TextView tvChargeTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final TextView tvTip02;

  @NonNull
  public final TextView tvTip03;

  private MbliveActivefansEditTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountReset, @NonNull EditText etLoveName,
      @NonNull TextView tvChargeTitle, @NonNull TextView tvSave, @NonNull TextView tvTip01,
      @NonNull TextView tvTip02, @NonNull TextView tvTip03) {
    this.rootView = rootView;
    this.accountReset = accountReset;
    this.etLoveName = etLoveName;
    this.tvChargeTitle = tvChargeTitle;
    this.tvSave = tvSave;
    this.tvTip01 = tvTip01;
    this.tvTip02 = tvTip02;
    this.tvTip03 = tvTip03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveActivefansEditTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveActivefansEditTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.mblive_activefans_edit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveActivefansEditTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step breaks out of this block on the first null lookup and skips the constructor. The
    // lookups after it never run, so the error names only that first id.
    missingId: {
      id = R.id.account_reset;
      ImageView accountReset = rootView.findViewById(id);
      if (accountReset == null) {
        break missingId;
      }

      id = R.id.et_love_name;
      EditText etLoveName = rootView.findViewById(id);
      if (etLoveName == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      TextView tvChargeTitle = rootView.findViewById(id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip_01;
      TextView tvTip01 = rootView.findViewById(id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.tv_tip_02;
      TextView tvTip02 = rootView.findViewById(id);
      if (tvTip02 == null) {
        break missingId;
      }

      id = R.id.tv_tip_03;
      TextView tvTip03 = rootView.findViewById(id);
      if (tvTip03 == null) {
        break missingId;
      }

      return new MbliveActivefansEditTitleBinding((LinearLayout) rootView, accountReset, etLoveName,
          tvChargeTitle, tvSave, tvTip01, tvTip02, tvTip03);
    }
    // getResourceName yields the qualified name of the id; for example, a missing tv_save is
    // reported by its full resource name rather than its integer, which keeps the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
