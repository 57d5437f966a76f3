/*
 * Binds the eleven child views of the dialog_black_house_punishment layout under a
 * ConstraintLayout root: images, text views, a RoundTextView and a nested ConstraintLayout.
 * Callers inflate through either overload or pass an existing tree to bind. bind runs one
 * findViewById per child in a fixed order and records each id before its lookup. It builds the
 * binding only when all eleven are found. The first gap throws a NullPointerException whose
 * message is the full resource name of the missing id.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogBlackHousePunishmentBinding implements ViewBinding {
  /**
   * Root view; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final RoundTextView bottomBg;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView process;

  @NonNull
  public final ImageView processBg;

  /**
   * A nested ConstraintLayout found by id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout processLayout;

  @NonNull
  public final TextView processTv;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ImageView salvationBt;

  @NonNull
  public final TextView title;

  private DialogBlackHousePunishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull RoundTextView bottomBg, @NonNull TextView bottomTitle,
      @NonNull ImageView close, @NonNull ImageView process, @NonNull ImageView processBg,
      @NonNull ConstraintLayout processLayout, @NonNull TextView processTv,
      @NonNull TextView remainingTime, @NonNull ImageView salvationBt, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomBg = bottomBg;
    this.bottomTitle = bottomTitle;
    this.close = close;
    this.process = process;
    this.processBg = processBg;
    this.processLayout = processLayout;
    this.processTv = processTv;
    this.remainingTime = remainingTime;
    this.salvationBt = salvationBt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlackHousePunishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackHousePunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the layout root, which is what bind and the later cast
    // expect.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_black_house_punishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackHousePunishmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // bgView's id is taken from the imported R class, unlike most of the ids below, which come
      // from the app's R.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.bottomBg;
      RoundTextView bottomBg = rootView.findViewById(com.ixvavel.sixninexiu.R.id.bottomBg);
      if (bottomBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.bottomTitle;
      TextView bottomTitle = rootView.findViewById(com.ixvavel.sixninexiu.R.id.bottomTitle);
      if (bottomTitle == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = rootView.findViewById(com.ixvavel.sixninexiu.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.process;
      ImageView process = rootView.findViewById(com.ixvavel.sixninexiu.R.id.process);
      if (process == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.processBg;
      ImageView processBg = rootView.findViewById(com.ixvavel.sixninexiu.R.id.processBg);
      if (processBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.processLayout;
      // findViewById searches the whole subtree, so the later lookups succeed whether or not their
      // views sit inside processLayout.
      ConstraintLayout processLayout = rootView.findViewById(com.ixvavel.sixninexiu.R.id.processLayout);
      if (processLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.processTv;
      TextView processTv = rootView.findViewById(com.ixvavel.sixninexiu.R.id.processTv);
      if (processTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.remainingTime;
      TextView remainingTime = rootView.findViewById(com.ixvavel.sixninexiu.R.id.remainingTime);
      if (remainingTime == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.salvationBt;
      ImageView salvationBt = rootView.findViewById(com.ixvavel.sixninexiu.R.id.salvationBt);
      if (salvationBt == null) {
        break missingId;
      }

      // title's id comes from yet another package's R class; this is the last of the eleven
      // checks.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(com.therouter.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast needs the layout's top element to
      // be a ConstraintLayout.
      return new DialogBlackHousePunishmentBinding((ConstraintLayout) rootView, bgView, bottomBg,
          bottomTitle, close, process, processBg, processLayout, processTv, remainingTime,
          salvationBt, title);
    }
    // Example: if salvationBt is missing, id still holds R.id.salvationBt from the assignment
    // above the failed lookup, so the message names salvationBt and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
