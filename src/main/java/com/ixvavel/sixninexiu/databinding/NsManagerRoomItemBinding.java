/*
 * Binds a manager room list item with a LinearLayout root. inflate builds the layout and passes
 * its root to bind, which resolves ten child views by id and holds them in final fields. Every
 * lookup must succeed before the constructor runs, so a returned binding never holds a null view.
 * The order of the lookups decides which id is reported when several are absent, because the first
 * miss ends the search.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsManagerRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNum;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final ImageView anthorLevel;

  /**
   * Found by id under the root. The layout's view with this id must be a ConstraintLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contextLayout;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final TextView nsLiveSubscribeBtn;

  @NonNull
  public final ImageView nsManagrRoomAvatar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvCancelManager;

  private NsManagerRoomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNum,
      @NonNull TextView anchorName, @NonNull ImageView anthorLevel,
      @NonNull ConstraintLayout contextLayout, @NonNull LinearLayout llAnchorInfo,
      @NonNull LinearLayout llOnline, @NonNull TextView nsLiveSubscribeBtn,
      @NonNull ImageView nsManagrRoomAvatar, @NonNull TextView startTime,
      @NonNull TextView tvCancelManager) {
    this.rootView = rootView;
    this.accountNum = accountNum;
    this.anchorName = anchorName;
    this.anthorLevel = anthorLevel;
    this.contextLayout = contextLayout;
    this.llAnchorInfo = llAnchorInfo;
    this.llOnline = llOnline;
    this.nsLiveSubscribeBtn = nsLiveSubscribeBtn;
    this.nsManagrRoomAvatar = nsManagrRoomAvatar;
    this.startTime = startTime;
    this.tvCancelManager = tvCancelManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsManagerRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and is shown only after a caller adds it to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsManagerRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens in the
    // next step, when requested.
    View root = inflater.inflate(R.layout.ns_manager_room_item, parent, false);
    // Calling with attachToParent true and a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsManagerRoomItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup skip the constructor call and jump straight to the
    // error code, with id still naming the view that was not found.
    missingId: {
      id = R.id.account_num;
      TextView accountNum = rootView.findViewById(id);
      if (accountNum == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.anthor_level;
      ImageView anthorLevel = rootView.findViewById(id);
      if (anthorLevel == null) {
        break missingId;
      }

      id = R.id.context_layout;
      ConstraintLayout contextLayout = rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = rootView.findViewById(id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = rootView.findViewById(id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.ns_live_subscribe_btn;
      TextView nsLiveSubscribeBtn = rootView.findViewById(id);
      if (nsLiveSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.ns_managr_room_avatar;
      ImageView nsManagrRoomAvatar = rootView.findViewById(id);
      if (nsManagrRoomAvatar == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel_manager;
      TextView tvCancelManager = rootView.findViewById(id);
      if (tvCancelManager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast to LinearLayout throws
      // ClassCastException if bind is given a root of another type.
      return new NsManagerRoomItemBinding((LinearLayout) rootView, accountNum, anchorName,
          anthorLevel, contextLayout, llAnchorInfo, llOnline, nsLiveSubscribeBtn,
          nsManagrRoomAvatar, startTime, tvCancelManager);
    }
    // For example, if ns_live_subscribe_btn is absent but every earlier id exists, id still holds
    // R.id.ns_live_subscribe_btn and the message ends in id/ns_live_subscribe_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
