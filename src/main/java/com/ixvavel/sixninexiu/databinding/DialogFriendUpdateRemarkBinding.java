/*
 * Holds the dialog_friend_update_remark layout's edit box and its cancel and confirm text views,
 * under a RoundLinearLayout root. Creation runs inflate, then bind, then the private constructor.
 * bind resolves the views in the order edit box, cancel, confirm and throws on the first one not
 * found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogFriendUpdateRemarkBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText edRemake;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogFriendUpdateRemarkBinding(@NonNull RoundLinearLayout rootView,
      @NonNull EditText edRemake, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.edRemake = edRemake;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendUpdateRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendUpdateRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root is returned; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.dialog_friend_update_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendUpdateRemarkBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, the error path knows which view was
    // absent.
    missingId: {
      id = R.id.ed_remake;
      EditText edRemake = (EditText) rootView.findViewById(id);
      if (edRemake == null) {
        break missingId;
      }

      // This id is read from a different R class than the other two lookups; the lookup succeeds
      // only if a view in the tree carries that id value.
      id = com.zalvotia.oaid.R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RoundLinearLayout.
      return new DialogFriendUpdateRemarkBinding((RoundLinearLayout) rootView, edRemake, tvCancel,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
