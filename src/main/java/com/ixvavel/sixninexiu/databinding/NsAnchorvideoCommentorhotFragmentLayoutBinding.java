/*
 * Binds a fragment layout whose root is a ResizeLayout holding a ListView, a PtrClassicFrameLayout
 * and an included loading layout, which gets its own nested NsLivehallLoadingBinding. inflate
 * builds the tree and passes it to bind. bind looks up each id in turn and throws with the name of
 * the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.ResizeLayout;

public final class NsAnchorvideoCommentorhotFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ResizeLayout rootView;

  @NonNull
  public final ListView listview;

  /**
   * Holds a nested binding rather than the raw included view, so callers reach the loading
   * layout's children through its fields.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  private NsAnchorvideoCommentorhotFragmentLayoutBinding(@NonNull ResizeLayout rootView,
      @NonNull ListView listview, @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull PtrClassicFrameLayout ptrpFrameLayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.loadingLayout = loadingLayout;
    this.ptrpFrameLayout = ptrpFrameLayout;
  }

  @Override
  @NonNull
  public ResizeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideoCommentorhotFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideoCommentorhotFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ns_anchorvideo_commentorhot_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchorvideoCommentorhotFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = (ListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, so whatever
      // NsLivehallLoadingBinding.bind does with that view happens before ptrpFrameLayout is looked
      // up.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      // rootView is cast to ResizeLayout without a check, so binding a view with a different root
      // class fails here even when all three ids are present.
      return new NsAnchorvideoCommentorhotFragmentLayoutBinding((ResizeLayout) rootView, listview,
          binding_loadingLayout, ptrpFrameLayout);
    }
    // Only reached through a break; id holds whichever of the three ids was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
