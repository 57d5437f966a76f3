/*
 * Binds the tab item layout, exposing its LinearLayout root, a title row, a tag image, two text
 * views and a plain View. inflate creates the tree from R.layout.item_tab and hands it to bind.
 * bind searches for each of the five children by ID in declaration order and builds the binding
 * only when none is missing. The first absent ID ends the search and becomes the message of a
 * thrown NullPointerException.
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

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llTabTitle;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvTag;

  /**
   * Typed as View, so bind accepts any view class carrying v_tab_point.
   */
  @NonNull
  public final View vTabPoint;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTag,
      @NonNull LinearLayout llTabTitle, @NonNull TextView tvTab, @NonNull TextView tvTag,
      @NonNull View vTabPoint) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.llTabTitle = llTabTitle;
    this.tvTab = tvTab;
    this.tvTag = tvTag;
    this.vTabPoint = vTabPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached with the parent's layout parameters. addView then attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Example: with iv_tag present but both tv_tab and tv_tag absent, the lookups stop at tv_tab
      // and that name is reported.
      ImageView ivTag = rootView.findViewById(R.id.iv_tag);
      if (ivTag == null) {
        id = R.id.iv_tag;
        break missingId;
      }

      LinearLayout llTabTitle = rootView.findViewById(R.id.llTabTitle);
      if (llTabTitle == null) {
        id = R.id.llTabTitle;
        break missingId;
      }

      TextView tvTab = rootView.findViewById(R.id.tv_tab);
      if (tvTab == null) {
        id = R.id.tv_tab;
        break missingId;
      }

      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        id = R.id.tv_tag;
        break missingId;
      }

      View vTabPoint = rootView.findViewById(R.id.v_tab_point);
      if (vTabPoint == null) {
        id = R.id.v_tab_point;
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all five lookups succeed.
      return new ItemTabBinding((LinearLayout) rootView, ivTag, llTabTitle, tvTab, tvTag,
          vTabPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
