/*
 * Inflates or wraps the anchor_pic layout, whose root is a LinearLayout, and exposes thirteen
 * child views. Twelve form four groups numbered 1 to 3: anchor_iv ImageViews, anchor_ll
 * RelativeLayouts, ll_secret LinearLayouts and photo_delete_iv_delete_icon ImageViews. The
 * thirteenth is the anchor_lock ImageView. Both inflate overloads hand the inflated root to bind.
 * bind searches the ids group by group and throws with the first missing id's resource name, or
 * else passes all thirteen views and the root to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class AnchorPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anchorIv1;

  @NonNull
  public final ImageView anchorIv2;

  @NonNull
  public final ImageView anchorIv3;

  @NonNull
  public final RelativeLayout anchorLl1;

  @NonNull
  public final RelativeLayout anchorLl2;

  @NonNull
  public final RelativeLayout anchorLl3;

  @NonNull
  public final ImageView anchorLock;

  @NonNull
  public final LinearLayout llSecret1;

  @NonNull
  public final LinearLayout llSecret2;

  @NonNull
  public final LinearLayout llSecret3;

  @NonNull
  public final ImageView photoDeleteIvDeleteIcon1;

  @NonNull
  public final ImageView photoDeleteIvDeleteIcon2;

  @NonNull
  public final ImageView photoDeleteIvDeleteIcon3;

  /**
   * Arguments follow field order, and several share a type, so swapping two same-typed arguments
   * still compiles but binds the wrong views.
   */
  private AnchorPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView anchorIv1,
      @NonNull ImageView anchorIv2, @NonNull ImageView anchorIv3, @NonNull RelativeLayout anchorLl1,
      @NonNull RelativeLayout anchorLl2, @NonNull RelativeLayout anchorLl3,
      @NonNull ImageView anchorLock, @NonNull LinearLayout llSecret1,
      @NonNull LinearLayout llSecret2, @NonNull LinearLayout llSecret3,
      @NonNull ImageView photoDeleteIvDeleteIcon1, @NonNull ImageView photoDeleteIvDeleteIcon2,
      @NonNull ImageView photoDeleteIvDeleteIcon3) {
    this.rootView = rootView;
    this.anchorIv1 = anchorIv1;
    this.anchorIv2 = anchorIv2;
    this.anchorIv3 = anchorIv3;
    this.anchorLl1 = anchorLl1;
    this.anchorLl2 = anchorLl2;
    this.anchorLl3 = anchorLl3;
    this.anchorLock = anchorLock;
    this.llSecret1 = llSecret1;
    this.llSecret2 = llSecret2;
    this.llSecret3 = llSecret3;
    this.photoDeleteIvDeleteIcon1 = photoDeleteIvDeleteIcon1;
    this.photoDeleteIvDeleteIcon2 = photoDeleteIvDeleteIcon2;
    this.photoDeleteIvDeleteIcon3 = photoDeleteIvDeleteIcon3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorPicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unapplied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the anchor_pic root itself; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.anchor_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorPicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. Example: if ll_secret_2 and
      // photo_delete_iv_delete_icon1 are both absent, id holds ll_secret_2 when the block breaks.
      // That is the name in the message, and the delete icons are never searched.
      id = R.id.anchor_iv1;
      ImageView anchorIv1 = rootView.findViewById(R.id.anchor_iv1);
      if (anchorIv1 == null) {
        break missingId;
      }

      id = R.id.anchor_iv2;
      ImageView anchorIv2 = rootView.findViewById(R.id.anchor_iv2);
      if (anchorIv2 == null) {
        break missingId;
      }

      id = R.id.anchor_iv3;
      ImageView anchorIv3 = rootView.findViewById(R.id.anchor_iv3);
      if (anchorIv3 == null) {
        break missingId;
      }

      id = R.id.anchor_ll1;
      RelativeLayout anchorLl1 = rootView.findViewById(R.id.anchor_ll1);
      if (anchorLl1 == null) {
        break missingId;
      }

      id = R.id.anchor_ll2;
      RelativeLayout anchorLl2 = rootView.findViewById(R.id.anchor_ll2);
      if (anchorLl2 == null) {
        break missingId;
      }

      id = R.id.anchor_ll3;
      RelativeLayout anchorLl3 = rootView.findViewById(R.id.anchor_ll3);
      if (anchorLl3 == null) {
        break missingId;
      }

      id = R.id.anchor_lock;
      ImageView anchorLock = rootView.findViewById(R.id.anchor_lock);
      if (anchorLock == null) {
        break missingId;
      }

      // The ll_secret ids carry an underscore before the digit, unlike anchor_iv1 or anchor_ll1;
      // each lookup must use the exact id declared in the layout.
      id = R.id.ll_secret_1;
      LinearLayout llSecret1 = rootView.findViewById(R.id.ll_secret_1);
      if (llSecret1 == null) {
        break missingId;
      }

      id = R.id.ll_secret_2;
      LinearLayout llSecret2 = rootView.findViewById(R.id.ll_secret_2);
      if (llSecret2 == null) {
        break missingId;
      }

      id = R.id.ll_secret_3;
      LinearLayout llSecret3 = rootView.findViewById(R.id.ll_secret_3);
      if (llSecret3 == null) {
        break missingId;
      }

      // The three delete icons are searched last, so their absence is reported only when all ten
      // earlier views are found.
      id = R.id.photo_delete_iv_delete_icon1;
      ImageView photoDeleteIvDeleteIcon1 = rootView.findViewById(R.id.photo_delete_iv_delete_icon1);
      if (photoDeleteIvDeleteIcon1 == null) {
        break missingId;
      }

      id = R.id.photo_delete_iv_delete_icon2;
      ImageView photoDeleteIvDeleteIcon2 = rootView.findViewById(R.id.photo_delete_iv_delete_icon2);
      if (photoDeleteIvDeleteIcon2 == null) {
        break missingId;
      }

      id = R.id.photo_delete_iv_delete_icon3;
      ImageView photoDeleteIvDeleteIcon3 = rootView.findViewById(R.id.photo_delete_iv_delete_icon3);
      if (photoDeleteIvDeleteIcon3 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all thirteen lookups, so a root of another
      // type throws ClassCastException only when every child is present.
      return new AnchorPicBinding((LinearLayout) rootView, anchorIv1, anchorIv2, anchorIv3,
          anchorLl1, anchorLl2, anchorLl3, anchorLock, llSecret1, llSecret2, llSecret3,
          photoDeleteIvDeleteIcon1, photoDeleteIvDeleteIcon2, photoDeleteIvDeleteIcon3);
    }
    // getResourceName turns the int id into a package:type/entry string; it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
