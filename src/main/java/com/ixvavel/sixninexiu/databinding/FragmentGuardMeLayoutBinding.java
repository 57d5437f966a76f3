/*
 * Holds typed references to the guard list screen: a pull-to-refresh container with a ListView, an
 * empty-state block with an icon and text, a nested loading binding, and a ViewStub for content
 * inflated later. bind checks seven IDs in order, wraps the loading view in
 * NsLivehallLoadingBinding, and throws naming the first missing ID; inflate only inflates and
 * delegates.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public final class FragmentGuardMeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView guardMeList;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * A binding object for the included loading view, not the view itself; its root is the view
   * found under loading_layout.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataTextNoble;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  /**
   * Refers to the stub itself; once the stub is inflated Android removes it from the hierarchy, so
   * the views it produced must be reached through the inflate result or a fresh lookup, not
   * through this field.
   */
  @NonNull
  public final ViewStub vsContentFloat;

  private FragmentGuardMeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ListView guardMeList, @NonNull ImageView ivEmptyIcon,
      @NonNull NsLivehallLoadingBinding loadingLayout, @NonNull LinearLayout noData,
      @NonNull TextView noDataTextNoble, @NonNull PtrClassicFrameLayout ptrpFrameLayout,
      @NonNull ViewStub vsContentFloat) {
    this.rootView = rootView;
    this.guardMeList = guardMeList;
    this.ivEmptyIcon = ivEmptyIcon;
    this.loadingLayout = loadingLayout;
    this.noData = noData;
    this.noDataTextNoble = noDataTextNoble;
    this.ptrpFrameLayout = ptrpFrameLayout;
    this.vsContentFloat = vsContentFloat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the return value as the layout root so bind can cast it; addView
    // does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guard_me_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardMeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guard_me_list;
      ListView guardMeList = rootView.findViewById(id);
      if (guardMeList == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // This lookup only proves the included view exists; NsLivehallLoadingBinding.bind resolves
      // its inner views, and the later IDs are checked only after it returns.
      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text_noble;
      TextView noDataTextNoble = rootView.findViewById(id);
      if (noDataTextNoble == null) {
        break missingId;
      }

      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      id = R.id.vs_content_float;
      ViewStub vsContentFloat = rootView.findViewById(id);
      if (vsContentFloat == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new FragmentGuardMeLayoutBinding((FrameLayout) rootView, guardMeList, ivEmptyIcon,
          binding_loadingLayout, noData, noDataTextNoble, ptrpFrameLayout, vsContentFloat);
    }
    // Reached from any break; id still holds the ID that failed, e.g. R.id.no_data if the first
    // three views were found but no_data was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
