/*
 * Gives typed access to the dialog_new_pk_ban layout: the banCountDown and blackInfoTips text
 * views plus a rounded confirm view, under a RoundConstraintLayout root. inflate creates the view
 * tree and passes it to bind. bind resolves all three children or throws NullPointerException
 * naming the first one absent.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogNewPkBanBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView banCountDown;

  @NonNull
  public final TextView blackInfoTips;

  @NonNull
  public final RoundTextView tvConfirm;

  private DialogNewPkBanBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView banCountDown, @NonNull TextView blackInfoTips,
      @NonNull RoundTextView tvConfirm) {
    this.rootView = rootView;
    this.banCountDown = banCountDown;
    this.blackInfoTips = blackInfoTips;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPkBanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPkBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_pk_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPkBanBinding bind(@NonNull View rootView) {
    int id;
    // The order is banCountDown, blackInfoTips, then tv_confirm. The block is left at the first
    // null, so later views are not searched and id names the missing one.
    missingId: {
      id = R.id.banCountDown;
      TextView banCountDown = rootView.findViewById(id);
      if (banCountDown == null) {
        break missingId;
      }

      id = R.id.blackInfoTips;
      TextView blackInfoTips = rootView.findViewById(id);
      if (blackInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogNewPkBanBinding((RoundConstraintLayout) rootView, banCountDown,
          blackInfoTips, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
