/*
 * Binds the dialog_mblive_background_setting layout to a RoundLinearLayout root and a single
 * RecyclerView found by the rv_room_bg id. inflate builds the tree and hands it to bind, and bind
 * only returns once that list has been found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogMbliveBackgroundSettingBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView rvRoomBg;

  private DialogMbliveBackgroundSettingBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView rvRoomBg) {
    this.rootView = rootView;
    this.rvRoomBg = rvRoomBg;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMbliveBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without a container and is never added
    // to one here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMbliveBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root, which bind needs. When
    // attachToParent is true, the root is added by hand instead, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_mblive_background_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMbliveBackgroundSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_room_bg;
      RecyclerView rvRoomBg = rootView.findViewById(id);
      if (rvRoomBg == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RoundLinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new DialogMbliveBackgroundSettingBinding((RoundLinearLayout) rootView, rvRoomBg);
    }
    // Only reached through the break, when rv_room_bg was not found, so that id is the one named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
