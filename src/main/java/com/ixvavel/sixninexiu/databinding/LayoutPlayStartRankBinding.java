/*
 * Binds the layout_play_start_rank layout to ten typed view fields plus its ConstraintLayout root.
 * Both inflate overloads create the view hierarchy and pass it to bind, and bind can also be
 * called directly on a hierarchy inflated elsewhere. bind resolves each required child by ID in a
 * fixed order and builds the binding only when all ten are present; a missing one aborts with a
 * NullPointerException naming it. After construction the fields never change, so they keep
 * pointing at the views found at bind time.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class LayoutPlayStartRankBinding implements ViewBinding {
  /**
   * Not public; callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final ImageView startRankIv;

  /**
   * The time and type groups each consist of a ConstraintLayout, a RoundFrameLayout and a TextView
   * field, each bound from its own ID in bind.
   */
  @NonNull
  public final ConstraintLayout startRankTimeLayout;

  @NonNull
  public final RoundFrameLayout startRankTimeTextLayout;

  @NonNull
  public final TextView startRankTimeTv;

  @NonNull
  public final ConstraintLayout startRankTypeLayout;

  @NonNull
  public final RoundFrameLayout startRankTypeTextLayout;

  @NonNull
  public final TextView startRankTypeTv;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private LayoutPlayStartRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconIv, @NonNull ImageView bgIv, @NonNull ImageView ruleIv,
      @NonNull ImageView startRankIv, @NonNull ConstraintLayout startRankTimeLayout,
      @NonNull RoundFrameLayout startRankTimeTextLayout, @NonNull TextView startRankTimeTv,
      @NonNull ConstraintLayout startRankTypeLayout,
      @NonNull RoundFrameLayout startRankTypeTextLayout, @NonNull TextView startRankTypeTv) {
    this.rootView = rootView;
    this.backIconIv = backIconIv;
    this.bgIv = bgIv;
    this.ruleIv = ruleIv;
    this.startRankIv = startRankIv;
    this.startRankTimeLayout = startRankTimeLayout;
    this.startRankTimeTextLayout = startRankTimeTextLayout;
    this.startRankTimeTv = startRankTimeTv;
    this.startRankTypeLayout = startRankTypeLayout;
    this.startRankTypeTextLayout = startRankTypeTextLayout;
    this.startRankTypeTv = startRankTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayStartRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayStartRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added with addView instead,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_play_start_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayStartRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labelled block and skips the return, landing on the throw
    // below with id still set to the ID that failed.
    missingId: {
      id = R.id.back_icon_iv;
      ImageView backIconIv = rootView.findViewById(id);
      if (backIconIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.start_rank_iv;
      ImageView startRankIv = rootView.findViewById(id);
      if (startRankIv == null) {
        break missingId;
      }

      id = R.id.start_rank_time_layout;
      ConstraintLayout startRankTimeLayout = rootView.findViewById(id);
      if (startRankTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_rank_time_text_layout;
      RoundFrameLayout startRankTimeTextLayout = rootView.findViewById(id);
      if (startRankTimeTextLayout == null) {
        break missingId;
      }

      id = R.id.start_rank_time_tv;
      TextView startRankTimeTv = rootView.findViewById(id);
      if (startRankTimeTv == null) {
        break missingId;
      }

      id = R.id.start_rank_type_layout;
      ConstraintLayout startRankTypeLayout = rootView.findViewById(id);
      if (startRankTypeLayout == null) {
        break missingId;
      }

      id = R.id.start_rank_type_text_layout;
      RoundFrameLayout startRankTypeTextLayout = rootView.findViewById(id);
      if (startRankTypeTextLayout == null) {
        break missingId;
      }

      id = R.id.start_rank_type_tv;
      TextView startRankTypeTv = rootView.findViewById(id);
      if (startRankTypeTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException on any other
      // root type.
      return new LayoutPlayStartRankBinding((ConstraintLayout) rootView, backIconIv, bgIv, ruleIv,
          startRankIv, startRankTimeLayout, startRankTimeTextLayout, startRankTimeTv,
          startRankTypeLayout, startRankTypeTextLayout, startRankTypeTv);
    }
    // For example, a layout lacking rule_iv but having everything else ends here with id equal to
    // R.id.rule_iv, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
