/*
 * Binds the activity_stealth_setting layout: a background RoundTextView, a finish button, a toggle
 * image view, a title container and a title text. inflate builds the tree from this package's
 * layout, and bind resolves five IDs in order. It returns a holder, or throws a
 * NullPointerException naming the first ID not found. The IDs are read from R classes other than
 * the one the layout is named through.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.PersonCenterToggleImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityStealthSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final RippleImageButton leftBtnFinish;

  /**
   * bind only looks this view up; no listener or state is set on it in this class.
   */
  @NonNull
  public final PersonCenterToggleImageView mytogglebutton;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  private ActivityStealthSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull RippleImageButton leftBtnFinish,
      @NonNull PersonCenterToggleImageView mytogglebutton, @NonNull RelativeLayout rlTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.leftBtnFinish = leftBtnFinish;
    this.mytogglebutton = mytogglebutton;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R, while the lookups in bind use the
    // imported R class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.activity_stealth_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStealthSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing mytogglebutton, for example, leaves id at
    // R.id.mytogglebutton when the break lands below.
    missingId: {
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.left_btn_finish;
      RippleImageButton leftBtnFinish = rootView.findViewById(id);
      if (leftBtnFinish == null) {
        break missingId;
      }

      id = R.id.mytogglebutton;
      PersonCenterToggleImageView mytogglebutton = rootView.findViewById(id);
      if (mytogglebutton == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // Unlike the other four lookups, this ID comes from a separately named R class. The title
      // view is found only if the layout's view carries this ID; otherwise bind throws.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All five views were found; the cast assumes a ConstraintLayout root.
      return new ActivityStealthSettingBinding((ConstraintLayout) rootView, bgView, leftBtnFinish,
          mytogglebutton, rlTitle, title);
    }
    // getResourceName resolves the numeric id, so the message shows the name of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
