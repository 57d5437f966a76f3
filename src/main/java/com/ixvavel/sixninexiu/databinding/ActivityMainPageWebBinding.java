/*
 * Binds the main web page screen: a ConstraintLayout root holding a loading group with progress
 * bar and text, a close icon, an SVGA animation view, a plain view and a WebView. Either inflate
 * overload hands the root to bind, which treats the root itself as contentContainer and then
 * checks seven child views in order, throwing on the first one it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The constructor is private, so a binding exists only after bind has found every required view.
 */
public final class ActivityMainPageWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Group loadView;

  @NonNull
  public final ProgressBar loadingImg;

  @NonNull
  public final TextView loadingTx;

  @NonNull
  public final ImageView mainDialogCloseIv;

  @NonNull
  public final SVGAImageView mainPageSvgImage;

  @NonNull
  public final View viewSvgCommit;

  @NonNull
  public final WebView webView;

  private ActivityMainPageWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull Group loadView,
      @NonNull ProgressBar loadingImg, @NonNull TextView loadingTx,
      @NonNull ImageView mainDialogCloseIv, @NonNull SVGAImageView mainPageSvgImage,
      @NonNull View viewSvgCommit, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.loadView = loadView;
    this.loadingImg = loadingImg;
    this.loadingTx = loadingTx;
    this.mainDialogCloseIv = mainDialogCloseIv;
    this.mainPageSvgImage = mainPageSvgImage;
    this.viewSvgCommit = viewSvgCommit;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attachment is done by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_page_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws a ClassCastException
      // before any missing-view check is made.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.loadView;
      // The Group lets the loading progress bar and text be shown or hidden together through one
      // visibility change.
      Group loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ProgressBar loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_tx;
      TextView loadingTx = rootView.findViewById(id);
      if (loadingTx == null) {
        break missingId;
      }

      id = R.id.mainDialogCloseIv;
      ImageView mainDialogCloseIv = rootView.findViewById(id);
      if (mainDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.mainPageSvgImage;
      // The animation view is bound as an SVGAImageView from the svgaplayer library; the layout
      // must declare it with that type or a subclass.
      SVGAImageView mainPageSvgImage = rootView.findViewById(id);
      if (mainPageSvgImage == null) {
        break missingId;
      }

      id = R.id.viewSvgCommit;
      // viewSvgCommit is kept as a plain View, so callers get only View methods without casting.
      View viewSvgCommit = rootView.findViewById(id);
      if (viewSvgCommit == null) {
        break missingId;
      }

      // The webView id comes from the com.zalvotia.oaid R class, unlike the other ids, which use
      // the app's R.
      id = com.zalvotia.oaid.R.id.webView;
      // The lookup matches only if that constant equals the id the layout assigned to its WebView;
      // otherwise it returns null and the error names this id.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, which cannot fail once the cast for
      // contentContainer has succeeded.
      return new ActivityMainPageWebBinding((ConstraintLayout) rootView, contentContainer, loadView,
          loadingImg, loadingTx, mainDialogCloseIv, mainPageSvgImage, viewSvgCommit, webView);
    }
    // Reports the first absent view by its full resource name, e.g. a layout lacking viewSvgCommit
    // names that id even if webView is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
