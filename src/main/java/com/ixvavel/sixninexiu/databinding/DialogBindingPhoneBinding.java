/*
 * Gives typed access to the three TextViews of the dialog_binding_phone layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand its root to bind. bind finds
 * tvDissmiss, tvGobinding and tvToken in that order and builds the binding only when all three
 * exist. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogBindingPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDissmiss;

  @NonNull
  public final TextView tvGobinding;

  @NonNull
  public final TextView tvToken;

  private DialogBindingPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDissmiss,
      @NonNull TextView tvGobinding, @NonNull TextView tvToken) {
    this.rootView = rootView;
    this.tvDissmiss = tvDissmiss;
    this.tvGobinding = tvGobinding;
    this.tvToken = tvToken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that the returned view is the layout root even when a parent is
    // given; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindingPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup, so a missing tvGobinding is reported as tv_gobinding and not
      // as tv_dissmiss.
      id = R.id.tv_dissmiss;
      TextView tvDissmiss = rootView.findViewById(R.id.tv_dissmiss);
      if (tvDissmiss == null) {
        break missingId;
      }

      id = R.id.tv_gobinding;
      TextView tvGobinding = rootView.findViewById(R.id.tv_gobinding);
      if (tvGobinding == null) {
        break missingId;
      }

      id = R.id.tv_token;
      TextView tvToken = rootView.findViewById(R.id.tv_token);
      if (tvToken == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type fails
      // here with ClassCastException.
      return new DialogBindingPhoneBinding((RelativeLayout) rootView, tvDissmiss, tvGobinding,
          tvToken);
    }
    // Converts the numeric id of the first absent view into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
