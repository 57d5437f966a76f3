/*
 * Binds R.layout.view_live_red_packet to an ImageView, a RoundRectProgressLayout and two TextViews
 * under a root ConstraintLayout. Its IDs mix camelCase names with one snake_case name. inflate
 * builds the tree, and bind resolves the four children in field order, throwing on the first one
 * missing. The resulting binding only holds references and adds no behaviour of its own.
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
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout;

public final class ViewLiveRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveRedPacket;

  /**
   * Resolved from R.id.liveRebPacketLayout; the field name follows that ID's spelling.
   */
  @NonNull
  public final RoundRectProgressLayout liveRebPacketLayout;

  @NonNull
  public final TextView tvRedPacketTime;

  /**
   * Resolved from R.id.tv_redpacket_count, the only snake_case ID in this binding.
   */
  @NonNull
  public final TextView tvRedpacketCount;

  private ViewLiveRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveRedPacket,
      @NonNull RoundRectProgressLayout liveRebPacketLayout, @NonNull TextView tvRedPacketTime,
      @NonNull TextView tvRedpacketCount) {
    this.rootView = rootView;
    this.ivLiveRedPacket = ivLiveRedPacket;
    this.liveRebPacketLayout = liveRebPacketLayout;
    this.tvRedPacketTime = tvRedPacketTime;
    this.tvRedpacketCount = tvRedpacketCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. Attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRedPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLiveRedPacket;
      ImageView ivLiveRedPacket = rootView.findViewById(id);
      if (ivLiveRedPacket == null) {
        break missingId;
      }

      id = R.id.liveRebPacketLayout;
      RoundRectProgressLayout liveRebPacketLayout = rootView.findViewById(id);
      if (liveRebPacketLayout == null) {
        break missingId;
      }

      id = R.id.tvRedPacketTime;
      TextView tvRedPacketTime = rootView.findViewById(id);
      if (tvRedPacketTime == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_count;
      TextView tvRedpacketCount = rootView.findViewById(id);
      if (tvRedpacketCount == null) {
        break missingId;
      }

      return new ViewLiveRedPacketBinding((ConstraintLayout) rootView, ivLiveRedPacket,
          liveRebPacketLayout, tvRedPacketTime, tvRedpacketCount);
    }
    // id still holds whichever lookup failed. For example, with tvRedPacketTime absent, the
    // message names that resource, and tv_redpacket_count is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
