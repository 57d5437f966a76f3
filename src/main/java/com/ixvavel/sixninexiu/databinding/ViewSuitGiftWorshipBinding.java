/*
 * Binds the view_suit_gift_worship layout: a ConstraintLayout root with a constraint Group, a
 * RoundTextView, two TextViews, two ImageViews and a plain View, all required. The inflate
 * overloads inflate the layout detached, optionally add it to the parent, and then delegate to
 * bind. bind checks the seven ids in a fixed order and builds the binding only when all are
 * present. If several are missing, the first one in that order is the one named in the thrown
 * exception.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewSuitGiftWorshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupWorship;

  @NonNull
  public final RoundTextView tvWorshipDsc;

  @NonNull
  public final TextView tvWorshipSecond;

  @NonNull
  public final TextView tvWorshipTime;

  @NonNull
  public final ImageView worshipClick;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View worshipGuide;

  @NonNull
  public final ImageView worshipTimebg;

  private ViewSuitGiftWorshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupWorship, @NonNull RoundTextView tvWorshipDsc,
      @NonNull TextView tvWorshipSecond, @NonNull TextView tvWorshipTime,
      @NonNull ImageView worshipClick, @NonNull View worshipGuide,
      @NonNull ImageView worshipTimebg) {
    this.rootView = rootView;
    this.groupWorship = groupWorship;
    this.tvWorshipDsc = tvWorshipDsc;
    this.tvWorshipSecond = tvWorshipSecond;
    this.tvWorshipTime = tvWorshipTime;
    this.worshipClick = worshipClick;
    this.worshipGuide = worshipGuide;
    this.worshipTimebg = worshipTimebg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuitGiftWorshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuitGiftWorshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still provides layout params.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_suit_gift_worship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuitGiftWorshipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.groupWorship;
      // findViewById returns the generic type the variable asks for. A view under this id that is
      // not a Group therefore throws ClassCastException at this assignment instead of taking the
      // missing-id path.
      Group groupWorship = rootView.findViewById(id);
      if (groupWorship == null) {
        break missingId;
      }

      id = R.id.tv_worship_dsc;
      RoundTextView tvWorshipDsc = rootView.findViewById(id);
      if (tvWorshipDsc == null) {
        break missingId;
      }

      id = R.id.tv_worship_second;
      TextView tvWorshipSecond = rootView.findViewById(id);
      if (tvWorshipSecond == null) {
        break missingId;
      }

      id = R.id.tv_worship_time;
      TextView tvWorshipTime = rootView.findViewById(id);
      if (tvWorshipTime == null) {
        break missingId;
      }

      id = R.id.worshipClick;
      ImageView worshipClick = rootView.findViewById(id);
      if (worshipClick == null) {
        break missingId;
      }

      id = R.id.worshipGuide;
      View worshipGuide = rootView.findViewById(id);
      if (worshipGuide == null) {
        break missingId;
      }

      id = R.id.worshipTimebg;
      ImageView worshipTimebg = rootView.findViewById(id);
      if (worshipTimebg == null) {
        break missingId;
      }

      return new ViewSuitGiftWorshipBinding((ConstraintLayout) rootView, groupWorship, tvWorshipDsc,
          tvWorshipSecond, tvWorshipTime, worshipClick, worshipGuide, worshipTimebg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // id is always the one set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
