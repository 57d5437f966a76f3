/*
 * Wraps an inflated dialog_spending_limit_select layout so callers reach its views through final
 * fields instead of doing their own lookups. Both inflate overloads end in bind, which finds every
 * view by id and calls the private constructor only when all lookups succeed; otherwise it throws.
 * The root RoundConstraintLayout is returned by getRoot and is also the contentView field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogSpendingLimitSelectBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final RoundConstraintLayout contentView;

  @NonNull
  public final View line;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  private DialogSpendingLimitSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView cancle, @NonNull RoundConstraintLayout contentView, @NonNull View line,
      @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker, @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.contentView = contentView;
    this.line = line;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpendingLimitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpendingLimitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching LayoutParams for the root; attaching is
    // left to the next step so that bind receives the layout's own root rather than the parent,
    // which the inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.dialog_spending_limit_select, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpendingLimitSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; the checks run in this order, so only the first missing view is reported.
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      // contentView is not looked up: it is the root itself, cast, so a root of another class
      // fails here with ClassCastException rather than the missing-view error.
      RoundConstraintLayout contentView = (RoundConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // This id comes from com.therouter.R, not the app's R, so the title view is found only if
      // that constant equals the id this layout gives it.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogSpendingLimitSelectBinding((RoundConstraintLayout) rootView, cancle,
          (RoundConstraintLayout) rootView, line, options1, options2, options3, optionspicker,
          submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
