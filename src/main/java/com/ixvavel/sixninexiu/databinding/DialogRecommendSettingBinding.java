/*
 * Turns the dialog_recommend_setting layout into a binding with typed, non-null access to an
 * appointment toggle image, four appointment RecyclerViews, a group of labels and counters, and a
 * RoundTextView. Callers use an inflate overload to create and optionally attach the hierarchy, or
 * call bind for a view that is already inflated. Both paths end in bind, which checks seventeen
 * ids in order and throws on the first one missing. The root is exposed only through getRoot(),
 * typed as the RoundConstraintLayout imported from the shape package, and no field is reassigned
 * after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Holds typed references to the views of dialog_recommend_setting. The root type is the
 * RoundConstraintLayout from com.ixvavel.sixninexiu.view, not the one in the shape package. All
 * seventeen child fields are final and non-null once bind returns.
 */
public final class DialogRecommendSettingBinding implements ViewBinding {
  /**
   * This field is private and returned by getRoot(). bind sets it by casting the view it was
   * given, with no id lookup, so the layout root must be a RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView cbAppointment;

  /**
   * The four RecyclerViews are only found here. This class sets no adapters or layout managers on
   * them, so the caller must attach those.
   */
  @NonNull
  public final RecyclerView rcAppointmentDate;

  @NonNull
  public final RecyclerView rcAppointmentDuration;

  @NonNull
  public final RecyclerView rcAppointmentMethod;

  @NonNull
  public final RecyclerView rcAppointmentTime;

  @NonNull
  public final TextView tvAppointmentDate;

  @NonNull
  public final TextView tvAppointmentDuration;

  @NonNull
  public final TextView tvAppointmentMethod;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvQuantityConsumed;

  @NonNull
  public final TextView tvQuantityConsumedLeft;

  @NonNull
  public final TextView tvQuantityConsumedRight;

  @NonNull
  public final TextView tvRecommendCard;

  @NonNull
  public final TextView tvRecommendCardNum;

  @NonNull
  public final TextView tvRecommendSettingTitle;

