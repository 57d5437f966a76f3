/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes a nested title-bar binding and
 * two toggle buttons as typed fields. The inflate overloads inflate the layout resource and then
 * hand the root to bind. bind looks up each child by id in declaration order and builds the
 * binding from them. If any lookup fails, bind throws a NullPointerException naming that resource,
 * so no partly bound instance is ever returned.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MyToggleButton;

public final class WindowPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTabBarBinding effectSettingTitleLayout;

  @NonNull
  public final MyToggleButton toggleButton;

  @NonNull
  public final MyToggleButton toggleButtonBackstage;

  private WindowPlayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTabBarBinding effectSettingTitleLayout,
      @NonNull MyToggleButton toggleButton,
      @NonNull MyToggleButton toggleButtonBackstage) {
    this.rootView = rootView;
    this.effectSettingTitleLayout = effectSettingTitleLayout;
    this.toggleButton = toggleButton;
    this.toggleButtonBackstage = toggleButtonBackstage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent, so the root is attached by hand below and the binding's root is always the inflated
    // view.
    View root = inflater.inflate(R.layout.window_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPlayLayoutBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.effect_setting_title_layout;
      View effectSettingTitleLayout = rootView.findViewById(id);
      if (effectSettingTitleLayout == null) {
        break missingId;
      }
      // The nested title bar is bound through its own binding class, which can throw in the same
      // way if its own children are absent.
      TitleTabBarBinding binding_effectSettingTitleLayout = TitleTabBarBinding.bind(effectSettingTitleLayout);

      id = R.id.toggle_button;
      MyToggleButton toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toggle_button_backstage;
      MyToggleButton toggleButtonBackstage = rootView.findViewById(id);
      if (toggleButtonBackstage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new WindowPlayLayoutBinding((LinearLayout) rootView, binding_effectSettingTitleLayout,
          toggleButton, toggleButtonBackstage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
