/*
 * Binds the views of the mblive_enterroom_layout resource to typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up six required child views by id and either
 * returns a binding holding all of them or throws. Each field is final and set once in the private
 * constructor, so a binding always refers to the views found at bind time.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Use this class to access [MbliveEnterroomLayout] elements by ID instead of
 * using [findViewById] to resolve the correct type and null-checking it at every call site.
 * <br />
 * If a view is present in some layout resources but not in others, it will still be present
 * on this object.
 */
public final class MbliveEnterroomLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to ConstraintLayout only after every
   * child lookup succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flItemBg;

  @NonNull
  public final ImageView ivEnterroomBg;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvEnterContent;

  @NonNull
  public final TextView tvEnterLevel;

  private MbliveEnterroomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flItemBg, @NonNull ImageView ivEnterroomBg, @NonNull ImageView ivLight,
      @NonNull ImageView ivStar, @NonNull TextView tvEnterContent, @NonNull TextView tvEnterLevel) {
    this.rootView = rootView;
    this.flItemBg = flItemBg;
    this.ivEnterroomBg = ivEnterroomBg;
    this.ivLight = ivLight;
    this.ivStar = ivStar;
    this.tvEnterContent = tvEnterContent;
    this.tvEnterLevel = tvEnterLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveEnterroomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveEnterroomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root, while
    // attaching it is left to the branch below.
    View root = inflater.inflate(R.layout.mblive_enterroom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveEnterroomLayoutBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its id for the exception below.
    int id;
    // Lookups run in field order and stop at the first null, so the exception names only the first
    // missing view; for example, if iv_light and iv_star are both absent, id holds R.id.iv_light
    // when the block is left and iv_star is never looked up.
    missingId: {
      id = R.id.fl_item_bg;
      FrameLayout flItemBg = rootView.findViewById(id);
      if (flItemBg == null) {
        break missingId;
      }

      id = R.id.iv_enterroom_bg;
      ImageView ivEnterroomBg = rootView.findViewById(id);
      if (ivEnterroomBg == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_enter_content;
      TextView tvEnterContent = rootView.findViewById(id);
      if (tvEnterContent == null) {
        break missingId;
      }

      id = R.id.tv_enter_level;
      TextView tvEnterLevel = rootView.findViewById(id);
      if (tvEnterLevel == null) {
        break missingId;
      }

      return new MbliveEnterroomLayoutBinding((ConstraintLayout) rootView, flItemBg, ivEnterroomBg,
          ivLight, ivStar, tvEnterContent, tvEnterLevel);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, such as
    // com.ixvavel.sixninexiu:id/iv_light, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
