/*
 * Binds the views of the msg_messsagecenter_fragment layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the layout,
 * optionally adds it to a parent, and hands the root to bind; bind can also be called directly on
 * a view that already holds this layout. bind looks up thirty-five child ids in a fixed order and
 * builds the instance through the private constructor only when every lookup succeeds. The first
 * id that does not resolve ends the search and is named in a NullPointerException, so a partly
 * filled binding is never returned.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads end
 * in bind. Every field is final, so a binding points at the same view objects for its whole life.
 */
public final class MsgMesssagecenterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLiveStreamReminder;

  @NonNull
  public final ImageView ivPushLeft;

  @NonNull
  public final BGABanner messageAdBanner;

  @NonNull
  public final RoundAngleFrameLayout messageAdFramelayout;

  @NonNull
  public final ConstraintLayout messagecenterAll;

  @NonNull
  public final ConstraintLayout messagecenterClvInteractivenews;

  @NonNull
  public final ConstraintLayout messagecenterClvSystemnotification;

  @NonNull
  public final FrameLayout messagecenterFvFriends;

  @NonNull
  public final FrameLayout messagecenterFvSetting;

  @NonNull
  public final ImageView messagecenterIvAll;

  @NonNull
  public final ImageView messagecenterIvInteractivenews;

  @NonNull
  public final ImageView messagecenterIvParty;

  @NonNull
  public final ImageView messagecenterIvReportread;

  @NonNull
  public final ImageView messagecenterIvSystemnotification;

  /**
   * The field is typed TextView even though its name carries an Iv prefix. The view with this id
   * must be a TextView or a subclass, because bind assigns the lookup straight to this type.
   */
  @NonNull
  public final TextView messagecenterIvUnreadinteractivenews;

  @NonNull
  public final TextView messagecenterIvUnreadparty;

  @NonNull
  public final ImageView messagecenterIvUnreadsettings;

  @NonNull
  public final TextView messagecenterIvUnreadsystemnotification;

  @NonNull
  public final FrameLayout messagecenterRvContainer;

  /**
   * The field is declared as ImageView even though its name carries a Tv prefix. The declared
   * type, not the name, is what the view in the layout has to match.
   */
  @NonNull
  public final ImageView messagecenterTvClosePush;

  @NonNull
  public final TextView messagecenterTvInteractivenewsContent;

  @NonNull
  public final TextView messagecenterTvInteractivenewsPushtime;

  @NonNull
  public final RoundTextView messagecenterTvOpenpush;

  @NonNull
  public final TextView messagecenterTvSystemnotificationContent;

  @NonNull
  public final TextView messagecenterTvSystemnotificationPushtime;

  @NonNull
  public final TextView messagecenterTvTitle;

  /**
   * The field is a plain View, so bind accepts a view of any class at messagecenter_v_top and
   * checks only that it is present.
   */
  @NonNull
  public final View messagecenterVTop;

  @NonNull
  public final CardView pushCardView;

  @NonNull
  public final TextView tvLiveStreamReminderContent;

  @NonNull
  public final TextView tvLiveStreamReminderTime;

  @NonNull
  public final TextView tvPushInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * The constructor performs no checks of its own. The non-null guarantee on every field comes
   * from bind, which tests each lookup before calling it.
   */
  private MsgMesssagecenterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLiveStreamReminder, @NonNull ImageView ivPushLeft,
      @NonNull BGABanner messageAdBanner, @NonNull RoundAngleFrameLayout messageAdFramelayout,
      @NonNull ConstraintLayout messagecenterAll,
      @NonNull ConstraintLayout messagecenterClvInteractivenews,
      @NonNull ConstraintLayout messagecenterClvSystemnotification,
      @NonNull FrameLayout messagecenterFvFriends, @NonNull FrameLayout messagecenterFvSetting,
      @NonNull ImageView messagecenterIvAll, @NonNull ImageView messagecenterIvInteractivenews,
      @NonNull ImageView messagecenterIvParty, @NonNull ImageView messagecenterIvReportread,
      @NonNull ImageView messagecenterIvSystemnotification,
      @NonNull TextView messagecenterIvUnreadinteractivenews,
      @NonNull TextView messagecenterIvUnreadparty,
      @NonNull ImageView messagecenterIvUnreadsettings,
      @NonNull TextView messagecenterIvUnreadsystemnotification,
      @NonNull FrameLayout messagecenterRvContainer, @NonNull ImageView messagecenterTvClosePush,
      @NonNull TextView messagecenterTvInteractivenewsContent,
      @NonNull TextView messagecenterTvInteractivenewsPushtime,
      @NonNull RoundTextView messagecenterTvOpenpush,
      @NonNull TextView messagecenterTvSystemnotificationContent,
      @NonNull TextView messagecenterTvSystemnotificationPushtime,
      @NonNull TextView messagecenterTvTitle, @NonNull View messagecenterVTop,
      @NonNull CardView pushCardView, @NonNull TextView tvLiveStreamReminderContent,
      @NonNull TextView tvLiveStreamReminderTime, @NonNull TextView tvPushInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4) {
    // Each assignment copies one parameter in the same order as the parameter list. Adding a view
    // means adding a field, a parameter here, a lookup in bind, and an argument in the same
    // position in bind's final call.
    this.rootView = rootView;
    this.consLiveStreamReminder = consLiveStreamReminder;
    this.ivPushLeft = ivPushLeft;
    this.messageAdBanner = messageAdBanner;
    this.messageAdFramelayout = messageAdFramelayout;
    this.messagecenterAll = messagecenterAll;
    this.messagecenterClvInteractivenews = messagecenterClvInteractivenews;
    this.messagecenterClvSystemnotification = messagecenterClvSystemnotification;
    this.messagecenterFvFriends = messagecenterFvFriends;
    this.messagecenterFvSetting = messagecenterFvSetting;
    this.messagecenterIvAll = messagecenterIvAll;
    this.messagecenterIvInteractivenews = messagecenterIvInteractivenews;
    this.messagecenterIvParty = messagecenterIvParty;
    this.messagecenterIvReportread = messagecenterIvReportread;
    this.messagecenterIvSystemnotification = messagecenterIvSystemnotification;
    this.messagecenterIvUnreadinteractivenews = messagecenterIvUnreadinteractivenews;
    this.messagecenterIvUnreadparty = messagecenterIvUnreadparty;
    this.messagecenterIvUnreadsettings = messagecenterIvUnreadsettings;
    this.messagecenterIvUnreadsystemnotification = messagecenterIvUnreadsystemnotification;
    this.messagecenterRvContainer = messagecenterRvContainer;
    this.messagecenterTvClosePush = messagecenterTvClosePush;
    this.messagecenterTvInteractivenewsContent = messagecenterTvInteractivenewsContent;
    this.messagecenterTvInteractivenewsPushtime = messagecenterTvInteractivenewsPushtime;
    this.messagecenterTvOpenpush = messagecenterTvOpenpush;
    this.messagecenterTvSystemnotificationContent = messagecenterTvSystemnotificationContent;
    this.messagecenterTvSystemnotificationPushtime = messagecenterTvSystemnotificationPushtime;
    this.messagecenterTvTitle = messagecenterTvTitle;
    this.messagecenterVTop = messagecenterVTop;
    this.pushCardView = pushCardView;
    this.tvLiveStreamReminderContent = tvLiveStreamReminderContent;
    this.tvLiveStreamReminderTime = tvLiveStreamReminderTime;
    this.tvPushInfo = tvPushInfo;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This satisfies ViewBinding.getRoot with the narrower ConstraintLayout type and returns the
    // exact object that bind received.
    return rootView;
  }

  @NonNull
  public static MsgMesssagecenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's XML layout_ attributes are not applied. The result is also not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgMesssagecenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's layout
    // params from parent while still returning the layout root itself. Any attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.msg_messsagecenter_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgMesssagecenterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, landing on the error
    // path after it. Because the block ends in a return, the code after it is reached only through
    // a break, and at that point id still holds the id that failed.
    missingId: {
      // The lookups run in this order, and only the first missing id is reported. For example, if
      // both iv_push_left and tvTitle4 were absent, the exception would name iv_push_left alone,
      // because the break skips every later check.
      id = R.id.cons_live_stream_reminder;
      ConstraintLayout consLiveStreamReminder = rootView.findViewById(id);
      if (consLiveStreamReminder == null) {
        break missingId;
      }

      id = R.id.iv_push_left;
      ImageView ivPushLeft = rootView.findViewById(id);
      if (ivPushLeft == null) {
        break missingId;
      }

      id = R.id.message_ad_banner;
      // findViewById is generic, so the type of each local decides the cast. A view of the wrong
      // class at an id fails with ClassCastException on the assignment itself, before its null
      // check runs.
      BGABanner messageAdBanner = rootView.findViewById(id);
      if (messageAdBanner == null) {
        break missingId;
      }

      id = R.id.message_ad_framelayout;
      RoundAngleFrameLayout messageAdFramelayout = rootView.findViewById(id);
      if (messageAdFramelayout == null) {
        break missingId;
      }

      id = R.id.messagecenter_all;
      ConstraintLayout messagecenterAll = rootView.findViewById(id);
      if (messagecenterAll == null) {
        break missingId;
      }

      id = R.id.messagecenter_clv_interactivenews;
      ConstraintLayout messagecenterClvInteractivenews = rootView.findViewById(id);
      if (messagecenterClvInteractivenews == null) {
        break missingId;
      }

      id = R.id.messagecenter_clv_systemnotification;
      ConstraintLayout messagecenterClvSystemnotification = rootView.findViewById(id);
      if (messagecenterClvSystemnotification == null) {
        break missingId;
      }

      id = R.id.messagecenter_fv_friends;
      // Both messagecenter_fv_friends and messagecenter_fv_setting must be FrameLayout or a
      // subclass. Any other class fails the assignment rather than producing null.
      FrameLayout messagecenterFvFriends = rootView.findViewById(id);
      if (messagecenterFvFriends == null) {
        break missingId;
      }

      id = R.id.messagecenter_fv_setting;
      FrameLayout messagecenterFvSetting = rootView.findViewById(id);
      if (messagecenterFvSetting == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_all;
      ImageView messagecenterIvAll = rootView.findViewById(id);
      if (messagecenterIvAll == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_interactivenews;
      ImageView messagecenterIvInteractivenews = rootView.findViewById(id);
      if (messagecenterIvInteractivenews == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_party;
      ImageView messagecenterIvParty = rootView.findViewById(id);
      if (messagecenterIvParty == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_reportread;
      ImageView messagecenterIvReportread = rootView.findViewById(id);
      if (messagecenterIvReportread == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_systemnotification;
      ImageView messagecenterIvSystemnotification = rootView.findViewById(id);
      if (messagecenterIvSystemnotification == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_unreadinteractivenews;
      TextView messagecenterIvUnreadinteractivenews = rootView.findViewById(id);
      if (messagecenterIvUnreadinteractivenews == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_unreadparty;
      TextView messagecenterIvUnreadparty = rootView.findViewById(id);
      if (messagecenterIvUnreadparty == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_unreadsettings;
      ImageView messagecenterIvUnreadsettings = rootView.findViewById(id);
      if (messagecenterIvUnreadsettings == null) {
        break missingId;
      }

      id = R.id.messagecenter_iv_unreadsystemnotification;
      TextView messagecenterIvUnreadsystemnotification = rootView.findViewById(id);
      if (messagecenterIvUnreadsystemnotification == null) {
        break missingId;
      }

      id = R.id.messagecenter_rv_container;
      FrameLayout messagecenterRvContainer = rootView.findViewById(id);
      if (messagecenterRvContainer == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_close_push;
      ImageView messagecenterTvClosePush = rootView.findViewById(id);
      if (messagecenterTvClosePush == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_interactivenews_content;
      TextView messagecenterTvInteractivenewsContent = rootView.findViewById(id);
      if (messagecenterTvInteractivenewsContent == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_interactivenews_pushtime;
      TextView messagecenterTvInteractivenewsPushtime = rootView.findViewById(id);
      if (messagecenterTvInteractivenewsPushtime == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_openpush;
      RoundTextView messagecenterTvOpenpush = rootView.findViewById(id);
      if (messagecenterTvOpenpush == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_systemnotification_content;
      TextView messagecenterTvSystemnotificationContent = rootView.findViewById(id);
      if (messagecenterTvSystemnotificationContent == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_systemnotification_pushtime;
      TextView messagecenterTvSystemnotificationPushtime = rootView.findViewById(id);
      if (messagecenterTvSystemnotificationPushtime == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_title;
      TextView messagecenterTvTitle = rootView.findViewById(id);
      if (messagecenterTvTitle == null) {
        break missingId;
      }

      id = R.id.messagecenter_v_top;
      // Only presence is checked here, because the local is a plain View.
      View messagecenterVTop = rootView.findViewById(id);
      if (messagecenterVTop == null) {
        break missingId;
      }

      id = R.id.push_card_view;
      CardView pushCardView = rootView.findViewById(id);
      if (pushCardView == null) {
        break missingId;
      }

      id = R.id.tv_live_stream_reminder_content;
      TextView tvLiveStreamReminderContent = rootView.findViewById(id);
      if (tvLiveStreamReminderContent == null) {
        break missingId;
      }

      id = R.id.tvLiveStreamReminderTime;
      TextView tvLiveStreamReminderTime = rootView.findViewById(id);
      if (tvLiveStreamReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_push_info;
      TextView tvPushInfo = rootView.findViewById(id);
      if (tvPushInfo == null) {
        break missingId;
      }

      // This id is taken from com.zalvotia.oaid.R, unlike the others, which use this module's R.
      // The lookup still needs a view with that id inside rootView.
      id = com.zalvotia.oaid.R.id.tvTitle;
      // A null result breaks out in the same way as the module-local ids, so a missing tvTitle is
      // reported through the same error path.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here on, the ids again come from this module's R. tvTitle2 through tvTitle4 are each
      // looked up on their own, so all three must exist in the layout alongside tvTitle.
      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // This line is reached only after all thirty-five lookups returned non-null. A root of a
      // class other than ConstraintLayout fails with ClassCastException here, after every child
      // was found. The compiler checks these arguments against the constructor only by type, so
      // swapping two TextView arguments would still compile and would bind the wrong views.
      return new MsgMesssagecenterFragmentBinding((ConstraintLayout) rootView, consLiveStreamReminder,
          ivPushLeft, messageAdBanner, messageAdFramelayout, messagecenterAll,
          messagecenterClvInteractivenews, messagecenterClvSystemnotification,
          messagecenterFvFriends, messagecenterFvSetting, messagecenterIvAll,
          messagecenterIvInteractivenews, messagecenterIvParty, messagecenterIvReportread,
          messagecenterIvSystemnotification, messagecenterIvUnreadinteractivenews,
          messagecenterIvUnreadparty, messagecenterIvUnreadsettings,
          messagecenterIvUnreadsystemnotification, messagecenterRvContainer, messagecenterTvClosePush,
          messagecenterTvInteractivenewsContent, messagecenterTvInteractivenewsPushtime,
          messagecenterTvOpenpush, messagecenterTvSystemnotificationContent,
          messagecenterTvSystemnotificationPushtime, messagecenterTvTitle, messagecenterVTop,
          pushCardView, tvLiveStreamReminderContent, tvLiveStreamReminderTime, tvPushInfo, tvTitle,
          tvTitle2, tvTitle3, tvTitle4);
    }
    // id still holds the value set just before the lookup that failed, and getResourceName turns
    // it into a package:type/entry name. For example, a missing message_ad_banner gives a message
    // ending in id/message_ad_banner. The String local shares its name with the block label, which
    // Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and of both inflate
    // overloads receive either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
