/*
 * Binds a layout whose LinearLayout root holds a WebView, a ProgressBar, a title text, a left
 * RippleImageButton, a right text view and a FrameLayout. inflate creates the tree and passes it
 * to bind. bind resolves the six children in a fixed order, stops at the first absent one and
 * throws a NullPointerException with that view's resource name. A binding is constructed only when
 * every field was found, so its fields can be used without null checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class NsFuncatchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView detailContentWeb;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar webProgressbar;

  private NsFuncatchDetailBinding(@NonNull LinearLayout rootView, @NonNull WebView detailContentWeb,
      @NonNull RippleImageButton leftBtn, @NonNull FrameLayout mainContent,
      @NonNull TextView rightBtn, @NonNull TextView title, @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.detailContentWeb = detailContentWeb;
    this.leftBtn = leftBtn;
    this.mainContent = mainContent;
    this.rightBtn = rightBtn;
    this.title = title;
    this.webProgressbar = webProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsFuncatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsFuncatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to
    // parent without adding it. addView is done only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_funcatch_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsFuncatchDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which ID is reported. For example, if both the WebView and
      // the title are absent, the message names detailContent_web, because that check runs first.
      id = R.id.detailContent_web;
      WebView detailContentWeb = (WebView) rootView.findViewById(id);
      if (detailContentWeb == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = (RippleImageButton) rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = (FrameLayout) rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = (TextView) rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // The title's ID constant is read from another package's R class, and the lookup matches by
      // integer value only.
      id = com.therouter.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_progressbar;
      ProgressBar webProgressbar = (ProgressBar) rootView.findViewById(id);
      if (webProgressbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here.
      return new NsFuncatchDetailBinding((LinearLayout) rootView, detailContentWeb, leftBtn,
          mainContent, rightBtn, title, webProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
