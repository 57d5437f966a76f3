/*
 * Holds typed references to the five child views of a row built from ns_anchorvideohot_item, whose
 * root is a LinearLayout. inflate builds the row and hands its root to bind. bind looks up each id
 * in turn and either returns an object with every field set or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsAnchorvideohotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hotUserIcon;

  @NonNull
  public final ImageView hotUserLevel;

  @NonNull
  public final TextView hotUserName;

  @NonNull
  public final TextView hotValue;

  @NonNull
  public final TextView tvIndex;

  /**
   * Only bind calls this, after all five lookups have found their views.
   */
  private NsAnchorvideohotItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hotUserIcon, @NonNull ImageView hotUserLevel,
      @NonNull TextView hotUserName, @NonNull TextView hotValue, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.hotUserIcon = hotUserIcon;
    this.hotUserLevel = hotUserLevel;
    this.hotUserName = hotUserName;
    this.hotValue = hotValue;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideohotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideohotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams. Attaching happens afterwards, and only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_anchorvideohot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchorvideohotItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.hot_userIcon;
      ImageView hotUserIcon = rootView.findViewById(id);
      if (hotUserIcon == null) {
        break missingId;
      }

      id = R.id.hot_userLevel;
      ImageView hotUserLevel = rootView.findViewById(id);
      if (hotUserLevel == null) {
        break missingId;
      }

      id = R.id.hot_userName;
      TextView hotUserName = rootView.findViewById(id);
      if (hotUserName == null) {
        break missingId;
      }

      id = R.id.hot_value;
      TextView hotValue = rootView.findViewById(id);
      if (hotValue == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new NsAnchorvideohotItemBinding((LinearLayout) rootView, hotUserIcon, hotUserLevel,
          hotUserName, hotValue, tvIndex);
    }
    // The id is reported by resource name rather than number, so the failing view can be
    // identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
