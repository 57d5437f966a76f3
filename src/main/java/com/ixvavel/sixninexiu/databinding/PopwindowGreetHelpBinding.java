/*
 * Binds the popwindow_greet_help layout, exposing its LinearLayout root and the single TextView
 * tvRemind. Both inflate overloads end in bind, which looks up the one child and throws if it is
 * absent, so a returned binding always has a usable tvRemind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopwindowGreetHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemind;

  private PopwindowGreetHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowGreetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowGreetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when a parent is supplied. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popwindow_greet_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowGreetHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      return new PopwindowGreetHelpBinding((LinearLayout) rootView, tvRemind);
    }
    // Reached only by breaking out of the block above; id then holds R.id.tv_remind, whose
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
