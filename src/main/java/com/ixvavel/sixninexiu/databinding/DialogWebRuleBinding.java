/*
 * Binds the dialog_web_rule layout, a ConstraintLayout holding a Guideline, an ImageView, two
 * plain Views, a TextView and a WebView, to typed fields. inflate loads the layout and delegates
 * to bind, which finds all six children by ID and throws NullPointerException naming the first one
 * absent, so instances never hold null fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogWebRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is found like any other view, so the layout must give it the center_line ID for
   * bind to succeed.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ImageView ivRuleClose;

  @NonNull
  public final View leftView;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final WebView webView;

  private DialogWebRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerLine,
      @NonNull ImageView ivRuleClose, @NonNull View leftView, @NonNull View titleBgView,
      @NonNull TextView tvRuleTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivRuleClose = ivRuleClose;
    this.leftView = leftView;
    this.titleBgView = titleBgView;
    this.tvRuleTitle = tvRuleTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself while parent, if given, still sets
    // its LayoutParams; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_web_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebRuleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.iv_rule_close;
      ImageView ivRuleClose = rootView.findViewById(id);
      if (ivRuleClose == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = rootView.findViewById(id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      // This ID constant is camel-case webView, unlike the snake_case names of the other lookups;
      // the layout's id must match it exactly.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebRuleBinding((ConstraintLayout) rootView, centerLine, ivRuleClose,
          leftView, titleBgView, tvRuleTitle, webView);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
