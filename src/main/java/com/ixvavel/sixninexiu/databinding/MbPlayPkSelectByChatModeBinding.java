/*
 * Binds the mb_play_pk_select_by_chat_mode layout to eleven typed children under a
 * RoundLinearLayout root. There are text views, two lists, three duration buttons and a dismiss
 * image. Each inflate overload passes its root to bind. bind looks up every child in a fixed
 * order, stops at the first one missing, and reports it by resource name. Instances only hold
 * references and keep no state of their own beyond the views they were built with.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbPlayPkSelectByChatModeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView dissolveCountDownTv;

  /**
   * durationForTenMinutes, durationForTwentyMinutes and durationForThirtyMinutes are three
   * separate views. The binding holds no record of which one is chosen; it only exposes them.
   */
  @NonNull
  public final RoundTextView durationForTenMinutes;

  @NonNull
  public final RoundTextView durationForThirtyMinutes;

  @NonNull
  public final RoundTextView durationForTwentyMinutes;

  @NonNull
  public final TextView friendCountTv;

  /**
   * Typed as ImageView in this layout, while other bindings in this package bind iv_dismiss as a
   * RelativeLayout. The type comes from the layout, and a view of another class would make bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView lvFrident;

  /**
   * Bound as a RecyclerView of its own, separate from lvFrident. Each list is looked up by its own
   * id and fails independently.
   */
  @NonNull
  public final RecyclerView pkUserList;

  @NonNull
  public final TextView refreshDataTv;

  @NonNull
  public final TextView selectFrident;

  @NonNull
  public final TextView startChatPkTv;

  /**
   * Private, so bind is the only route in, and every field is set once here and never reassigned.
   */
  private MbPlayPkSelectByChatModeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView dissolveCountDownTv, @NonNull RoundTextView durationForTenMinutes,
      @NonNull RoundTextView durationForThirtyMinutes,
      @NonNull RoundTextView durationForTwentyMinutes, @NonNull TextView friendCountTv,
      @NonNull ImageView ivDismiss, @NonNull RecyclerView lvFrident,
      @NonNull RecyclerView pkUserList, @NonNull TextView refreshDataTv,
      @NonNull TextView selectFrident, @NonNull TextView startChatPkTv) {
    this.rootView = rootView;
    this.dissolveCountDownTv = dissolveCountDownTv;
    this.durationForTenMinutes = durationForTenMinutes;
    this.durationForThirtyMinutes = durationForThirtyMinutes;
    this.durationForTwentyMinutes = durationForTwentyMinutes;
    this.friendCountTv = friendCountTv;
    this.ivDismiss = ivDismiss;
    this.lvFrident = lvFrident;
    this.pkUserList = pkUserList;
    this.refreshDataTv = refreshDataTv;
    this.selectFrident = selectFrident;
    this.startChatPkTv = startChatPkTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkSelectByChatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkSelectByChatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root only when asked. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mb_play_pk_select_by_chat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkSelectByChatModeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven steps sets id first, then searches. A null result breaks out with id
    // naming that view. Because of the fixed order, if both dissolveCountDownTv and startChatPkTv
    // are absent, only dissolveCountDownTv is reported.
    missingId: {
      id = R.id.dissolveCountDownTv;
      TextView dissolveCountDownTv = rootView.findViewById(id);
      if (dissolveCountDownTv == null) {
        break missingId;
      }

      id = R.id.durationForTenMinutes;
      RoundTextView durationForTenMinutes = rootView.findViewById(id);
      if (durationForTenMinutes == null) {
        break missingId;
      }

      id = R.id.durationForThirtyMinutes;
      RoundTextView durationForThirtyMinutes = rootView.findViewById(id);
      if (durationForThirtyMinutes == null) {
        break missingId;
      }

      id = R.id.durationForTwentyMinutes;
      RoundTextView durationForTwentyMinutes = rootView.findViewById(id);
      if (durationForTwentyMinutes == null) {
        break missingId;
      }

      id = R.id.friendCountTv;
      TextView friendCountTv = rootView.findViewById(id);
      if (friendCountTv == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lv_frident;
      RecyclerView lvFrident = rootView.findViewById(id);
      if (lvFrident == null) {
        break missingId;
      }

      id = R.id.pkUserList;
      RecyclerView pkUserList = rootView.findViewById(id);
      if (pkUserList == null) {
        break missingId;
      }

      id = R.id.refreshDataTv;
      TextView refreshDataTv = rootView.findViewById(id);
      if (refreshDataTv == null) {
        break missingId;
      }

      id = R.id.select_frident;
      TextView selectFrident = rootView.findViewById(id);
      if (selectFrident == null) {
        break missingId;
      }

      id = R.id.startChatPkTv;
      TextView startChatPkTv = rootView.findViewById(id);
      if (startChatPkTv == null) {
        break missingId;
      }

      // The cast to RoundLinearLayout comes only after all eleven lookups succeed, so a root of
      // the wrong type throws ClassCastException rather than the missing view exception.
      return new MbPlayPkSelectByChatModeBinding((RoundLinearLayout) rootView, dissolveCountDownTv,
          durationForTenMinutes, durationForThirtyMinutes, durationForTwentyMinutes, friendCountTv,
          ivDismiss, lvFrident, pkUserList, refreshDataTv, selectFrident, startChatPkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
