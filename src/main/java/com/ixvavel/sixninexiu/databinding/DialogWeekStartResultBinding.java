/*
 * Binds the dialog_week_start_result layout, a ConstraintLayout root with one plain View, five
 * ImageViews and a TextView, to typed fields. Both inflate overloads load the layout and pass the
 * root to bind; bind runs seven ID lookups in field order and constructs the binding only when
 * every one returns a view, so all public fields are non-null from construction on.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogWeekStartResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so the line lookup accepts any view class carrying that ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView weekStartBgIv;

  @NonNull
  public final ImageView weekStartResultInfoBgIv;

  @NonNull
  public final ImageView weekStartResultInfoIv;

  @NonNull
  public final TextView weekStartResultInfoTv;

  @NonNull
  public final ImageView weekStartResultOkIv;

  @NonNull
  public final ImageView weekStartResultRuleIv;

  private DialogWeekStartResultBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ImageView weekStartBgIv, @NonNull ImageView weekStartResultInfoBgIv,
      @NonNull ImageView weekStartResultInfoIv, @NonNull TextView weekStartResultInfoTv,
      @NonNull ImageView weekStartResultOkIv, @NonNull ImageView weekStartResultRuleIv) {
    this.rootView = rootView;
    this.line = line;
    this.weekStartBgIv = weekStartBgIv;
    this.weekStartResultInfoBgIv = weekStartResultInfoBgIv;
    this.weekStartResultInfoIv = weekStartResultInfoIv;
    this.weekStartResultInfoTv = weekStartResultInfoTv;
    this.weekStartResultOkIv = weekStartResultOkIv;
    this.weekStartResultRuleIv = weekStartResultRuleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekStartResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and, having no parent, gets no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekStartResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root while parent still supplies
    // LayoutParams; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_week_start_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekStartResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id already set, skipping the
    // constructor call at its end, so one exception path serves all seven views.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.week_start_bg_iv;
      ImageView weekStartBgIv = rootView.findViewById(id);
      if (weekStartBgIv == null) {
        break missingId;
      }

      id = R.id.week_start_result_info_bg_iv;
      ImageView weekStartResultInfoBgIv = rootView.findViewById(id);
      if (weekStartResultInfoBgIv == null) {
        break missingId;
      }

      id = R.id.week_start_result_info_iv;
      ImageView weekStartResultInfoIv = rootView.findViewById(id);
      if (weekStartResultInfoIv == null) {
        break missingId;
      }

      id = R.id.week_start_result_info_tv;
      TextView weekStartResultInfoTv = rootView.findViewById(id);
      if (weekStartResultInfoTv == null) {
        break missingId;
      }

      id = R.id.week_start_result_ok_iv;
      ImageView weekStartResultOkIv = rootView.findViewById(id);
      if (weekStartResultOkIv == null) {
        break missingId;
      }

      id = R.id.week_start_result_rule_iv;
      ImageView weekStartResultRuleIv = rootView.findViewById(id);
      if (weekStartResultRuleIv == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that contains every ID but is not a
      // ConstraintLayout still fails, with ClassCastException.
      return new DialogWeekStartResultBinding((ConstraintLayout) rootView, line, weekStartBgIv,
          weekStartResultInfoBgIv, weekStartResultInfoIv, weekStartResultInfoTv, weekStartResultOkIv,
          weekStartResultRuleIv);
    }
    // If the first six views exist but week_start_result_rule_iv does not, id was last set to that
    // constant and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
