/*
 * Binds the root of item_select_anchor_layout and three of its children into typed fields, from a
 * fresh inflation or from an existing root. bind casts the root first, then finds maskView, userIv
 * and userName in that order. It throws naming the first of them that is absent.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemSelectAnchorLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed under a public name.
   */
  @NonNull
  public final RoundConstraintLayout itemRoot;

  @NonNull
  public final RoundTextView maskView;

  @NonNull
  public final CircleImageFrameView userIv;

  @NonNull
  public final TextView userName;

  private ItemSelectAnchorLayoutBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout itemRoot, @NonNull RoundTextView maskView,
      @NonNull CircleImageFrameView userIv, @NonNull TextView userName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.maskView = maskView;
    this.userIv = userIv;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_anchor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAnchorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child exists.
      RoundConstraintLayout itemRoot = (RoundConstraintLayout) rootView;

      // The order of lookups decides which id is reported when several are missing: maskView is
      // checked first.
      id = R.id.maskView;
      RoundTextView maskView = rootView.findViewById(R.id.maskView);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.userIv;
      CircleImageFrameView userIv = rootView.findViewById(R.id.userIv);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        break missingId;
      }

      return new ItemSelectAnchorLayoutBinding((RoundConstraintLayout) rootView, itemRoot, maskView,
          userIv, userName);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
