/*
 * Binds notify_peimission_layout, a LinearLayout root holding five check boxes, five linear
 * layouts, a constraint layout, an image view, two text views and an included title bar. bind
 * resolves each ID in the same order the fields are declared and wraps the included title bar in
 * its own TitleTabBarBinding. It returns one binding with all fifteen references. The inflate
 * methods create the tree and hand it to bind, so both routes run the same checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NotifyPeimissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox attentionNotifyCheckBox;

  @NonNull
  public final LinearLayout attentionNotifyLayout;

  @NonNull
  public final CheckBox friendsNoticeBtn;

  @NonNull
  public final ConstraintLayout lateNightPush;

  @NonNull
  public final CheckBox lateNightPushCb;

  @NonNull
  public final ImageView lateNightQuiteInfo;

  @NonNull
  public final LinearLayout llAcceptSetting;

  @NonNull
  public final LinearLayout llFriendsNotice;

  @NonNull
  public final LinearLayout llVoiceSetting;

  @NonNull
  public final LinearLayout lyStartRemind;

  @NonNull
  public final CheckBox msgAcceptCb;

  @NonNull
  public final CheckBox msgVoiceCb;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the title bar's children
   * through it; it is the only field not typed as a widget.
   */
  @NonNull
  public final TitleTabBarBinding notifySettingTitleLayout;

  @NonNull
  public final TextView pushTv;

  @NonNull
  public final TextView quiteTimeTv;

  private NotifyPeimissionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox attentionNotifyCheckBox, @NonNull LinearLayout attentionNotifyLayout,
      @NonNull CheckBox friendsNoticeBtn, @NonNull ConstraintLayout lateNightPush,
      @NonNull CheckBox lateNightPushCb, @NonNull ImageView lateNightQuiteInfo,
      @NonNull LinearLayout llAcceptSetting, @NonNull LinearLayout llFriendsNotice,
      @NonNull LinearLayout llVoiceSetting, @NonNull LinearLayout lyStartRemind,
      @NonNull CheckBox msgAcceptCb, @NonNull CheckBox msgVoiceCb,
      @NonNull TitleTabBarBinding notifySettingTitleLayout, @NonNull TextView pushTv,
      @NonNull TextView quiteTimeTv) {
    this.rootView = rootView;
    this.attentionNotifyCheckBox = attentionNotifyCheckBox;
    this.attentionNotifyLayout = attentionNotifyLayout;
    this.friendsNoticeBtn = friendsNoticeBtn;
    this.lateNightPush = lateNightPush;
    this.lateNightPushCb = lateNightPushCb;
    this.lateNightQuiteInfo = lateNightQuiteInfo;
    this.llAcceptSetting = llAcceptSetting;
    this.llFriendsNotice = llFriendsNotice;
    this.llVoiceSetting = llVoiceSetting;
    this.lyStartRemind = lyStartRemind;
    this.msgAcceptCb = msgAcceptCb;
    this.msgVoiceCb = msgVoiceCb;
    this.notifySettingTitleLayout = notifySettingTitleLayout;
    this.pushTv = pushTv;
    this.quiteTimeTv = quiteTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPeimissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyPeimissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; when attachToParent is true the view is added
    // explicitly below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notify_peimission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyPeimissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the fifteen lookups, so the message after a break names the
    // view that failed. For example, a layout missing only pushTv gets past the title bar and
    // reports pushTv.
    missingId: {
      id = R.id.attentionNotifyCheckBox;
      CheckBox attentionNotifyCheckBox = rootView.findViewById(id);
      if (attentionNotifyCheckBox == null) {
        break missingId;
      }

      id = R.id.attentionNotifyLayout;
      LinearLayout attentionNotifyLayout = rootView.findViewById(id);
      if (attentionNotifyLayout == null) {
        break missingId;
      }

      id = R.id.friends_notice_btn;
      CheckBox friendsNoticeBtn = rootView.findViewById(id);
      if (friendsNoticeBtn == null) {
        break missingId;
      }

      id = R.id.lateNightPush;
      ConstraintLayout lateNightPush = rootView.findViewById(id);
      if (lateNightPush == null) {
        break missingId;
      }

      id = R.id.lateNightPushCb;
      CheckBox lateNightPushCb = rootView.findViewById(id);
      if (lateNightPushCb == null) {
        break missingId;
      }

      id = R.id.late_night_quite_info;
      ImageView lateNightQuiteInfo = rootView.findViewById(id);
      if (lateNightQuiteInfo == null) {
        break missingId;
      }

      id = R.id.ll_accept_setting;
      LinearLayout llAcceptSetting = rootView.findViewById(id);
      if (llAcceptSetting == null) {
        break missingId;
      }

      id = R.id.ll_friends_notice;
      LinearLayout llFriendsNotice = rootView.findViewById(id);
      if (llFriendsNotice == null) {
        break missingId;
      }

      id = R.id.ll_voice_setting;
      LinearLayout llVoiceSetting = rootView.findViewById(id);
      if (llVoiceSetting == null) {
        break missingId;
      }

      id = R.id.ly_start_remind;
      LinearLayout lyStartRemind = rootView.findViewById(id);
      if (lyStartRemind == null) {
        break missingId;
      }

      id = R.id.msg_accept_cb;
      CheckBox msgAcceptCb = rootView.findViewById(id);
      if (msgAcceptCb == null) {
        break missingId;
      }

      id = R.id.msg_voice_cb;
      CheckBox msgVoiceCb = rootView.findViewById(id);
      if (msgVoiceCb == null) {
        break missingId;
      }

      id = R.id.notify_setting_title_layout;
      // Looked up as a plain View because its children are resolved by TitleTabBarBinding.bind,
      // not here.
      View notifySettingTitleLayout = rootView.findViewById(id);
      if (notifySettingTitleLayout == null) {
        break missingId;
      }
      // Runs only after the included root is found and before pushTv and quiteTimeTv are looked
      // up. Whatever TitleTabBarBinding.bind throws propagates from this call without passing
      // through the missing-ID message below.
      TitleTabBarBinding binding_notifySettingTitleLayout = TitleTabBarBinding.bind(notifySettingTitleLayout);

      id = R.id.pushTv;
      TextView pushTv = rootView.findViewById(id);
      if (pushTv == null) {
        break missingId;
      }

      id = R.id.quiteTimeTv;
      TextView quiteTimeTv = rootView.findViewById(id);
      if (quiteTimeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds, so a root of
      // another type fails here with ClassCastException.
      return new NotifyPeimissionLayoutBinding((LinearLayout) rootView, attentionNotifyCheckBox,
          attentionNotifyLayout, friendsNoticeBtn, lateNightPush, lateNightPushCb,
          lateNightQuiteInfo, llAcceptSetting, llFriendsNotice, llVoiceSetting, lyStartRemind,
          msgAcceptCb, msgVoiceCb, binding_notifySettingTitleLayout, pushTv, quiteTimeTv);
    }
    // id is the last ID assigned before the break, turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
