/*
 * Gives typed access to the three text views inside the dialog_dynamic_bottom layout, whose root
 * is a RoundLinearLayout. Callers inflate through either overload, which passes the new tree to
 * bind. bind finds tvDynamic, tvDynamicCancel and tvVideo in that order and throws naming the
 * first one absent.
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
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogDynamicBottomBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvDynamicCancel;

  @NonNull
  public final TextView tvVideo;

  private DialogDynamicBottomBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvDynamic, @NonNull TextView tvDynamicCancel, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvDynamic = tvDynamic;
    this.tvDynamicCancel = tvDynamicCancel;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because the add is done explicitly below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvDynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tvDynamicCancel;
      TextView tvDynamicCancel = rootView.findViewById(id);
      if (tvDynamicCancel == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout root to really
      // be a RoundLinearLayout.
      return new DialogDynamicBottomBinding((RoundLinearLayout) rootView, tvDynamic, tvDynamicCancel,
          tvVideo);
    }
    // id still holds the value set just before the failed lookup, for example R.id.tvVideo when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
