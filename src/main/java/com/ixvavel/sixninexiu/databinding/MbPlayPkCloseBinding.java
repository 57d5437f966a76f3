/*
 * Binds the mb_play_pk_close layout, a RelativeLayout root with twelve required child views of
 * mixed types, including two RoundTextView children, a RecyclerView and a ConstraintLayout.
 * Callers either inflate through one of the two inflate overloads or pass an already inflated root
 * to bind. Every path ends in bind, which resolves the ids one after another and either returns a
 * fully populated binding or throws. The public fields are final and set once in the private
 * constructor, so a binding always refers to the views found at bind time.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbPlayPkCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorCenter;

  @NonNull
  public final TextView beyondTv1;

  @NonNull
  public final TextView beyondTv2;

  @NonNull
  public final TextView beyondTv3;

  @NonNull
  public final ImageView closeBack;

  @NonNull
  public final RoundTextView dataBg;

  @NonNull
  public final RoundTextView dataCenter;

  @NonNull
  public final RecyclerView dataRecy;

  @NonNull
  public final TextView descEnd;

  @NonNull
  public final ImageView lowLevelIv;

  /**
   * Resolved from R.id.play_close_ll_bg, which this binding reads as a ConstraintLayout;
   * MbPlayPkCloseOldBinding reads the same id as a LinearLayout, so each binding's field type
   * matches only its own layout.
   */
  @NonNull
  public final ConstraintLayout playCloseLlBg;

  @NonNull
  public final View statusBarView;

  private MbPlayPkCloseBinding(@NonNull RelativeLayout rootView, @NonNull TextView anchorCenter,
      @NonNull TextView beyondTv1, @NonNull TextView beyondTv2, @NonNull TextView beyondTv3,
      @NonNull ImageView closeBack, @NonNull RoundTextView dataBg,
      @NonNull RoundTextView dataCenter, @NonNull RecyclerView dataRecy,
      @NonNull TextView descEnd, @NonNull ImageView lowLevelIv,
      @NonNull ConstraintLayout playCloseLlBg, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.anchorCenter = anchorCenter;
    this.beyondTv1 = beyondTv1;
    this.beyondTv2 = beyondTv2;
    this.beyondTv3 = beyondTv3;
    this.closeBack = closeBack;
    this.dataBg = dataBg;
    this.dataCenter = dataCenter;
    this.dataRecy = dataRecy;
    this.descEnd = descEnd;
    this.lowLevelIv = lowLevelIv;
    this.playCloseLlBg = playCloseLlBg;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes are dropped and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_pk_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before looking it up, so after a break id names the missing view.
    // For example, if anchorCenter and beyondTv1 are found but beyondTv2 is not, id is
    // R.id.beyondTv2 and the message carries that resource name.
    missingId: {
      id = R.id.anchorCenter;
      TextView anchorCenter = rootView.findViewById(id);
      if (anchorCenter == null) {
        break missingId;
      }

      id = R.id.beyondTv1;
      TextView beyondTv1 = rootView.findViewById(id);
      if (beyondTv1 == null) {
        break missingId;
      }

      id = R.id.beyondTv2;
      TextView beyondTv2 = rootView.findViewById(id);
      if (beyondTv2 == null) {
        break missingId;
      }

      id = R.id.beyondTv3;
      TextView beyondTv3 = rootView.findViewById(id);
      if (beyondTv3 == null) {
        break missingId;
      }

      id = R.id.closeBack;
      ImageView closeBack = rootView.findViewById(id);
      if (closeBack == null) {
        break missingId;
      }

      id = R.id.dataBg;
      RoundTextView dataBg = rootView.findViewById(id);
      if (dataBg == null) {
        break missingId;
      }

      id = R.id.dataCenter;
      RoundTextView dataCenter = rootView.findViewById(id);
      if (dataCenter == null) {
        break missingId;
      }

      id = R.id.dataRecy;
      // findViewById searches the root and its descendants and casts to the declared type, so a
      // view with this id but a different class throws ClassCastException instead of reaching the
      // null check.
      RecyclerView dataRecy = rootView.findViewById(id);
      if (dataRecy == null) {
        break missingId;
      }

      id = R.id.descEnd;
      TextView descEnd = rootView.findViewById(id);
      if (descEnd == null) {
        break missingId;
      }

      id = R.id.lowLevelIv;
      ImageView lowLevelIv = rootView.findViewById(id);
      if (lowLevelIv == null) {
        break missingId;
      }

      id = R.id.play_close_ll_bg;
      ConstraintLayout playCloseLlBg = rootView.findViewById(id);
      if (playCloseLlBg == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new MbPlayPkCloseBinding((RelativeLayout) rootView, anchorCenter, beyondTv1,
          beyondTv2, beyondTv3, closeBack, dataBg, dataCenter, dataRecy, descEnd, lowLevelIv,
          playCloseLlBg, statusBarView);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the exception
    // points at the exact layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
