/*
 * Binds the picker_shutup layout to typed fields, looking up the same view ids that
 * PickerJobBinding uses. Both layouts must therefore declare options1 to options3, optionspicker
 * and the three picker_job ids. inflate builds the tree and forwards it to bind, which checks
 * seven children in order and throws for the first missing one. The resulting binding holds only
 * final references and no other state.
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

public final class PickerShutupBinding implements ViewBinding {
/**
 * Typed as ConstraintLayout; bind casts the root it receives, so a layout with a different root
 * type cannot produce a binding.
 */
@NonNull private final ConstraintLayout rootView;

@NonNull public final WheelView options1;

@NonNull public final WheelView options2;

@NonNull public final WheelView options3;

@NonNull public final LinearLayout optionspicker;

@NonNull public final TextView pickerJobTitle;

@NonNull public final TextView pickerJobTvCancle;

@NonNull public final TextView pickerJobTvSubmit;

private PickerShutupBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView options1,
    @NonNull WheelView options2, @NonNull WheelView options3, @NonNull LinearLayout optionspicker,
    @NonNull TextView pickerJobTitle, @NonNull TextView pickerJobTvCancle,
    @NonNull TextView pickerJobTvSubmit) {
  this.rootView = rootView;
  this.options1 = options1;
  this.options2 = options2;
  this.options3 = options3;
  this.optionspicker = optionspicker;
  this.pickerJobTitle = pickerJobTitle;
  this.pickerJobTvCancle = pickerJobTvCancle;
  this.pickerJobTvSubmit = pickerJobTvSubmit;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static PickerShutupBinding inflate(@NonNull LayoutInflater inflater) {
  // Same as inflate(inflater, null, false): the root stays detached and takes no layout params
  // from a container.
  return inflate(inflater, null, false);
}

@NonNull
public static PickerShutupBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.picker_shutup, parent, false);
  // The inflate call above never attaches, so this is the only place the root joins parent; a null
  // parent with true throws here.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PickerShutupBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // The shared id local is reassigned before every lookup, and the labelled block's break
    // carries that id to the error message.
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

    id = R.id.picker_job_title;
    TextView pickerJobTitle = rootView.findViewById(id);
    if (pickerJobTitle == null) {
      break missingId;
    }

    id = R.id.picker_job_tv_cancle;
    TextView pickerJobTvCancle = rootView.findViewById(id);
    if (pickerJobTvCancle == null) {
      break missingId;
    }

    id = R.id.picker_job_tv_submit;
    TextView pickerJobTvSubmit = rootView.findViewById(id);
    if (pickerJobTvSubmit == null) {
      break missingId;
    }

    // Only this return leaves the block normally, so the code after the block runs solely on a
    // break.
    return new PickerShutupBinding((ConstraintLayout) rootView, options1, options2, options3,
        optionspicker, pickerJobTitle, pickerJobTvCancle, pickerJobTvSubmit);
  }
  // Builds a full resource name such as "com.ixvavel.sixninexiu:id/picker_job_title".
  String missingId = rootView.getResources().getResourceName(id);
  // With options1 present but options3 missing, bind stops at options3 and never searches for
  // optionspicker or the text views.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
