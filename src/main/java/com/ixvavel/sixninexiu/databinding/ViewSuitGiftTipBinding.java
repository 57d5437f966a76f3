/*
 * Binds the view_suit_gift_tip layout, a FrameLayout root holding one TextView, countDownTime. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks the text view up by
 * id and throws NullPointerException naming the id if it is absent, so the binding is built only
 * when the view exists.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewSuitGiftTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countDownTime;

  private ViewSuitGiftTipBinding(@NonNull FrameLayout rootView, @NonNull TextView countDownTime) {
    this.rootView = rootView;
    this.countDownTime = countDownTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuitGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuitGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_suit_gift_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuitGiftTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.countDownTime;
      TextView countDownTime = rootView.findViewById(id);
      if (countDownTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds. A root of another class
      // therefore fails here with ClassCastException rather than with the missing-id error.
      return new ViewSuitGiftTipBinding((FrameLayout) rootView, countDownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
