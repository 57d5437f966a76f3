/*
 * Wraps the ns_liveroom_gift_open_box_video layout, a RelativeLayout root whose one required
 * child, a LiveRoomGiftView, is exposed as mbliveVideoGiftAnim. inflate hands the root to bind,
 * which finds that child by id or throws, so the field is non-null once the binding exists. It
 * looks up the same id name as NsLiveroomGiftVideoBinding, but only within this layout's own root.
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

public final class NsLiveroomGiftOpenBoxVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveRoomGiftView mbliveVideoGiftAnim;

  private NsLiveroomGiftOpenBoxVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveRoomGiftView mbliveVideoGiftAnim) {
    this.rootView = rootView;
    this.mbliveVideoGiftAnim = mbliveVideoGiftAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveroomGiftOpenBoxVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveroomGiftOpenBoxVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params. Attaching happens below, and only
    // works with a non-null parent.
    View root = inflater.inflate(R.layout.ns_liveroom_gift_open_box_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveroomGiftOpenBoxVideoBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mblive_video_gift_anim;
      LiveRoomGiftView mbliveVideoGiftAnim = rootView.findViewById(id);
      if (mbliveVideoGiftAnim == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded. The root must be a RelativeLayout for the cast to
      // succeed.
      return new NsLiveroomGiftOpenBoxVideoBinding((RelativeLayout) rootView, mbliveVideoGiftAnim);
    }
    // id still holds mblive_video_gift_anim, the only lookup, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
