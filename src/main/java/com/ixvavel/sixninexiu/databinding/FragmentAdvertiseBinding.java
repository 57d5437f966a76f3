/*
 * Binds the advertise layout, a LinearLayout root holding a WebView, a share ImageView, a
 * RippleImageButton, a FrameLayout content area, a title bar layout with its TextView, a top view
 * and a ProgressBar. inflate builds the layout and hands the root to bind. bind checks the eight
 * child ids in field order and throws for the first one it cannot find. A returned binding
 * therefore has all nine fields set, the root included.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class FragmentAdvertiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView advertiseDetailContent;

  @NonNull
  public final ImageView ivShareButton;

  /**
   * Typed as the library RippleImageButton, so the view under left_btn must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as a plain View, so any widget with id view_top satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final ProgressBar webProgressbar;

  private FragmentAdvertiseBinding(@NonNull LinearLayout rootView,
      @NonNull WebView advertiseDetailContent, @NonNull ImageView ivShareButton,
      @NonNull RippleImageButton leftBtn, @NonNull FrameLayout mainContent,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView titleView, @NonNull View viewTop,
      @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.advertiseDetailContent = advertiseDetailContent;
    this.ivShareButton = ivShareButton;
    this.leftBtn = leftBtn;
    this.mainContent = mainContent;
    this.rlTitlebar = rlTitlebar;
    this.titleView = titleView;
    this.viewTop = viewTop;
    this.webProgressbar = webProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses its layout params without attaching the view. addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertiseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups follow field order. If both left_btn and web_progressbar are absent, id ends as
    // left_btn and the message names it, and web_progressbar is never reached.
    missingId: {
      WebView advertiseDetailContent = rootView.findViewById(R.id.advertise_detail_content);
      if (advertiseDetailContent == null) {
        id = R.id.advertise_detail_content;
        break missingId;
      }
      ImageView ivShareButton = rootView.findViewById(R.id.iv_share_button);
      if (ivShareButton == null) {
        id = R.id.iv_share_button;
        break missingId;
      }
      RippleImageButton leftBtn = rootView.findViewById(R.id.left_btn);
      if (leftBtn == null) {
        id = R.id.left_btn;
        break missingId;
      }
      FrameLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        id = R.id.main_content;
        break missingId;
      }
      RelativeLayout rlTitlebar = rootView.findViewById(R.id.rl_titlebar);
      if (rlTitlebar == null) {
        id = R.id.rl_titlebar;
        break missingId;
      }
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        id = R.id.title_view;
        break missingId;
      }
      View viewTop = rootView.findViewById(R.id.view_top);
      if (viewTop == null) {
        id = R.id.view_top;
        break missingId;
      }
      ProgressBar webProgressbar = rootView.findViewById(R.id.web_progressbar);
      if (webProgressbar == null) {
        id = R.id.web_progressbar;
        break missingId;
      }
      // The root is cast to LinearLayout only after all eight lookups pass, so a wrong root type
      // shows up as ClassCastException only when no id is missing.
      return new FragmentAdvertiseBinding((LinearLayout) rootView, advertiseDetailContent,
          ivShareButton, leftBtn, mainContent, rlTitlebar, titleView, viewTop, webProgressbar);
    }
    // Resolves the numeric id into its resource name for the message. The exception is still a
    // NullPointerException, so callers must catch that type to handle a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
