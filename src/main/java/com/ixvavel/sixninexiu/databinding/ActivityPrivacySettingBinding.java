/*
 * Binds the activity_privacy_setting layout, a LinearLayout root holding three CheckBoxes, an
 * ImageView toggle, two rows, a permission list and two TextViews. inflate builds the hierarchy
 * and calls bind, which finds the nine children by ID in a fixed order. It returns a fully
 * populated instance, or throws naming the first ID it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.recycler.NSBaseRecyclerView;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFriendChat;

  /**
   * Typed as ImageView, unlike the CheckBox fields beside it, so it has no checked state of its
   * own.
   */
  @NonNull
  public final ImageView cbLiveEnterRoomAddres;

  @NonNull
  public final CheckBox cbNearLive;

  @NonNull
  public final CheckBox cbRecommend;

  @NonNull
  public final LinearLayout layoutEnterRoomAddress;

  @NonNull
  public final LinearLayout llRecommend;

  /**
   * List of permissions, typed as the project's NSBaseRecyclerView.
   */
  @NonNull
  public final NSBaseRecyclerView rvPermission;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvSeePrivacyAgreement;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFriendChat, @NonNull ImageView cbLiveEnterRoomAddres,
      @NonNull CheckBox cbNearLive, @NonNull CheckBox cbRecommend,
      @NonNull LinearLayout layoutEnterRoomAddress, @NonNull LinearLayout llRecommend,
      @NonNull NSBaseRecyclerView rvPermission, @NonNull TextView tv11,
      @NonNull TextView tvSeePrivacyAgreement) {
    this.rootView = rootView;
    this.cbFriendChat = cbFriendChat;
    this.cbLiveEnterRoomAddres = cbLiveEnterRoomAddres;
    this.cbNearLive = cbNearLive;
    this.cbRecommend = cbRecommend;
    this.layoutEnterRoomAddress = layoutEnterRoomAddress;
    this.llRecommend = llRecommend;
    this.rvPermission = rvPermission;
    this.tv11 = tv11;
    this.tvSeePrivacyAgreement = tvSeePrivacyAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's own root view; a non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path with id still set to the missing view's ID;
    // reaching the return means all nine were found.
    missingId: {
      id = R.id.cb_friend_chat;
      CheckBox cbFriendChat = rootView.findViewById(id);
      if (cbFriendChat == null) {
        break missingId;
      }

      id = R.id.cb_live_enter_room_addres;
      // The found view is cast to ImageView on assignment, so the layout must declare this ID on
      // an ImageView or a subclass, or a ClassCastException results.
      ImageView cbLiveEnterRoomAddres = rootView.findViewById(id);
      if (cbLiveEnterRoomAddres == null) {
        break missingId;
      }

      id = R.id.cb_near_live;
      CheckBox cbNearLive = rootView.findViewById(id);
      if (cbNearLive == null) {
        break missingId;
      }

      id = R.id.cb_recommend;
      CheckBox cbRecommend = rootView.findViewById(id);
      if (cbRecommend == null) {
        break missingId;
      }

      id = R.id.layout_enter_room_address;
      LinearLayout layoutEnterRoomAddress = rootView.findViewById(id);
      if (layoutEnterRoomAddress == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = rootView.findViewById(id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.rv_permission;
      NSBaseRecyclerView rvPermission = rootView.findViewById(id);
      if (rvPermission == null) {
        break missingId;
      }

      // The resource entry is tv_1_1, while the field name drops the underscores.
      id = R.id.tv_1_1;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_see_privacy_agreement;
      TextView tvSeePrivacyAgreement = rootView.findViewById(id);
      if (tvSeePrivacyAgreement == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, cbFriendChat,
          cbLiveEnterRoomAddres, cbNearLive, cbRecommend, layoutEnterRoomAddress, llRecommend,
          rvPermission, tv11, tvSeePrivacyAgreement);
    }
    // Only the first missing view in lookup order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
