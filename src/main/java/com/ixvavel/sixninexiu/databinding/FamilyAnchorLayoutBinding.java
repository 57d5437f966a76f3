/*
 * Binds family_anchor_layout, a RelativeLayout root with an included title bar, a ListView and a
 * PtrClassicFrameLayout. bind finds the title bar's root by id and wraps it in a nested
 * TitleTabBarBinding, then looks up the list and the frame layout. The first id not found ends the
 * search and is named in the thrown exception.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public final class FamilyAnchorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a nested binding, so the title bar's children are reached through it instead of
   * through fields here.
   */
  @NonNull
  public final TitleTabBarBinding familyTitle;

  @NonNull
  public final ListView listview;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  private FamilyAnchorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTabBarBinding familyTitle, @NonNull ListView listview,
      @NonNull PtrClassicFrameLayout ptrpFrameLayout) {
    this.rootView = rootView;
    this.familyTitle = familyTitle;
    this.listview = listview;
    this.ptrpFrameLayout = ptrpFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_anchor_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyAnchorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.family_title;
      View familyTitle = rootView.findViewById(id);
      if (familyTitle == null) {
        break missingId;
      }
      // Built right after the null check and before listview is searched, so an exception from
      // this call comes ahead of a missing listview.
      TitleTabBarBinding binding_familyTitle = TitleTabBarBinding.bind(familyTitle);

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      // Cast to RelativeLayout without a check; a different root class throws ClassCastException.
      return new FamilyAnchorLayoutBinding((RelativeLayout) rootView, binding_familyTitle, listview,
          ptrpFrameLayout);
    }
    // The labeled block is left only by break, so id here always belongs to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
