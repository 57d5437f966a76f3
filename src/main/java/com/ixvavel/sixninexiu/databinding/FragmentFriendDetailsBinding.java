/*
 * Exposes the views of the fragment_friend_details layout: three TextViews, a RoundLinearLayout
 * and an included header block wrapped in LayoutFriendHeadInfoBinding. The inflate methods build
 * the layout and route it through bind. bind finds each required child in order and binds the
 * header include through its own bind method. On the first missing ID, it throws a
 * NullPointerException built from that ID's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class FragmentFriendDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFriendDetailsDelete;

  @NonNull
  public final TextView btnFriendDetailsRemark;

  @NonNull
  public final TextView btnFriendDetailsReq;

  /**
   * Header include held as its own binding, bound from the view with ID head_info.
   */
  @NonNull
  public final LayoutFriendHeadInfoBinding headInfo;

  @NonNull
  public final RoundLinearLayout lyApplyAddFriendSend;

  private FragmentFriendDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFriendDetailsDelete, @NonNull TextView btnFriendDetailsRemark,
      @NonNull TextView btnFriendDetailsReq, @NonNull LayoutFriendHeadInfoBinding headInfo,
      @NonNull RoundLinearLayout lyApplyAddFriendSend) {
    this.rootView = rootView;
    this.btnFriendDetailsDelete = btnFriendDetailsDelete;
    this.btnFriendDetailsRemark = btnFriendDetailsRemark;
    this.btnFriendDetailsReq = btnFriendDetailsReq;
    this.headInfo = headInfo;
    this.lyApplyAddFriendSend = lyApplyAddFriendSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done manually below, so with attachToParent true
    // a non-null parent is required.
    View root = inflater.inflate(R.layout.fragment_friend_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared, and that order decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.btn_friend_details_delete;
      TextView btnFriendDetailsDelete = rootView.findViewById(R.id.btn_friend_details_delete);
      if (btnFriendDetailsDelete == null) {
        break missingId;
      }

      id = R.id.btn_friend_details_remark;
      TextView btnFriendDetailsRemark = rootView.findViewById(R.id.btn_friend_details_remark);
      if (btnFriendDetailsRemark == null) {
        break missingId;
      }

      id = R.id.btn_friend_details_req;
      TextView btnFriendDetailsReq = rootView.findViewById(R.id.btn_friend_details_req);
      if (btnFriendDetailsReq == null) {
        break missingId;
      }

      id = R.id.head_info;
      View headInfo = rootView.findViewById(R.id.head_info);
      if (headInfo == null) {
        break missingId;
      }
      // The nested bind is called only after the null check, so the include root passed to it is
      // never null.
      LayoutFriendHeadInfoBinding binding_headInfo = LayoutFriendHeadInfoBinding.bind(headInfo);

      id = R.id.ly_apply_add_friend_send;
      RoundLinearLayout lyApplyAddFriendSend = rootView.findViewById(R.id.ly_apply_add_friend_send);
      if (lyApplyAddFriendSend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only fits a layout whose top-level
      // element is a LinearLayout.
      return new FragmentFriendDetailsBinding((LinearLayout) rootView, btnFriendDetailsDelete,
          btnFriendDetailsRemark, btnFriendDetailsReq, binding_headInfo, lyApplyAddFriendSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
