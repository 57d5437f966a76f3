/*
 * Binds the service_layout screen: a RelativeLayout root holding an included title bar and a
 * ListView. bind finds the included layout's root by id and wraps it with TitleTabBarBinding.bind,
 * then finds lv_service. As a result, findPwdTitleLayout exposes the title bar's own typed views
 * rather than a raw View.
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

public final class ServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTabBarBinding findPwdTitleLayout;

  @NonNull
  public final ListView lvService;

  private ServiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTabBarBinding findPwdTitleLayout, @NonNull ListView lvService) {
    this.rootView = rootView;
    this.findPwdTitleLayout = findPwdTitleLayout;
    this.lvService = lvService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.find_pwd_title_layout;
      // Typed as plain View because only its presence is checked here; its child views are
      // resolved by the nested binding on the next step.
      View findPwdTitleLayout = rootView.findViewById(id);
      if (findPwdTitleLayout == null) {
        break missingId;
      }
      // If the nested bind throws, that exception escapes ahead of any check on lv_service, since
      // this call comes first.
      TitleTabBarBinding binding_findPwdTitleLayout = TitleTabBarBinding.bind(findPwdTitleLayout);

      id = R.id.lv_service;
      ListView lvService = rootView.findViewById(id);
      if (lvService == null) {
        break missingId;
      }

      return new ServiceLayoutBinding((RelativeLayout) rootView, binding_findPwdTitleLayout,
          lvService);
    }
    // id names whichever of find_pwd_title_layout or lv_service was missing, with the first taking
    // precedence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
