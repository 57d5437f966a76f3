/*
 * Wraps the fragment_pk_setting layout so callers reach its title include and its RecyclerView
 * through typed fields instead of repeated findViewById calls. Both inflate overloads lead into
 * bind, which looks up each required child by id, builds the nested title binding and returns a
 * new instance. If a required child is absent, bind throws a NullPointerException that names the
 * child's resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class FragmentPkSettingBinding implements ViewBinding {
  
/**
 * Top view of the layout. bind casts the passed view to RoundConstraintLayout, so a root of any
 * other type fails with ClassCastException before any field is set.
 */
@NonNull
  
private final RoundConstraintLayout rootView;
  
@NonNull
  public final IncludeFragmentTitleBinding includeTitle;
  
@NonNull
  public final RecyclerView settingList;

  private FragmentPkSettingBinding(
      @NonNull RoundConstraintLayout rootView,
      @NonNull IncludeFragmentTitleBinding includeTitle,
      @NonNull RecyclerView settingList) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.settingList = settingList;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkSettingBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from the XML.
    // Attaching is left to the next step, and passing attachToParent true with a null parent fails
    // there on addView.
    View root = inflater.inflate(R.layout.fragment_pk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkSettingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle != null) {
        IncludeFragmentTitleBinding binding_includeTitle = IncludeFragmentTitleBinding.bind(includeTitle);
        id = R.id.settingList;
        RecyclerView settingList = rootView.findViewById(id);
        if (settingList != null) {
          return new FragmentPkSettingBinding((RoundConstraintLayout) rootView, binding_includeTitle,
              settingList);
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
