/*
 * Binds the picker_location layout to typed fields: three WheelView columns, their LinearLayout
 * container and two text actions, with no title view. inflate creates the tree and calls bind,
 * which searches for six required children in order. It stops at the first one absent and throws
 * with its resource name. A successful bind returns an object whose final fields never change
 * afterwards.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ixvavel.sixninexiu.R;

public final class PickerLocationBinding implements ViewBinding {
/**
 * getRoot exposes this as a ConstraintLayout, relying on the cast bind performs on the supplied
 * root.
 */
@NonNull private final ConstraintLayout rootView;

@NonNull public final WheelView options1;

@NonNull public final WheelView options2;

@NonNull public final WheelView options3;

@NonNull public final LinearLayout optionspicker;

@NonNull public final TextView pickerLocationTvCancle;

@NonNull public final TextView pickerLocationTvSubmit;

private PickerLocationBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView options1,
    @NonNull WheelView options2, @NonNull WheelView options3, @NonNull LinearLayout optionspicker,
    @NonNull TextView pickerLocationTvCancle, @NonNull TextView pickerLocationTvSubmit) {
  this.rootView = rootView;
  this.options1 = options1;
  this.options2 = options2;
  this.options3 = options3;
  this.optionspicker = optionspicker;
  this.pickerLocationTvCancle = pickerLocationTvCancle;
  this.pickerLocationTvSubmit = pickerLocationTvSubmit;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static PickerLocationBinding inflate(@NonNull LayoutInflater inflater) {
  // Creates a detached root with no parent layout params; the caller must add it to a container
  // itself.
  return inflate(inflater, null, false);
}

@NonNull
public static PickerLocationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.picker_location, parent, false);
  // Requires a non-null parent when true; the inflater was told not to attach, so the view is
  // added exactly once here.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PickerLocationBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // Lookups run top to bottom and id is updated before each one, which is how the error path
    // knows which view failed.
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

    id = R.id.picker_location_tv_cancle;
    TextView pickerLocationTvCancle = rootView.findViewById(id);
    if (pickerLocationTvCancle == null) {
      break missingId;
    }

    id = R.id.picker_location_tv_submit;
    TextView pickerLocationTvSubmit = rootView.findViewById(id);
    if (pickerLocationTvSubmit == null) {
      break missingId;
    }

    // Only reached after six successful lookups; the root must itself be a ConstraintLayout or the
    // cast throws ClassCastException.
    return new PickerLocationBinding((ConstraintLayout) rootView, options1, options2, options3,
        optionspicker, pickerLocationTvCancle, pickerLocationTvSubmit);
  }
  // For example, a missing submit button yields "Missing required view with ID:
  // com.ixvavel.sixninexiu:id/picker_location_tv_submit".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
