/*
 * Wraps the root ConstraintLayout of R.layout.view_last_time_red_packet and its one required
 * TextView, either by inflating the layout or by binding an existing view tree. Both inflate
 * overloads end in bind, which looks up the child by ID and throws if it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewLastTimeRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lastTimeTv;

  private ViewLastTimeRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lastTimeTv) {
    this.rootView = rootView;
    this.lastTimeTv = lastTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLastTimeRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLastTimeRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit that parent
    // without attaching the root. Attaching is left to addView, so the root is added only once.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_last_time_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLastTimeRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a failed lookup: break skips the return and reaches the
    // exception, with id still holding the ID that was searched.
    missingId: {
      id = R.id.last_time_tv;
      TextView lastTimeTv = rootView.findViewById(id);
      if (lastTimeTv == null) {
        break missingId;
      }

      return new ViewLastTimeRedPacketBinding((ConstraintLayout) rootView, lastTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
