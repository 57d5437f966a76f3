/*
 * Gives typed access to the views of the picker_job layout. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each required child by id in a fixed order. It then
 * either returns a filled binding or throws naming the first id it could not find. All fields are
 * final and set once, so a binding exists only after every lookup has succeeded.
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

public final class PickerJobBinding implements ViewBinding {
@NonNull private final ConstraintLayout rootView;

@NonNull public final WheelView options1;

@NonNull public final WheelView options2;

@NonNull public final WheelView options3;

@NonNull public final LinearLayout optionspicker;

@NonNull public final TextView pickerJobTitle;

@NonNull public final TextView pickerJobTvCancle;

@NonNull public final TextView pickerJobTvSubmit;

private PickerJobBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView options1,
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
public static PickerJobBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PickerJobBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params here; attaching happens in the branch below, and asking
  // to attach with a null parent fails at addView.
  View root = inflater.inflate(R.layout.picker_job, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PickerJobBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // Each step stores its id in the shared local before searching, so a break leaves id holding
    // the id that was not found among the root and its descendants.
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

    // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout throws
    // ClassCastException here instead of the missing-view error.
    return new PickerJobBinding((ConstraintLayout) rootView, options1, options2, options3,
        optionspicker, pickerJobTitle, pickerJobTvCancle, pickerJobTvSubmit);
  }
  // Gives a name such as "com.ixvavel.sixninexiu:id/options2" for the message.
  String missingId = rootView.getResources().getResourceName(id);
  // Only a break gets here, so the message names the first missing view in lookup order; if
  // options2 and the title are both absent, only options2 is reported.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
