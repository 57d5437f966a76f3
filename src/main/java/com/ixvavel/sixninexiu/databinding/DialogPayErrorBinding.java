/*
 * Binds the dialog_pay_error layout. Ten child views (two ConstraintLayout Groups, two ImageViews,
 * five TextViews and one RoundTextView) are fetched once in bind and kept in public final fields
 * beside the root, so callers use these fields instead of searching the tree again. inflate
 * creates the layout, optionally attaches it, and hands the root to bind, which either returns a
 * complete binding or throws for the first missing view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPayErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpPayErrorDefault;

  @NonNull
  public final Group gpPayErrorTool;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivPayErrorContent;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView tvPayErrorCancel;

  @NonNull
  public final RoundTextView tvPayErrorCommit;

  @NonNull
  public final TextView tvPayErrorContent;

  @NonNull
  public final TextView tvPayErrorContent2;

  @NonNull
  public final TextView tvPayErrorName;

  /**
   * The constructor is private, so bind's lookups are the only path that fills these fields, and
   * each field arrives non-null.
   */
  private DialogPayErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpPayErrorDefault,
      @NonNull Group gpPayErrorTool, @NonNull ImageView imageview,
      @NonNull ImageView ivPayErrorContent, @NonNull TextView textview1,
      @NonNull TextView tvPayErrorCancel, @NonNull RoundTextView tvPayErrorCommit,
      @NonNull TextView tvPayErrorContent, @NonNull TextView tvPayErrorContent2,
      @NonNull TextView tvPayErrorName) {
    this.rootView = rootView;
    this.gpPayErrorDefault = gpPayErrorDefault;
    this.gpPayErrorTool = gpPayErrorTool;
    this.imageview = imageview;
    this.ivPayErrorContent = ivPayErrorContent;
    this.textview1 = textview1;
    this.tvPayErrorCancel = tvPayErrorCancel;
    this.tvPayErrorCommit = tvPayErrorCommit;
    this.tvPayErrorContent = tvPayErrorContent;
    this.tvPayErrorContent2 = tvPayErrorContent2;
    this.tvPayErrorName = tvPayErrorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but left detached; the branch below adds
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then searches rootView and its descendants; a null result breaks
    // out with id naming that view. For example, if only tv_pay_error_content2 is absent, the
    // first eight lookups succeed and the message names tv_pay_error_content2.
    missingId: {
      id = R.id.gp_pay_error_default;
      Group gpPayErrorDefault = rootView.findViewById(R.id.gp_pay_error_default);
      if (gpPayErrorDefault == null) {
        break missingId;
      }

      id = R.id.gp_pay_error_tool;
      Group gpPayErrorTool = rootView.findViewById(R.id.gp_pay_error_tool);
      if (gpPayErrorTool == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(R.id.imageview);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_pay_error_content;
      ImageView ivPayErrorContent = rootView.findViewById(R.id.iv_pay_error_content);
      if (ivPayErrorContent == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = rootView.findViewById(R.id.textview1);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.tv_pay_error_cancel;
      TextView tvPayErrorCancel = rootView.findViewById(R.id.tv_pay_error_cancel);
      if (tvPayErrorCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay_error_commit;
      // The declared type here is RoundTextView, so a view with this id but of another class fails
      // with ClassCastException rather than the missing-id error.
      RoundTextView tvPayErrorCommit = rootView.findViewById(R.id.tv_pay_error_commit);
      if (tvPayErrorCommit == null) {
        break missingId;
      }

      id = R.id.tv_pay_error_content;
      TextView tvPayErrorContent = rootView.findViewById(R.id.tv_pay_error_content);
      if (tvPayErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_error_content2;
      TextView tvPayErrorContent2 = rootView.findViewById(R.id.tv_pay_error_content2);
      if (tvPayErrorContent2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_error_name;
      TextView tvPayErrorName = rootView.findViewById(R.id.tv_pay_error_name);
      if (tvPayErrorName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for getRoot, so a layout whose root is a different
      // class fails here.
      return new DialogPayErrorBinding((ConstraintLayout) rootView, gpPayErrorDefault, gpPayErrorTool,
          imageview, ivPayErrorContent, textview1, tvPayErrorCancel, tvPayErrorCommit,
          tvPayErrorContent, tvPayErrorContent2, tvPayErrorName);
    }
    // Reached only through a break; the integer id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
