/*
 * Binds the dialog_common_know layout, rooted at a ConstraintLayout, exposing a RoundTextView
 * button and two TextViews. The two inflate overloads funnel into bind. bind checks btn_know,
 * dialog_common_title_tv and tv_title in that order and builds the binding only when all three are
 * present. The button field uses the app's own RoundTextView type, so the layout must declare that
 * exact class or a subclass for the id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogCommonKnowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnKnow;

  @NonNull
  public final TextView dialogCommonTitleTv;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonKnowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnKnow, @NonNull TextView dialogCommonTitleTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.dialogCommonTitleTv = dialogCommonTitleTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonKnowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither sized for nor attached to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_common_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonKnowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_know;
      // The search covers rootView and all its descendants. If the btn_know view is a plain
      // TextView rather than a RoundTextView, this assignment throws ClassCastException.
      RoundTextView btnKnow = rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_tv;
      TextView dialogCommonTitleTv = rootView.findViewById(id);
      if (dialogCommonTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommonKnowBinding((ConstraintLayout) rootView, btnKnow, dialogCommonTitleTv,
          tvTitle);
    }
    // Reached only through a break, so id holds whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
