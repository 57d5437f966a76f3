/*
 * Binds the picker_date layout: a ConstraintLayout root holding six WheelView fields (year, month,
 * day, hour, min, second), a LinearLayout with the id timepicker, and two TextViews with the ids
 * picker_date_tv_cancle and picker_date_tv_submit. inflate builds the layout and calls bind. bind
 * resolves the nine children in alphabetical field order, throws on the first one absent, and
 * otherwise calls the private constructor. Nothing here configures the wheels; callers reach them
 * through the public fields.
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

public final class PickerDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final TextView pickerDateTvCancle;

  @NonNull
  public final TextView pickerDateTvSubmit;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  /**
   * Parameter order is alphabetical (day, hour, min, month, and so on), not calendar order, and
   * bind passes its arguments in that same order. Both lists must change together: six parameters
   * share the WheelView type, so a swap still compiles and binds a field to the wrong wheel.
   */
  private PickerDateBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull TextView pickerDateTvCancle, @NonNull TextView pickerDateTvSubmit,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.pickerDateTvCancle = pickerDateTvCancle;
    this.pickerDateTvSubmit = pickerDateTvSubmit;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-derived layout params,
    // then adds it by hand so the return value stays the layout root. A true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.picker_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      // For example, if only second is missing, day through picker_date_tv_submit are found, id
      // ends at R.id.second, and timepicker and year are never looked up.
      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.picker_date_tv_cancle;
      TextView pickerDateTvCancle = rootView.findViewById(id);
      if (pickerDateTvCancle == null) {
        break missingId;
      }

      id = R.id.picker_date_tv_submit;
      TextView pickerDateTvSubmit = rootView.findViewById(id);
      if (pickerDateTvSubmit == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new PickerDateBinding((ConstraintLayout) rootView, day, hour, min, month,
          pickerDateTvCancle, pickerDateTvSubmit, second, timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
