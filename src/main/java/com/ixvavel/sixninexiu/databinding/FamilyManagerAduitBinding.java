/*
 * Wraps the family_manager_aduit layout in an object holding typed references to its title bar,
 * list container, list, loading overlay and pull-to-refresh frame. The inflate overloads create
 * the view tree and pass its root to bind. bind looks each required child up by id in a fixed
 * order, and either builds the object or throws, naming the first id it could not find. The title
 * and loading children are included layouts, so they are exposed as their own binding objects
 * rather than as bare views.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public final class FamilyManagerAduitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTabBarBinding familyHallTitle;

  @NonNull
  public final RelativeLayout familyManagerListview;

  @NonNull
  public final ListView listview;

  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  private FamilyManagerAduitBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTabBarBinding familyHallTitle,
      @NonNull RelativeLayout familyManagerListview, @NonNull ListView listview,
      @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull PtrClassicFrameLayout ptrpFrameLayout) {
    this.rootView = rootView;
    this.familyHallTitle = familyHallTitle;
    this.familyManagerListview = familyManagerListview;
    this.listview = listview;
    this.loadingLayout = loadingLayout;
    this.ptrpFrameLayout = ptrpFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerAduitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerAduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root's layout attributes resolve with that parent's
    // LayoutParams, while passing false keeps the new root as the return value; with true the
    // inflater would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.family_manager_aduit, parent, false);
    // Attaching happens here instead, so a true flag needs a non-null parent because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerAduitBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after any break it still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.family_hall_title;
      View familyHallTitle = rootView.findViewById(id);
      if (familyHallTitle == null) {
        break missingId;
      }
      // The included title layout is wrapped in its own binding, so callers reach its inner views
      // through familyHallTitle.
      TitleTabBarBinding binding_familyHallTitle = TitleTabBarBinding.bind(familyHallTitle);

      id = R.id.family_manager_listview;
      RelativeLayout familyManagerListview = rootView.findViewById(id);
      if (familyManagerListview == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new FamilyManagerAduitBinding((LinearLayout) rootView, binding_familyHallTitle,
          familyManagerListview, listview, binding_loadingLayout, ptrpFrameLayout);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // <package>:id/listview, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
