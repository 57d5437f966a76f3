/*
 * Binds a layout whose RelativeLayout root holds a title-bar child and a RecyclerView. The
 * title-bar child is not stored as a raw view: it is passed to TitleTabBarBinding.bind, and the
 * resulting nested binding is what the outer binding exposes. inflate builds the view tree and
 * delegates to bind, which throws a NullPointerException naming the first required ID it cannot
 * find.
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

public final class NsDynamicNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTabBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvDynamicNotice;

  private NsDynamicNoticeLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static NsDynamicNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsDynamicNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, parent supplies layout params only. attachToParent then
    // adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_dynamic_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsDynamicNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before rv_dynamic_notice is looked up. Anything that call throws
      // therefore surfaces before this binding checks its own remaining child.
      TitleTabBarBinding binding_layoutTitle = TitleTabBarBinding.bind(layoutTitle);

      id = R.id.rv_dynamic_notice;
      RecyclerView rvDynamicNotice = (RecyclerView) rootView.findViewById(id);
      if (rvDynamicNotice == null) {
        break missingId;
      }

      return new NsDynamicNoticeLayoutBinding((RelativeLayout) rootView, binding_layoutTitle,
          rvDynamicNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
