/*
 * Binds the activity_account_modifypwd layout: either inflate overload builds the tree from that
 * resource and passes its root to bind. bind finds ten views by id and gives them, with the root,
 * to the private constructor. The three password rows share the AccountSettingEditView type and
 * differ only by id, so mixing up the ids would swap rows without any error. No instance exists
 * unless every lookup succeeded, so callers can use the fields without null checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AccountSetStatusView;
import com.ixvavel.sixninexiu.view.AccountSettingEditView;

public final class ActivityAccountModifypwdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the supplied root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountSettingEditView accountNewPwd;

  @NonNull
  public final AccountSettingEditView accountNewPwdConfirm;

  @NonNull
  public final AccountSettingEditView accountOldPwd;

  @NonNull
  public final AccountSetStatusView accountStatusView;

  @NonNull
  public final TextView btPwdConfirm;

  @NonNull
  public final RippleImageButton leftFinish;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and only after each argument has been checked for null.
   */
  private ActivityAccountModifypwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountSettingEditView accountNewPwd,
      @NonNull AccountSettingEditView accountNewPwdConfirm,
      @NonNull AccountSettingEditView accountOldPwd, @NonNull AccountSetStatusView accountStatusView,
      @NonNull TextView btPwdConfirm, @NonNull RippleImageButton leftFinish,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountNewPwd = accountNewPwd;
    this.accountNewPwdConfirm = accountNewPwdConfirm;
    this.accountOldPwd = accountOldPwd;
    this.accountStatusView = accountStatusView;
    this.btPwdConfirm = btPwdConfirm;
    this.leftFinish = leftFinish;
    this.llContainer = llContainer;
    this.rlTitle = rlTitle;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received; all ten fields were found within it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityAccountModifypwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind gets the inflated root itself. Attachment happens through
   * addView, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityAccountModifypwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_modifypwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountModifypwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block straight to the throw, with id left on the failing
    // id. Because lookups run in order, if both tv_forget_pwd and tvTitle are missing, only
    // tv_forget_pwd is reported.
    missingId: {
      id = R.id.account_new_pwd;
      AccountSettingEditView accountNewPwd = rootView.findViewById(id);
      if (accountNewPwd == null) {
        break missingId;
      }

      id = R.id.account_new_pwd_confirm;
      AccountSettingEditView accountNewPwdConfirm = rootView.findViewById(id);
      if (accountNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.account_old_pwd;
      AccountSettingEditView accountOldPwd = rootView.findViewById(id);
      if (accountOldPwd == null) {
        break missingId;
      }

      id = R.id.account_status_view;
      AccountSetStatusView accountStatusView = rootView.findViewById(id);
      if (accountStatusView == null) {
        break missingId;
      }

      id = R.id.bt_pwd_confirm;
      TextView btPwdConfirm = rootView.findViewById(id);
      if (btPwdConfirm == null) {
        break missingId;
      }

      id = R.id.leftFinish;
      RippleImageButton leftFinish = rootView.findViewById(id);
      if (leftFinish == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups passed. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityAccountModifypwdBinding((ConstraintLayout) rootView, accountNewPwd,
          accountNewPwdConfirm, accountOldPwd, accountStatusView, btPwdConfirm, leftFinish,
          llContainer, rlTitle, tvForgetPwd, tvTitle);
    }
    // Turns the int id into its resource name, such as one ending in id/account_old_pwd when that
    // row is absent, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
