/*
 * Binds fragment_open_screen_image, a ConstraintLayout screen with a banner, an ImageView, a hint
 * text, two RoundTextView buttons and a constraint Group. bind looks up all six children in a
 * fixed order. It stops at the first missing one and names it in a NullPointerException, and only
 * when all are found does it build the binding around the root. Both inflate overloads inflate the
 * layout and funnel into bind, so both creation routes run the same checks.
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
import com.youth.banner.Banner;

public final class FragmentOpenScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerOpenScreen;

  /**
   * gpEmpty is a Group helper rather than a container; setting its visibility applies to the views
   * it references inside the ConstraintLayout.
   */
  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RoundTextView tvLookAll;

  @NonNull
  public final RoundTextView tvUpdateImage;

  private FragmentOpenScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerOpenScreen, @NonNull Group gpEmpty, @NonNull ImageView ivDefault,
      @NonNull TextView tvHint, @NonNull RoundTextView tvLookAll,
      @NonNull RoundTextView tvUpdateImage) {
    this.rootView = rootView;
    this.bannerOpenScreen = bannerOpenScreen;
    this.gpEmpty = gpEmpty;
    this.ivDefault = ivDefault;
    this.tvHint = tvHint;
    this.tvLookAll = tvLookAll;
    this.tvUpdateImage = tvUpdateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root's layout attributes from the XML
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_screen_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenScreenImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the missing one.
    int id;
    missingId: {
      // Lookup order decides the error: with banner_open_screen and tv_hint both absent, the
      // message names banner_open_screen and tv_hint is never checked.
      id = R.id.banner_open_screen;
      Banner bannerOpenScreen = (Banner) rootView.findViewById(id);
      if (bannerOpenScreen == null) {
        break missingId;
      }

      id = R.id.gpEmpty;
      Group gpEmpty = (Group) rootView.findViewById(id);
      if (gpEmpty == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from com.zalvotia.ttad.video.R, but the lookup still
      // searches this layout's tree, so a view with that id must be in it.
      id = com.zalvotia.ttad.video.R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_look_all;
      // These two ids must be on RoundTextView instances; a plain TextView there passes the null
      // check but fails the cast.
      RoundTextView tvLookAll = (RoundTextView) rootView.findViewById(id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tv_update_image;
      RoundTextView tvUpdateImage = (RoundTextView) rootView.findViewById(id);
      if (tvUpdateImage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new FragmentOpenScreenImageBinding((ConstraintLayout) rootView, bannerOpenScreen,
          gpEmpty, ivDefault, tvHint, tvLookAll, tvUpdateImage);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
