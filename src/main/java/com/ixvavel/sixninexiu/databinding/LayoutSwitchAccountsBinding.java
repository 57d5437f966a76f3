/*
 * Gives typed access to the views of the layout_switch_accounts layout. Either inflate method
 * builds the view tree from that layout and passes its root to bind, or a caller hands bind a tree
 * it already has. bind looks up nine child views by id, casts the root to RoundConstraintLayout,
 * and stores everything in a new instance whose fields are final. A missing child ends bind with a
 * NullPointerException naming the first id not found, and a root of another type ends it with a
 * ClassCastException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class LayoutSwitchAccountsBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind and the value getRoot returns; the public fields below hold
   * views found beneath it.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppendAccount;

  @NonNull
  public final ImageView ivSwitchAccountBack;

  @NonNull
  public final RecyclerView recyclerAccountCheck;

  @NonNull
  public final TextView tvAccountManager;

  @NonNull
  public final TextView tvAppendAccount;

  @NonNull
  public final TextView tvCheckAccount;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlaceholder;

  private LayoutSwitchAccountsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivAppendAccount, @NonNull ImageView ivSwitchAccountBack,
      @NonNull RecyclerView recyclerAccountCheck, @NonNull TextView tvAccountManager,
      @NonNull TextView tvAppendAccount, @NonNull TextView tvCheckAccount,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvTitle, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivAppendAccount = ivAppendAccount;
    this.ivSwitchAccountBack = ivSwitchAccountBack;
    this.recyclerAccountCheck = recyclerAccountCheck;
    this.tvAccountManager = tvAccountManager;
    this.tvAppendAccount = tvAppendAccount;
    this.tvCheckAccount = tvCheckAccount;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the layout root's layout attributes into
    // layout params, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because a true value would make the inflater return parent instead
    // of the layout root, and bind would then search from the wrong view. The parent still
    // supplies matching layout params, and the view is added by hand below. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_switch_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchAccountsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on a break it still holds the id that was not found, which
    // the code after the block reports.
    int id;
    // A break skips the return and falls through to the throw after this labeled block, so
    // reaching its end means all nine lookups succeeded.
    missingId: {
      id = R.id.iv_append_account;
      ImageView ivAppendAccount = rootView.findViewById(id);
      if (ivAppendAccount == null) {
        break missingId;
      }

      id = R.id.iv_switch_account_back;
      ImageView ivSwitchAccountBack = rootView.findViewById(id);
      if (ivSwitchAccountBack == null) {
        break missingId;
      }

      id = R.id.recycler_account_check;
      RecyclerView recyclerAccountCheck = rootView.findViewById(id);
      if (recyclerAccountCheck == null) {
        break missingId;
      }

      id = R.id.tv_account_manager;
      TextView tvAccountManager = rootView.findViewById(id);
      if (tvAccountManager == null) {
        break missingId;
      }

      id = R.id.tv_append_account;
      TextView tvAppendAccount = rootView.findViewById(id);
      if (tvAppendAccount == null) {
        break missingId;
      }

      id = R.id.tv_check_account;
      TextView tvCheckAccount = rootView.findViewById(id);
      if (tvCheckAccount == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root cast runs only after every lookup, so a wrong root type shows up as a
      // ClassCastException once all children exist.
      return new LayoutSwitchAccountsBinding((RoundConstraintLayout) rootView, ivAppendAccount,
          ivSwitchAccountBack, recyclerAccountCheck, tvAccountManager, tvAppendAccount,
          tvCheckAccount, tvPlaceholder, tvTitle, viewPlaceholder);
    }
    // Example: if iv_append_account is found but iv_switch_account_back is not, id still equals
    // R.id.iv_switch_account_back here, and getResourceName expands it to the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
