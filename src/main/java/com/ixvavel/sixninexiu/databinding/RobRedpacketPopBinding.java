/*
 * Holds typed references to the views of the rob_redpacket_pop layout, so callers can reach them
 * without their own lookups. A caller gets an instance from one of the inflate overloads, which
 * build the view tree and hand it to bind. A caller can also call bind directly on a tree inflated
 * elsewhere. bind looks up seven child views by id in a fixed order and throws if any is absent,
 * so a constructed binding always has every field set. The root is cast to LinearLayout and is
 * returned by getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RobRedpacketPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView llBtnType;

  @NonNull
  public final LinearLayout llBtnTypeBg;

  @NonNull
  public final ImageView redDelet;

  @NonNull
  public final TextView tvRobRedPacketContent;

  @NonNull
  public final TextView tvRobRedPacketDes;

  @NonNull
  public final TextView tvRobRedPacketTitle;

  @NonNull
  public final ImageView yidunIco;

  private RobRedpacketPopBinding(@NonNull LinearLayout rootView, @NonNull TextView llBtnType,
      @NonNull LinearLayout llBtnTypeBg, @NonNull ImageView redDelet,
      @NonNull TextView tvRobRedPacketContent, @NonNull TextView tvRobRedPacketDes,
      @NonNull TextView tvRobRedPacketTitle, @NonNull ImageView yidunIco) {
    this.rootView = rootView;
    this.llBtnType = llBtnType;
    this.llBtnTypeBg = llBtnTypeBg;
    this.redDelet = redDelet;
    this.tvRobRedPacketContent = tvRobRedPacketContent;
    this.tvRobRedPacketDes = tvRobRedPacketDes;
    this.tvRobRedPacketTitle = tvRobRedPacketTitle;
    this.yidunIco = yidunIco;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobRedpacketPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobRedpacketPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving the attach step to the code below. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.rob_redpacket_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobRedpacketPopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_btn_type;
      TextView llBtnType = rootView.findViewById(id);
      // The checks run in field order. So if ll_btn_type and ll_btn_type_bg are found and
      // red_delet is absent, id still holds R.id.red_delet at the break, and that name is the one
      // reported.
      if (llBtnType == null) {
        break missingId;
      }

      id = R.id.ll_btn_type_bg;
      LinearLayout llBtnTypeBg = rootView.findViewById(id);
      if (llBtnTypeBg == null) {
        break missingId;
      }

      id = R.id.red_delet;
      ImageView redDelet = rootView.findViewById(id);
      if (redDelet == null) {
        break missingId;
      }

      id = R.id.tv_rob_redPacket_content;
      TextView tvRobRedPacketContent = rootView.findViewById(id);
      if (tvRobRedPacketContent == null) {
        break missingId;
      }

      id = R.id.tv_rob_redPacket_des;
      TextView tvRobRedPacketDes = rootView.findViewById(id);
      if (tvRobRedPacketDes == null) {
        break missingId;
      }

      id = R.id.tv_rob_redPacket_title;
      TextView tvRobRedPacketTitle = rootView.findViewById(id);
      if (tvRobRedPacketTitle == null) {
        break missingId;
      }

      id = R.id.yidun_ico;
      ImageView yidunIco = rootView.findViewById(id);
      if (yidunIco == null) {
        break missingId;
      }

      return new RobRedpacketPopBinding((LinearLayout) rootView, llBtnType, llBtnTypeBg, redDelet,
          tvRobRedPacketContent, tvRobRedPacketDes, tvRobRedPacketTitle, yidunIco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
