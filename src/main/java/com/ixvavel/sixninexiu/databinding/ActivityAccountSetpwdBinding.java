/*
 * Wraps the activity_account_setpwd layout in a ViewBinding whose public final fields give typed
 * access to eight child views. These include an AccountSettingEditView, an AccountSetStatusView, a
 * RippleImageButton and several text and container views. inflate creates the view tree and
 * delegates to bind. bind finds each child under the root in a fixed sequence, stops at the first
 * one missing and throws with its resource name. A built instance never changes, and getRoot
 * returns the ConstraintLayout that every lookup starts from.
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

public final class ActivityAccountSetpwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountSettingEditView accountEtPwd;

  @NonNull
  public final AccountSetStatusView accountStatusView;

  @NonNull
  public final TextView btPwdConfirm;

  @NonNull
  public final RippleImageButton leftFinishSetPwd;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopInfo;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing.
   */
  private ActivityAccountSetpwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountSettingEditView accountEtPwd,
      @NonNull AccountSetStatusView accountStatusView, @NonNull TextView btPwdConfirm,
      @NonNull RippleImageButton leftFinishSetPwd, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle, @NonNull TextView tvTopInfo) {
    this.rootView = rootView;
    this.accountEtPwd = accountEtPwd;
    this.accountStatusView = accountStatusView;
    this.btPwdConfirm = btPwdConfirm;
    this.leftFinishSetPwd = leftFinishSetPwd;
    this.llContainer = llContainer;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.tvTopInfo = tvTopInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding happens in the next step, so attached
    // and detached roots both go through the same bind path.
    View root = inflater.inflate(R.layout.activity_account_setpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetpwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById on a View searches that view and its descendants and returns the first match.
      // If the layout repeats an id, the binding holds whichever view comes first.
      id = R.id.accountEtPwd;
      AccountSettingEditView accountEtPwd = rootView.findViewById(id);
      if (accountEtPwd == null) {
        break missingId;
      }

      id = R.id.accountStatusView;
      AccountSetStatusView accountStatusView = rootView.findViewById(id);
      if (accountStatusView == null) {
        break missingId;
      }

      id = R.id.btPwdConfirm;
      TextView btPwdConfirm = rootView.findViewById(id);
      if (btPwdConfirm == null) {
        break missingId;
      }

      id = R.id.leftFinishSetPwd;
      RippleImageButton leftFinishSetPwd = rootView.findViewById(id);
      if (leftFinishSetPwd == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // This id is read from the com.zalvotia.oaid R class rather than the app's. The lookup only
      // finds the title while that constant equals the id used in the layout.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopInfo;
      TextView tvTopInfo = rootView.findViewById(id);
      if (tvTopInfo == null) {
        break missingId;
      }

      // Nine references reach the constructor: the cast root plus the eight children found above.
      return new ActivityAccountSetpwdBinding((ConstraintLayout) rootView, accountEtPwd,
          accountStatusView, btPwdConfirm, leftFinishSetPwd, llContainer, rlTitle, tvTitle,
          tvTopInfo);
    }
    // The name has the form com.ixvavel.sixninexiu:id/tvTopInfo and goes straight into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with an empty field.
    // A failed bind leaves nothing partly built behind, because the constructor has not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