  /**
   * This field is typed as RoundTextView, so the view with id tv_recommended_immediately must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvRecommendedImmediately;

  @NonNull
  public final TextView tvRecommendedNum;

  /**
   * The constructor is private, so bind is the only way to build an instance, and that is what
   * makes the non-null annotations hold.
   */
  private DialogRecommendSettingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView cbAppointment, @NonNull RecyclerView rcAppointmentDate,
      @NonNull RecyclerView rcAppointmentDuration, @NonNull RecyclerView rcAppointmentMethod,
      @NonNull RecyclerView rcAppointmentTime, @NonNull TextView tvAppointmentDate,
      @NonNull TextView tvAppointmentDuration, @NonNull TextView tvAppointmentMethod,
      @NonNull TextView tvBottomHint, @NonNull TextView tvQuantityConsumed,
      @NonNull TextView tvQuantityConsumedLeft, @NonNull TextView tvQuantityConsumedRight,
      @NonNull TextView tvRecommendCard, @NonNull TextView tvRecommendCardNum,
      @NonNull TextView tvRecommendSettingTitle,
      @NonNull RoundTextView tvRecommendedImmediately, @NonNull TextView tvRecommendedNum) {
    this.rootView = rootView;
    this.cbAppointment = cbAppointment;
    this.rcAppointmentDate = rcAppointmentDate;
    this.rcAppointmentDuration = rcAppointmentDuration;
    this.rcAppointmentMethod = rcAppointmentMethod;
    this.rcAppointmentTime = rcAppointmentTime;
    this.tvAppointmentDate = tvAppointmentDate;
    this.tvAppointmentDuration = tvAppointmentDuration;
    this.tvAppointmentMethod = tvAppointmentMethod;
    this.tvBottomHint = tvBottomHint;
    this.tvQuantityConsumed = tvQuantityConsumed;
    this.tvQuantityConsumedLeft = tvQuantityConsumedLeft;
    this.tvQuantityConsumedRight = tvQuantityConsumedRight;
    this.tvRecommendCard = tvRecommendCard;
    this.tvRecommendCardNum = tvRecommendCardNum;
    this.tvRecommendSettingTitle = tvRecommendSettingTitle;
    this.tvRecommendedImmediately = tvRecommendedImmediately;
    this.tvRecommendedNum = tvRecommendedNum;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attach, so the root's own layout_* attributes
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run from cb_appointment to tv_recommended_num, and the first null breaks out with id
    // still holding that view's id. For example, a layout without rc_appointment_time reports that
    // id and never looks up tv_appointment_date or any later view.
    missingId: {
      id = R.id.cb_appointment;
      // findViewById searches the root and its descendants and returns the first match, so if an
      // id is duplicated, whichever view is found first is the one bound.
      ImageView cbAppointment = rootView.findViewById(id);
      if (cbAppointment == null) {
        break missingId;
      }

      id = R.id.rc_appointment_date;
      RecyclerView rcAppointmentDate = rootView.findViewById(id);
      if (rcAppointmentDate == null) {
        break missingId;
      }

      id = R.id.rc_appointment_duration;
      RecyclerView rcAppointmentDuration = rootView.findViewById(id);
      if (rcAppointmentDuration == null) {
        break missingId;
      }

      id = R.id.rc_appointment_method;
      RecyclerView rcAppointmentMethod = rootView.findViewById(id);
      if (rcAppointmentMethod == null) {
        break missingId;
      }

      id = R.id.rc_appointment_time;
      RecyclerView rcAppointmentTime = rootView.findViewById(id);
      if (rcAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_appointment_date;
      TextView tvAppointmentDate = rootView.findViewById(id);
      if (tvAppointmentDate == null) {
        break missingId;
      }

      id = R.id.tv_appointment_duration;
      TextView tvAppointmentDuration = rootView.findViewById(id);
      if (tvAppointmentDuration == null) {
        break missingId;
      }

      id = R.id.tv_appointment_method;
      TextView tvAppointmentMethod = rootView.findViewById(id);
      if (tvAppointmentMethod == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = rootView.findViewById(id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_quantity_consumed;
      TextView tvQuantityConsumed = rootView.findViewById(id);
      if (tvQuantityConsumed == null) {
        break missingId;
      }

      id = R.id.tv_quantity_consumed_left;
      TextView tvQuantityConsumedLeft = rootView.findViewById(id);
      if (tvQuantityConsumedLeft == null) {
        break missingId;
      }

      id = R.id.tv_quantity_consumed_right;
      TextView tvQuantityConsumedRight = rootView.findViewById(id);
      if (tvQuantityConsumedRight == null) {
        break missingId;
      }

      id = R.id.tv_recommend_card;
      TextView tvRecommendCard = rootView.findViewById(id);
      if (tvRecommendCard == null) {
        break missingId;
      }

      id = R.id.tv_recommend_card_num;
      TextView tvRecommendCardNum = rootView.findViewById(id);
      if (tvRecommendCardNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend_setting_title;
      TextView tvRecommendSettingTitle = rootView.findViewById(id);
      if (tvRecommendSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommended_immediately;
      RoundTextView tvRecommendedImmediately = rootView.findViewById(id);
      if (tvRecommendedImmediately == null) {
        break missingId;
      }

      id = R.id.tv_recommended_num;
      TextView tvRecommendedNum = rootView.findViewById(id);
      if (tvRecommendedNum == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups succeed. The root cast happens last,
      // after every child has been found.
      return new DialogRecommendSettingBinding((RoundConstraintLayout) rootView, cbAppointment,
          rcAppointmentDate, rcAppointmentDuration, rcAppointmentMethod, rcAppointmentTime,
          tvAppointmentDate, tvAppointmentDuration, tvAppointmentMethod, tvBottomHint,
          tvQuantityConsumed, tvQuantityConsumedLeft, tvQuantityConsumedRight, tvRecommendCard,
          tvRecommendCardNum, tvRecommendSettingTitle, tvRecommendedImmediately, tvRecommendedNum);
    }
    // Converts the id left by the break into its resource name, so the NullPointerException
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
