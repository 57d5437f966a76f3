/*
 * Binds a ConstraintLayout dialog-style screen, exposing an image, a loading group with its
 * progress bar and text, a close icon, an SVGA animation view and a plain marker view. Both
 * inflate forms end in bind, which takes the root itself as contentContainer and then looks up six
 * child views in order, throwing on the first absent one. The imported R belongs to another
 * package, so app resources are named in full throughout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * All view fields are final and set once by the private constructor, so an instance always
 * reflects one bound layout.
 */
public final class ActivityMainInsertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Group loadView;

  @NonNull
  public final ProgressBar loadingImg;

  @NonNull
  public final TextView loadingTx;

  @NonNull
  public final ImageView mainDialogCloseIv;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final View viewLoc;

  private ActivityMainInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView imageView,
      @NonNull Group loadView, @NonNull ProgressBar loadingImg, @NonNull TextView loadingTx,
      @NonNull ImageView mainDialogCloseIv, @NonNull SVGAImageView svgaView,
      @NonNull View viewLoc) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
    this.loadView = loadView;
    this.loadingImg = loadingImg;
    this.loadingTx = loadingTx;
    this.mainDialogCloseIv = mainDialogCloseIv;
    this.svgaView = svgaView;
    this.viewLoc = viewLoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R by its full name, because the plain R imported in this
    // file belongs to another package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.activity_main_insert, parent, false);
    // Attaching happens here rather than inside the inflater; a true attachToParent with a null
    // parent cannot be honored.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainInsertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with a ClassCastException, not with the missing-view message.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // This id is read from the imported com.zalvotia.ttad.video R class. Every other id here
      // uses the app's R.
      id = R.id.imageView;
      // findViewById matches on the integer alone, so this lookup succeeds only if that constant
      // equals the id the layout gave the image view.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.loadView;
      // Group is the ConstraintLayout helper that controls the visibility of the views it
      // references, so loadView can show or hide the loading views together.
      Group loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.loading_img;
      ProgressBar loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.loading_tx;
      TextView loadingTx = rootView.findViewById(id);
      if (loadingTx == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.mainDialogCloseIv;
      ImageView mainDialogCloseIv = rootView.findViewById(id);
      if (mainDialogCloseIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.svgaView;
      // SVGAImageView comes from the svgaplayer library and is looked up the same way as the
      // platform views.
      SVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.view_loc;
      // view_loc is bound as a plain View, so no widget-specific methods are available on it
      // without a cast.
      View viewLoc = rootView.findViewById(id);
      if (viewLoc == null) {
        break missingId;
      }

      // The root is cast again for the root field; the first cast has already confirmed the type,
      // so this cast cannot fail.
      return new ActivityMainInsertBinding((ConstraintLayout) rootView, contentContainer, imageView,
          loadView, loadingImg, loadingTx, mainDialogCloseIv, svgaView, viewLoc);
    }
    // The id of the first failed lookup is resolved to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
