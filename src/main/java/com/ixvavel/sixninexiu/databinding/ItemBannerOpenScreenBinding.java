/*
 * Binds the open-screen banner item, a ConstraintLayout root holding a rounded cover image, a
 * status icon, a rounded status label and a status text. inflate creates the
 * item_banner_open_screen tree and hands it to bind. bind runs four id lookups in order and throws
 * on the first view not found. The fields are final and set once, so a binding always reflects the
 * one view tree it was built from.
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
import com.ixvavel.sixninexiu.view.RoundImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemBannerOpenScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A RoundTextView, so the lookup result is cast to that type rather than to a plain TextView.
   */
  @NonNull
  public final RoundTextView tvStatus;

  @NonNull
  public final TextView tvStatusText;

  private ItemBannerOpenScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivStatus,
      @NonNull RoundTextView tvStatus, @NonNull TextView tvStatusText) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerOpenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerOpenScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens in the check below.
    View root = inflater.inflate(R.layout.item_banner_open_screen, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works only on a ConstraintLayout root, since the constructor call casts rootView to that type.
   */
  @NonNull
  public static ItemBannerOpenScreenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // id always holds the lookup in progress, so after a break it names the first missing view.
    // Later views are not checked.
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = (RoundImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RoundTextView tvStatus = (RoundTextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView tvStatusText = (TextView) rootView.findViewById(id);
      if (tvStatusText == null) {
        break missingId;
      }

      // Reached only after all four views were found.
      return new ItemBannerOpenScreenBinding((ConstraintLayout) rootView, ivCover, ivStatus,
          tvStatus, tvStatusText);
    }
    // Looks up the resource name of the failing id so the message identifies the layout entry
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
