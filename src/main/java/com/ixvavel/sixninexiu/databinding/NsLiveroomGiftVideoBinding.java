/*
 * Wraps the ns_liveroom_gift_video layout, a RelativeLayout root holding a LiveRoomGiftView and an
 * SVGAImageView, both exposed as fields. inflate loads the layout and passes the root to bind,
 * which looks both views up by id in that order. Binding stops at the first absent view, so both
 * fields are non-null on any built instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView;
import com.opensource.svgaplayer.SVGAImageView;

public final class NsLiveroomGiftVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveRoomGiftView mbliveVideoGiftAnim;

  /**
   * The SVGA animation view. bind looks it up only after mbliveVideoGiftAnim has been found.
   */
  @NonNull
  public final SVGAImageView nsSvg;

  private NsLiveroomGiftVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveRoomGiftView mbliveVideoGiftAnim, @NonNull SVGAImageView nsSvg) {
    this.rootView = rootView;
    this.mbliveVideoGiftAnim = mbliveVideoGiftAnim;
    this.nsSvg = nsSvg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveroomGiftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveroomGiftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at inflation. addView below runs only when
    // attachToParent is true and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.ns_liveroom_gift_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveroomGiftVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mblive_video_gift_anim;
      LiveRoomGiftView mbliveVideoGiftAnim = rootView.findViewById(id);
      if (mbliveVideoGiftAnim == null) {
        break missingId;
      }

      id = R.id.ns_svg;
      SVGAImageView nsSvg = rootView.findViewById(id);
      if (nsSvg == null) {
        break missingId;
      }

      // Both lookups succeeded here. The root must be a RelativeLayout for the cast.
      return new NsLiveroomGiftVideoBinding((RelativeLayout) rootView, mbliveVideoGiftAnim, nsSvg);
    }
    // id names whichever lookup failed. If the gift view is present but ns_svg is not, id was
    // reassigned to R.id.ns_svg before the break, so the message names ns_svg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
