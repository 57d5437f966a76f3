/*
 * Gives typed access to the views of the dialog_new_user_total_recharge layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id and calls the private constructor only once all six are found, so no instance holds a null
 * view. When a child is absent, bind throws a NullPointerException naming that id instead of
 * returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

public final class DialogNewUserTotalRechargeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityTime;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView timeBg;

  @NonNull
  public final ImageView toViewBt;

  private DialogNewUserTotalRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTime, @NonNull ImageView bgView, @NonNull ImageView close,
      @NonNull RecyclerView giftList, @NonNull ImageView timeBg, @NonNull ImageView toViewBt) {
    this.rootView = rootView;
    this.activityTime = activityTime;
    this.bgView = bgView;
    this.close = close;
    this.giftList = giftList;
    this.timeBg = timeBg;
    this.toViewBt = toViewBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserTotalRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserTotalRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root rather than the parent; the
    // parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_new_user_total_recharge, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserTotalRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The normal path returns inside this block, so the code after it runs only after a break,
    // with id left at the view not found.
    missingId: {
      id = R.id.activity_time;
      TextView activityTime = rootView.findViewById(id);
      if (activityTime == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.giftList;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      // This id comes from com.ixvavel.sixninexiu.R while its neighbours use the imported R. The
      // lookup succeeds only if that constant matches the id in the layout.
      id = com.ixvavel.sixninexiu.R.id.timeBg;
      ImageView timeBg = rootView.findViewById(id);
      if (timeBg == null) {
        break missingId;
      }

      id = R.id.toViewBt;
      ImageView toViewBt = rootView.findViewById(id);
      if (toViewBt == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root of another class throws
      // ClassCastException.
      return new DialogNewUserTotalRechargeBinding((ConstraintLayout) rootView, activityTime,
          bgView, close, giftList, timeBg, toViewBt);
    }
    // Turns the id into its full resource name, such as package:id/close when close is missing; an
    // id absent from the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
