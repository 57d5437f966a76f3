/*
 * Binds the activity_privacy_webview layout, a ConstraintLayout root holding a back button, a
 * title bar, a title TextView and a WebView. IDs and the layout come from two different R classes.
 * inflate inflates the layout and calls bind, which resolves the four children in order and throws
 * naming the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ActivityPrivacyWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView urlTitle;

  @NonNull
  public final WebView webView;

  private ActivityPrivacyWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageButton leftBtn, @NonNull RelativeLayout rlTitlebar,
      @NonNull TextView urlTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.rlTitlebar = rlTitlebar;
    this.urlTitle = urlTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified com.ixvavel.sixninexiu.R for the layout, because the imported R is
    // com.zalvotia.oaid.R.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.activity_privacy_webview, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyWebviewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first missing view, whichever R
    // class that ID came from.
    int id;
    missingId: {
      // These IDs come from com.ixvavel.sixninexiu.R. Only the webView ID below comes from the
      // imported R.
      id = com.ixvavel.sixninexiu.R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.url_title;
      TextView urlTitle = rootView.findViewById(id);
      if (urlTitle == null) {
        break missingId;
      }

      // This ID is taken from the imported com.zalvotia.oaid.R, so changing that import changes
      // which ID is searched.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyWebviewBinding((ConstraintLayout) rootView, leftBtn, rlTitlebar,
          urlTitle, webView);
    }
    // The name is resolved through rootView's resources, so the message depends on that lookup for
    // whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
