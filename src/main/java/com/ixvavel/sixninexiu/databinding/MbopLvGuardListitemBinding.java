/*
 * Gives typed access to the nine views of one inflated layout through final fields, so an adapter
 * or screen can set them without calling findViewById itself. Inflating and binding are split:
 * inflate creates the view tree and passes its root to bind, while bind alone checks the tree.
 * bind looks up the eight children by id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names it. The root must be a ConstraintLayout, and it also
 * serves as clGuardContainer.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbopLvGuardListitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once for this field and again
   * for the constructor.
   */
  @NonNull
  public final ConstraintLayout clGuardContainer;

  @NonNull
  public final CircleImageFrameView ivGuardItem;

  @NonNull
  public final ImageView ivGuardLevel;

  @NonNull
  public final TextView mbopLvGuardListitemFbadge;

  @NonNull
  public final ImageView mbopLvGuardListitemWealthlevel;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final TextView tvGuardItem;

  @NonNull
  public final TextView upDataTv;

  @NonNull
  public final RoundTextView upDataView;

  private MbopLvGuardListitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuardContainer, @NonNull CircleImageFrameView ivGuardItem,
      @NonNull ImageView ivGuardLevel, @NonNull TextView mbopLvGuardListitemFbadge,
      @NonNull ImageView mbopLvGuardListitemWealthlevel, @NonNull ImageView nobleImg,
      @NonNull TextView tvGuardItem, @NonNull TextView upDataTv, @NonNull RoundTextView upDataView) {
    this.rootView = rootView;
    this.clGuardContainer = clGuardContainer;
    this.ivGuardItem = ivGuardItem;
    this.ivGuardLevel = ivGuardLevel;
    this.mbopLvGuardListitemFbadge = mbopLvGuardListitemFbadge;
    this.mbopLvGuardListitemWealthlevel = mbopLvGuardListitemWealthlevel;
    this.nobleImg = nobleImg;
    this.tvGuardItem = tvGuardItem;
    this.upDataTv = upDataTv;
    this.upDataView = upDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbopLvGuardListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbopLvGuardListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens separately below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mbop_lv_guard_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbopLvGuardListitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the child that could not be found, and control
    // falls through to the throw after it.
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore fails with a
      // ClassCastException, not with the missing-view message, even when every child is present.
      ConstraintLayout clGuardContainer = (ConstraintLayout) rootView;

      // The lookups run in field order and stop at the first null. Views after a missing one are
      // never checked, so only one absent id is reported per call.
      id = R.id.iv_guard_item;
      CircleImageFrameView ivGuardItem = rootView.findViewById(id);
      if (ivGuardItem == null) {
        break missingId;
      }

      id = R.id.iv_guard_level;
      ImageView ivGuardLevel = rootView.findViewById(id);
      if (ivGuardLevel == null) {
        break missingId;
      }

      id = R.id.mbop_lv_guard_listitem_fbadge;
      TextView mbopLvGuardListitemFbadge = rootView.findViewById(id);
      if (mbopLvGuardListitemFbadge == null) {
        break missingId;
      }

      id = R.id.mbop_lv_guard_listitem_wealthlevel;
      ImageView mbopLvGuardListitemWealthlevel = rootView.findViewById(id);
      if (mbopLvGuardListitemWealthlevel == null) {
        break missingId;
      }

      id = R.id.noble_img;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.tv_guard_item;
      TextView tvGuardItem = rootView.findViewById(id);
      if (tvGuardItem == null) {
        break missingId;
      }

      id = R.id.upDataTv;
      TextView upDataTv = rootView.findViewById(id);
      if (upDataTv == null) {
        break missingId;
      }

      id = R.id.upDataView;
      RoundTextView upDataView = rootView.findViewById(id);
      if (upDataView == null) {
        break missingId;
      }

      return new MbopLvGuardListitemBinding((ConstraintLayout) rootView, clGuardContainer,
          ivGuardItem, ivGuardLevel, mbopLvGuardListitemFbadge, mbopLvGuardListitemWealthlevel,
          nobleImg, tvGuardItem, upDataTv, upDataView);
    }
    // For example, if every view up to noble_img is found but tv_guard_item is not, id holds the
    // id of tv_guard_item, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
