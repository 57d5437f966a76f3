/*
 * Turns the ns_advertise_detail layout into a holder of typed view references. Either inflate
 * overload builds the tree and hands its root to bind, which finds each required child by id in a
 * fixed order and only then calls the private constructor. The root must be a ConstraintLayout,
 * and it is kept both as the private root returned by getRoot and as the public contentView. A
 * null lookup makes bind throw a NullPointerException naming the first id it could not find, so no
 * partly filled holder is returned.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsAdvertiseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView advertiseDetailContent;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivRightTopButton;

  @NonNull
  public final ImageView ivShareButton;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ImageView nsAdvertiseBackIv;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRightTopButton;

  @NonNull
  public final ProgressBar webProgressbar;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private NsAdvertiseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView advertiseDetailContent, @NonNull ConstraintLayout contentView,
      @NonNull ImageView ivRightTopButton, @NonNull ImageView ivShareButton,
      @NonNull FrameLayout mainContent, @NonNull ImageView nsAdvertiseBackIv,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView title,
      @NonNull TextView tvRightTopButton, @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.advertiseDetailContent = advertiseDetailContent;
    this.contentView = contentView;
    this.ivRightTopButton = ivRightTopButton;
    this.ivShareButton = ivShareButton;
    this.mainContent = mainContent;
    this.nsAdvertiseBackIv = nsAdvertiseBackIv;
    this.rlTitlebar = rlTitlebar;
    this.title = title;
    this.tvRightTopButton = tvRightTopButton;
    this.webProgressbar = webProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAdvertiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAdvertiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets matching layout params, and attaching is done by
    // hand below; attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.ns_advertise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAdvertiseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw after it, and the return
    // inside is the only normal exit.
    missingId: {
      id = R.id.advertiseDetailContent;
      WebView advertiseDetailContent = rootView.findViewById(R.id.advertiseDetailContent);
      if (advertiseDetailContent == null) {
        break missingId;
      }

      // contentView is the root itself, cast rather than searched for, so no id is recorded for
      // it; a root of another type fails here with a ClassCastException instead of the
      // missing-view message.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.ivRightTopButton;
      ImageView ivRightTopButton = rootView.findViewById(R.id.ivRightTopButton);
      if (ivRightTopButton == null) {
        break missingId;
      }

      id = R.id.iv_share_button;
      ImageView ivShareButton = rootView.findViewById(R.id.iv_share_button);
      if (ivShareButton == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.ns_advertise_back_iv;
      ImageView nsAdvertiseBackIv = rootView.findViewById(R.id.ns_advertise_back_iv);
      if (nsAdvertiseBackIv == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(R.id.rl_titlebar);
      if (rlTitlebar == null) {
        break missingId;
      }

      // The title id is taken from another package's R class rather than the app's own, but the
      // search is still confined to this root's subtree.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(com.therouter.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvRightTopButton;
      TextView tvRightTopButton = rootView.findViewById(R.id.tvRightTopButton);
      if (tvRightTopButton == null) {
        break missingId;
      }

      id = R.id.web_progressbar;
      ProgressBar webProgressbar = rootView.findViewById(R.id.web_progressbar);
      if (webProgressbar == null) {
        break missingId;
      }

      return new NsAdvertiseDetailBinding((ConstraintLayout) rootView, advertiseDetailContent,
          contentView, ivRightTopButton, ivShareButton, mainContent, nsAdvertiseBackIv, rlTitlebar,
          title, tvRightTopButton, webProgressbar);
    }
    // id holds whatever was assigned just before the break. If ivRightTopButton and title were
    // both absent, the check at ivRightTopButton breaks first, so only its name, in
    // package:type/entry form, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
