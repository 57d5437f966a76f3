/*
 * Binds the layout_rank_s2_slay_kill layout, whose root is a RoundLinearLayout, to two text views,
 * an image view and the root itself exposed as slayLayout. inflate inflates and forwards to bind;
 * bind looks up the three children by ID, reuses the root for slayLayout, and throws if a lookup
 * fails.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class LayoutRankS2SlayKillBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView escapeSlayTv;

  @NonNull
  public final TextView slayCountDownTv;

  @NonNull
  public final ImageView slayIv;

  @NonNull
  public final RoundLinearLayout slayLayout;

  private LayoutRankS2SlayKillBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView escapeSlayTv, @NonNull TextView slayCountDownTv, @NonNull ImageView slayIv,
      @NonNull RoundLinearLayout slayLayout) {
    this.rootView = rootView;
    this.escapeSlayTv = escapeSlayTv;
    this.slayCountDownTv = slayCountDownTv;
    this.slayIv = slayIv;
    this.slayLayout = slayLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS2SlayKillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS2SlayKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RoundLinearLayout root instead of the
    // parent, so bind receives it; attaching is done separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rank_s2_slay_kill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS2SlayKillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.escapeSlayTv;
      TextView escapeSlayTv = rootView.findViewById(id);
      if (escapeSlayTv == null) {
        break missingId;
      }

      id = R.id.slayCountDownTv;
      TextView slayCountDownTv = rootView.findViewById(id);
      if (slayCountDownTv == null) {
        break missingId;
      }

      id = R.id.slayIv;
      ImageView slayIv = rootView.findViewById(id);
      if (slayIv == null) {
        break missingId;
      }

      // slayLayout is the root view itself rather than a child lookup, so it cannot fail the null
      // check, and slayLayout and getRoot return the same object; a root of another type throws a
      // ClassCastException here.
      RoundLinearLayout slayLayout = (RoundLinearLayout) rootView;

      return new LayoutRankS2SlayKillBinding((RoundLinearLayout) rootView, escapeSlayTv,
          slayCountDownTv, slayIv, slayLayout);
    }
    // Only the three child lookups can reach this point, so the reported name is always
    // escapeSlayTv, slayCountDownTv or slayIv, whichever was searched first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
