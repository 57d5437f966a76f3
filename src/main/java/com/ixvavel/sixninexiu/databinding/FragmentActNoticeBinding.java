/*
 * Binds the activity notice layout, a RelativeLayout root that holds an included title bar and a
 * RecyclerView with id rv_dynamic_notice. The title bar is exposed as its own TitleTabBarBinding,
 * built by running that binding's bind on the included view, so its children are reached through
 * layoutTitle. Either inflate overload ends in bind, which throws naming the first required id it
 * cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentActNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTabBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvDynamicNotice;

  private FragmentActNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTabBarBinding layoutTitle, @NonNull RecyclerView rvDynamicNotice) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rvDynamicNotice = rvDynamicNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done by addView when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_act_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        id = R.id.layout_title;
        break missingId;
      }
      // The nested bind runs before rv_dynamic_notice is looked up, so a missing view inside the
      // title bar is raised from TitleTabBarBinding and the list view is never checked.
      TitleTabBarBinding bindlayoutTitle = TitleTabBarBinding.bind(layoutTitle);
      RecyclerView rvDynamicNotice = rootView.findViewById(R.id.rv_dynamic_notice);
      if (rvDynamicNotice == null) {
        id = R.id.rv_dynamic_notice;
        break missingId;
      }
      return new FragmentActNoticeBinding((RelativeLayout) rootView, bindlayoutTitle,
          rvDynamicNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
