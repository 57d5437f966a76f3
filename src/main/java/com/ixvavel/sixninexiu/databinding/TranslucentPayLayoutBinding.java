/*
 * Binds the translucent_pay_layout layout, a FrameLayout root with one required child, pay_bg, to
 * typed fields. inflate passes the inflated root to bind, which builds the binding or throws when
 * pay_bg is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class TranslucentPayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View payBg;

  private TranslucentPayLayoutBinding(@NonNull FrameLayout rootView, @NonNull View payBg) {
    this.rootView = rootView;
    this.payBg = payBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslucentPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslucentPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value; attaching to parent happens below only when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.translucent_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslucentPayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pay_bg;
      // Any View type satisfies this lookup, so only a missing pay_bg ID fails it.
      View payBg = rootView.findViewById(id);
      if (payBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new TranslucentPayLayoutBinding((FrameLayout) rootView, payBg);
    }
    // Reports the missing ID by its resource name; pay_bg is the only ID that can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
