/*
 * Binds the item_appointment_method layout, giving typed access to its ConstraintLayout root, an
 * ad image, a CustomProgressBar, a RoundFrameLayout background and a content text view. Both
 * inflate methods inflate the layout detached and pass the root to bind, attaching it by hand
 * first when asked. bind reuses the root as consParent and then looks up four children in a fixed
 * order. Three of those ids come from the app's R and one from another package's R class. The
 * first child not found aborts the bind with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CustomProgressBar;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class ItemAppointmentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as the root, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final CustomProgressBar progress;

  @NonNull
  public final RoundFrameLayout rtBg;

  @NonNull
  public final TextView tvContent;

  private ItemAppointmentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consParent, @NonNull ImageView ivAd,
      @NonNull CustomProgressBar progress, @NonNull RoundFrameLayout rtBg,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.consParent = consParent;
    this.ivAd = ivAd;
    this.progress = progress;
    this.rtBg = rtBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appointment_method, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView runs unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even if every child id is present.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      // The order is iv_ad, progress, rt_bg, tv_content. If both progress and rt_bg are missing,
      // only progress is named, because the first miss ends the block.
      id = R.id.iv_ad;
      ImageView ivAd = (ImageView) rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = (CustomProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rt_bg;
      RoundFrameLayout rtBg = (RoundFrameLayout) rootView.findViewById(id);
      if (rtBg == null) {
        break missingId;
      }

      // This id comes from com.zalvotia.ttad.video.R, not from the app's R. The layout's
      // tv_content must resolve to that same value, or the lookup returns null and bind throws.
      id = com.zalvotia.ttad.video.R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and consParent, so getRoot() and consParent are the
      // same object.
      return new ItemAppointmentMethodBinding((ConstraintLayout) rootView, consParent, ivAd,
          progress, rtBg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
