/*
 * Holds typed references to the views of the dialog_first_recharge_new_get layout so callers can
 * reach them without repeated lookups. Both inflate overloads create the view tree and pass its
 * root to bind. bind finds each of the fifteen child views by id, stops at the first one absent,
 * and passes the complete set with the root to the private constructor. bind can also be called on
 * a tree inflated elsewhere. The root must be a ConstraintLayout and each view must have the
 * expected class, otherwise binding throws rather than returning a partial object.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.GradientTextView;

public final class DialogFirstRechargeNewGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final GradientTextView desc;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final TextView getBt;

  @NonNull
  public final RecyclerView giftRecy;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to each view it references, so one
   * call can show or hide several views together.
   */
  @NonNull
  public final Group lastTime;

  @NonNull
  public final ImageView lastTimeBg;

  @NonNull
  public final TextView lastTimeHour;

  @NonNull
  public final TextView lastTimeHourDesc;

  @NonNull
  public final TextView lastTimeMinute;

  @NonNull
  public final TextView lastTimeMinuteDesc;

  @NonNull
  public final ImageView leftLine;

  @NonNull
  public final ImageView rightLine;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogFirstRechargeNewGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView close, @NonNull GradientTextView desc,
      @NonNull ConstraintLayout dialogView, @NonNull TextView getBt,
      @NonNull RecyclerView giftRecy, @NonNull Group lastTime, @NonNull ImageView lastTimeBg,
      @NonNull TextView lastTimeHour, @NonNull TextView lastTimeHourDesc,
      @NonNull TextView lastTimeMinute, @NonNull TextView lastTimeMinuteDesc,
      @NonNull ImageView leftLine, @NonNull ImageView rightLine, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.close = close;
    this.desc = desc;
    this.dialogView = dialogView;
    this.getBt = getBt;
    this.giftRecy = giftRecy;
    this.lastTime = lastTime;
    this.lastTimeBg = lastTimeBg;
    this.lastTimeHour = lastTimeHour;
    this.lastTimeHourDesc = lastTimeHourDesc;
    this.lastTimeMinute = lastTimeMinute;
    this.lastTimeMinuteDesc = lastTimeMinuteDesc;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeNewGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeNewGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind needs the root; attaching, when asked, is done
    // by addView below.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_first_recharge_new_get, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeNewGetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the first view not
    // found; lookups run in field order, and that order decides which missing view gets reported.
    missingId: {
      id = R.id.bgView;
      // Each cast throws ClassCastException if the view found under the id has an incompatible
      // class, for example a plain View where an ImageView is expected.
      ImageView bgView = (ImageView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.desc;
      GradientTextView desc = (GradientTextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.dialogView;
      ConstraintLayout dialogView = (ConstraintLayout) rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.get_bt;
      TextView getBt = (TextView) rootView.findViewById(id);
      if (getBt == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftRecy;
      RecyclerView giftRecy = (RecyclerView) rootView.findViewById(id);
      if (giftRecy == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.lastTime;
      Group lastTime = (Group) rootView.findViewById(id);
      if (lastTime == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.lastTimeBg;
      ImageView lastTimeBg = (ImageView) rootView.findViewById(id);
      if (lastTimeBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.lastTimeHour;
      TextView lastTimeHour = (TextView) rootView.findViewById(id);
      if (lastTimeHour == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.lastTimeHourDesc;
      TextView lastTimeHourDesc = (TextView) rootView.findViewById(id);
      if (lastTimeHourDesc == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.lastTimeMinute;
      TextView lastTimeMinute = (TextView) rootView.findViewById(id);
      if (lastTimeMinute == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.lastTimeMinuteDesc;
      TextView lastTimeMinuteDesc = (TextView) rootView.findViewById(id);
      if (lastTimeMinuteDesc == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.leftLine;
      ImageView leftLine = (ImageView) rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.rightLine;
      ImageView rightLine = (ImageView) rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tipTv;
      TextView tipTv = (TextView) rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogFirstRechargeNewGetBinding((ConstraintLayout) rootView, bgView, close, desc,
          dialogView, getBt, giftRecy, lastTime, lastTimeBg, lastTimeHour, lastTimeHourDesc,
          lastTimeMinute, lastTimeMinuteDesc, leftLine, rightLine, tipTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as package:id/close when the close view is absent, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
