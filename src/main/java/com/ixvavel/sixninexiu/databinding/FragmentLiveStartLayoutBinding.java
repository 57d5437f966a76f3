/*
 * Binds the live-start layout, which has a list, a pull-to-refresh container, empty-state views
 * and an embedded loading layout, to an object with a typed field for each view. Callers use
 * inflate to create the layout, or bind to wrap a view tree they already have. bind checks each id
 * in turn and throws for the first one it cannot find. The loading view is wrapped in its own
 * nested binding, so callers reach its children through that object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public final class FragmentLiveStartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Holds a nested binding object rather than a view; bind builds it from the view found under
   * loading_layout.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final LinearLayout nsEmptyview;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  @NonNull
  public final RecyclerView rlChild;

  @NonNull
  public final View tvBar;

  /**
   * Only bind calls this constructor, after every view has been found, so none of these fields is
   * null.
   */
  private FragmentLiveStartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TextView emptyText, @NonNull ImageView ivBack,
      @NonNull ImageView ivPoster, @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull ConstraintLayout noData, @NonNull TextView noDataText,
      @NonNull LinearLayout nsEmptyview, @NonNull PtrClassicFrameLayout ptrpFrameLayout,
      @NonNull RecyclerView rlChild, @NonNull View tvBar) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.emptyText = emptyText;
    this.ivBack = ivBack;
    this.ivPoster = ivPoster;
    this.loadingLayout = loadingLayout;
    this.noData = noData;
    this.noDataText = noDataText;
    this.nsEmptyview = nsEmptyview;
    this.ptrpFrameLayout = ptrpFrameLayout;
    this.rlChild = rlChild;
    this.tvBar = tvBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached at this point because false is always passed; parent is used only
    // to produce the root's layout params.
    View root = inflater.inflate(R.layout.fragment_live_start_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null; when bind fails, the view has
      // already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStartLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even before a missing id could be reported. clParent and rootView are
      // the same object.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View because the field stores the nested binding below, not this view.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested binding is built before no_data and the later ids are checked, so anything it
      // raises comes ahead of any missing-view error for those ids.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.no_data;
      ConstraintLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.ns_emptyview;
      LinearLayout nsEmptyview = rootView.findViewById(id);
      if (nsEmptyview == null) {
        break missingId;
      }

      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      id = R.id.rl_child;
      RecyclerView rlChild = rootView.findViewById(id);
      if (rlChild == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      View tvBar = rootView.findViewById(id);
      if (tvBar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clParent, so getRoot and clParent return the
      // same instance.
      return new FragmentLiveStartLayoutBinding((ConstraintLayout) rootView, clParent, emptyText,
          ivBack, ivPoster, binding_loadingLayout, noData, noDataText, nsEmptyview, ptrpFrameLayout,
          rlChild, tvBar);
    }
    // id is the last one assigned before the break, which is the first required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
