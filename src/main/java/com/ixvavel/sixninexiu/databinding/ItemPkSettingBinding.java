/*
 * Binds the item_pk_setting layout: a ConstraintLayout root holding an image, two text views and a
 * CheckBox. inflate creates the tree and passes it to bind. Bind resolves the four children by id
 * in a fixed order and throws NullPointerException for the first one not found. The resulting
 * object only stores references, and reading or changing the views is left to callers.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemPkSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final CheckBox settingCb;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private, so every instance comes from bind with all four children already verified.
   */
  private ItemPkSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView numTv, @NonNull CheckBox settingCb, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.numTv = numTv;
    this.settingCb = settingCb;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent, while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_pk_setting, parent, false);
    // When this is true, parent cannot be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this block to the throw below, and id then holds the last id
    // tried. If both numTv and settingTitle are absent, numTv is reported because it is checked
    // first.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.numTv;
      TextView numTv = rootView.findViewById(R.id.numTv);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.settingCb;
      CheckBox settingCb = rootView.findViewById(R.id.settingCb);
      if (settingCb == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = rootView.findViewById(R.id.settingTitle);
      if (settingTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A non-ConstraintLayout root with every
      // child present therefore fails with ClassCastException instead of the missing-view error.
      return new ItemPkSettingBinding((ConstraintLayout) rootView, ivMore, numTv, settingCb,
          settingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
