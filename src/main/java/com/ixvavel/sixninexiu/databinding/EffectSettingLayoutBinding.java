/*
 * Binds effect_setting_layout: a LinearLayout root holding an included title bar and four
 * MyToggleButton children. bind looks up the title bar's root view by id and wraps it with
 * TitleTabBarBinding.bind. Callers therefore reach the title bar's own children through a nested
 * binding rather than through flat fields. The toggle buttons are then looked up in numbered
 * order. The first missing id stops the lookups and is reported by name.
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

public final class EffectSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under effect_setting_title_layout, not a view
   * itself.
   */
  @NonNull
  public final TitleTabBarBinding effectSettingTitleLayout;

  @NonNull
  public final MyToggleButton mytogglebutton1;

  @NonNull
  public final MyToggleButton mytogglebutton2;

  @NonNull
  public final MyToggleButton mytogglebutton3;

  @NonNull
  public final MyToggleButton mytogglebutton4;

  private EffectSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTabBarBinding effectSettingTitleLayout,
      @NonNull MyToggleButton mytogglebutton1, @NonNull MyToggleButton mytogglebutton2,
      @NonNull MyToggleButton mytogglebutton3, @NonNull MyToggleButton mytogglebutton4) {
    this.rootView = rootView;
    this.effectSettingTitleLayout = effectSettingTitleLayout;
    this.mytogglebutton1 = mytogglebutton1;
    this.mytogglebutton2 = mytogglebutton2;
    this.mytogglebutton3 = mytogglebutton3;
    this.mytogglebutton4 = mytogglebutton4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.effect_setting_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectSettingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.effect_setting_title_layout;
      // Looked up as a plain View because only its presence is checked here; the typed children
      // come from the nested bind call.
      View effectSettingTitleLayout = rootView.findViewById(id);
      if (effectSettingTitleLayout == null) {
        break missingId;
      }
      // Runs before the toggle lookups, so a problem inside the title bar surfaces first; any
      // exception from this call leaves the method directly rather than through the missing-id
      // path below.
      TitleTabBarBinding binding_effectSettingTitleLayout = TitleTabBarBinding.bind(effectSettingTitleLayout);

      id = R.id.mytogglebutton1;
      MyToggleButton mytogglebutton1 = rootView.findViewById(id);
      if (mytogglebutton1 == null) {
        break missingId;
      }

      id = R.id.mytogglebutton2;
      MyToggleButton mytogglebutton2 = rootView.findViewById(id);
      if (mytogglebutton2 == null) {
        break missingId;
      }

      id = R.id.mytogglebutton3;
      MyToggleButton mytogglebutton3 = rootView.findViewById(id);
      if (mytogglebutton3 == null) {
        break missingId;
      }

      id = R.id.mytogglebutton4;
      MyToggleButton mytogglebutton4 = rootView.findViewById(id);
      if (mytogglebutton4 == null) {
        break missingId;
      }

      // Reached only after the title bar and all four toggles were found; the root cast requires a
      // LinearLayout.
      return new EffectSettingLayoutBinding((LinearLayout) rootView,
          binding_effectSettingTitleLayout, mytogglebutton1, mytogglebutton2, mytogglebutton3,
          mytogglebutton4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
