/*
 * Binds the picker_gender layout: a ConstraintLayout root plus three WheelViews, the LinearLayout
 * optionspicker, an ImageView and two TextViews. inflate builds the layout and calls bind. bind
 * finds the seven children by id in field order and gives them to the private constructor. If a
 * child is absent, bind throws with the resource name of the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ixvavel.sixninexiu.R;

public final class PickerGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final ImageView pickerGenderIvIcon;

  @NonNull
  public final TextView pickerGenderTvCancle;

  @NonNull
  public final TextView pickerGenderTvSubmit;

  /**
   * options1, options2 and options3 share one type, so bind must pass them in this order; a swap
   * would compile and attach each field to the wrong wheel.
   */
  private PickerGenderBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker, @NonNull ImageView pickerGenderIvIcon,
      @NonNull TextView pickerGenderTvCancle, @NonNull TextView pickerGenderTvSubmit) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.pickerGenderIvIcon = pickerGenderIvIcon;
    this.pickerGenderTvCancle = pickerGenderTvCancle;
    this.pickerGenderTvSubmit = pickerGenderTvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given. After the one-argument inflate it has no parent until
    // the caller adds it.
    return rootView;
  }

  @NonNull
  public static PickerGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-derived layout params,
    // and adds it by hand so the returned view is the layout root. A true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.picker_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerGenderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      // For example, if options3 is missing, options1 and options2 resolve, id stays at
      // R.id.options3, and the message names options3; optionspicker and the later ids are never
      // searched.
      id = R.id.options1;
      WheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.picker_gender_iv_icon;
      ImageView pickerGenderIvIcon = rootView.findViewById(id);
      if (pickerGenderIvIcon == null) {
        break missingId;
      }

      id = R.id.picker_gender_tv_cancle;
      TextView pickerGenderTvCancle = rootView.findViewById(id);
      if (pickerGenderTvCancle == null) {
        break missingId;
      }

      id = R.id.picker_gender_tv_submit;
      TextView pickerGenderTvSubmit = rootView.findViewById(id);
      if (pickerGenderTvSubmit == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups have succeeded.
      return new PickerGenderBinding((ConstraintLayout) rootView, options1, options2, options3,
          optionspicker, pickerGenderIvIcon, pickerGenderTvCancle, pickerGenderTvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
