/*
 * Binds the activity_account_identity layout to typed references: either inflate overload builds
 * the view tree from that resource and hands its root to bind. bind looks up thirteen child views
 * by id and passes them, with the root, to the private constructor. If any lookup fails, bind
 * throws instead of returning, so every public field of an existing instance holds a found view.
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
import com.ixvavel.sixninexiu.common.util.MBInputEditText;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AccountSetStatusView;

public final class ActivityAccountIdentityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; it is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountSetStatusView accountStatusView;

  @NonNull
  public final TextView btIdentityConfirm;

  @NonNull
  public final MBInputEditText etName;

  @NonNull
  public final MBInputEditText etNumber;

  @NonNull
  public final RippleImageButton leftBtnFinish;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTopInfo;

  /**
   * Private, so the only way to get an instance is through bind, after all thirteen views were
   * found.
   */
  private ActivityAccountIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountSetStatusView accountStatusView, @NonNull TextView btIdentityConfirm,
      @NonNull MBInputEditText etName, @NonNull MBInputEditText etNumber,
      @NonNull RippleImageButton leftBtnFinish, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llName, @NonNull LinearLayout llNumber,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title, @NonNull TextView tvContact,
      @NonNull TextView tvCount, @NonNull TextView tvTopInfo) {
    this.rootView = rootView;
    this.accountStatusView = accountStatusView;
    this.btIdentityConfirm = btIdentityConfirm;
    this.etName = etName;
    this.etNumber = etNumber;
    this.leftBtnFinish = leftBtnFinish;
    this.llContainer = llContainer;
    this.llName = llName;
    this.llNumber = llNumber;
    this.rlTitle = rlTitle;
    this.title = title;
    this.tvContact = tvContact;
    this.tvCount = tvCount;
    this.tvTopInfo = tvTopInfo;
  }

  /**
   * Returns the same root view that bind received; each public field was found within it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_ attributes
   * against, and the root is left unattached.
   */
  @NonNull
  public static ActivityAccountIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout parameters for that container.
   * Attaching is done by addView, so bind always receives the inflated root and not the parent.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityAccountIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountIdentityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and falls through to the throw below, with id still holding the
    // id that failed. Lookups run in a fixed order, so if several views are missing only the first
    // one in that order is reported.
    missingId: {
      id = R.id.account_status_view;
      AccountSetStatusView accountStatusView = rootView.findViewById(id);
      if (accountStatusView == null) {
        break missingId;
      }

      id = R.id.bt_identity_confirm;
      TextView btIdentityConfirm = rootView.findViewById(id);
      if (btIdentityConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      MBInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      MBInputEditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.leftBtnFinish;
      RippleImageButton leftBtnFinish = rootView.findViewById(id);
      if (leftBtnFinish == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = rootView.findViewById(id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_top_info;
      TextView tvTopInfo = rootView.findViewById(id);
      if (tvTopInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root handed to bind is not a ConstraintLayout.
      return new ActivityAccountIdentityBinding((ConstraintLayout) rootView, accountStatusView,
          btIdentityConfirm, etName, etNumber, leftBtnFinish, llContainer, llName, llNumber,
          rlTitle, title, tvContact, tvCount, tvTopInfo);
    }
    // Example: if only et_number is absent, the first four lookups pass and id is R.id.et_number
    // here. getResourceName then gives a package:id/et_number style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
