/*
 * Wraps the accessory panel layout, whose root is a LinearLayout, in an object with direct
 * references to the root and three child views. Both inflate methods end in bind, which also
 * accepts a root inflated elsewhere. bind throws on the first child it cannot find, so every field
 * of a returned binding is non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.NoHorizontalScrollerViewPager;

public final class FragmentKeybordAccessoryPanalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of looking up an
   * ID.
   */
  @NonNull
  public final LinearLayout keyboardAccessoryPanelFramelayout;

  @NonNull
  public final LinearLayout llFaceView;

  @NonNull
  public final ImageView swichInputBtn;

  @NonNull
  public final NoHorizontalScrollerViewPager vpEmotionviewLayout;

  private FragmentKeybordAccessoryPanalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardAccessoryPanelFramelayout, @NonNull LinearLayout llFaceView,
      @NonNull ImageView swichInputBtn,
      @NonNull NoHorizontalScrollerViewPager vpEmotionviewLayout) {
    this.rootView = rootView;
    this.keyboardAccessoryPanelFramelayout = keyboardAccessoryPanelFramelayout;
    this.llFaceView = llFaceView;
    this.swichInputBtn = swichInputBtn;
    this.vpEmotionviewLayout = vpEmotionviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeybordAccessoryPanalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeybordAccessoryPanalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. A non-null parent only supplies layout params, and
    // the root is added afterwards, so bind always receives the root itself. parent must be
    // non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_keybord_accessory_panal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeybordAccessoryPanalBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the absent view. For
    // example, if swich_input_btn is missing, id is R.id.swich_input_btn when the message is
    // built.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout keyboardAccessoryPanelFramelayout = (LinearLayout) rootView;

      id = R.id.ll_faceView;
      LinearLayout llFaceView = rootView.findViewById(id);
      if (llFaceView == null) {
        break missingId;
      }

      id = R.id.swich_input_btn;
      ImageView swichInputBtn = rootView.findViewById(id);
      if (swichInputBtn == null) {
        break missingId;
      }

      id = R.id.vp_emotionview_layout;
      NoHorizontalScrollerViewPager vpEmotionviewLayout = rootView.findViewById(id);
      if (vpEmotionviewLayout == null) {
        break missingId;
      }

      return new FragmentKeybordAccessoryPanalBinding((LinearLayout) rootView,
          keyboardAccessoryPanelFramelayout, llFaceView, swichInputBtn, vpEmotionviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
