/*
 * Binds the game item row. inflate builds the layout, and bind finds six child views: the button
 * text, the icon, the description and name texts, and two plain View children. They are returned
 * as public fields alongside the LinearLayout root. If any child is absent, bind stops with a
 * NullPointerException naming it, so a layout edit that drops or renames one of these ids shows up
 * on the first bind rather than later as a null field.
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

/**
 * 游戏
 */
public final class ItemForDiscoveryGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameBtn;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  /**
   * Typed as a plain View, so only View members are reachable here without a cast; the same holds
   * for viewRight.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private ItemForDiscoveryGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameBtn, @NonNull ImageView ivGameIcon, @NonNull TextView tvGameDesc,
      @NonNull TextView tvGameName, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.gameBtn = gameBtn;
    this.ivGameIcon = ivGameIcon;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind; the optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_for_discovery_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryGameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run in field order. If view_left and view_right are both missing, the message names
    // view_left because it is checked first and the block exits there.
    missingId: {
      id = R.id.game_btn;
      TextView gameBtn = rootView.findViewById(R.id.game_btn);
      if (gameBtn == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = rootView.findViewById(R.id.iv_game_icon);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = rootView.findViewById(R.id.tv_game_desc);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(R.id.tv_game_name);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(R.id.view_left);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(R.id.view_right);
      if (viewRight == null) {
        break missingId;
      }

      // All six children are non-null here; the cast requires the layout's root element to be a
      // LinearLayout.
      return new ItemForDiscoveryGameItemBinding((LinearLayout) rootView, gameBtn, ivGameIcon,
          tvGameDesc, tvGameName, viewLeft, viewRight);
    }
    // Resolves the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
