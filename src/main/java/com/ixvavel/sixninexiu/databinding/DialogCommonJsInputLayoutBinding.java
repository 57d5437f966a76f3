/*
 * Binds the dialog_common_js_input_layout layout, rooted at a LinearLayout, to three typed fields:
 * two TextViews and an EditText. inflate builds the tree and defers to bind. bind resolves each
 * child by id and constructs the binding only when all three exist; otherwise it throws with the
 * first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogCommonJsInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final EditText inputEt;

  private DialogCommonJsInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull TextView inputCount, @NonNull EditText inputEt) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.inputCount = inputCount;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonJsInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonJsInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater build the root's layout
    // params for that parent before the optional addView.
    View root = inflater.inflate(R.layout.dialog_common_js_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonJsInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = rootView.findViewById(id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputEt;
      // findViewById's generic result is cast on assignment. A view with this id that is not an
      // EditText therefore fails with ClassCastException rather than being reported as missing.
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new DialogCommonJsInputLayoutBinding((LinearLayout) rootView, confirmTv, inputCount,
          inputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
