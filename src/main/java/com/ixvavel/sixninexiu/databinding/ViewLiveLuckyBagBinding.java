/*
 * Binds R.layout.view_live_lucky_bag to its root ConstraintLayout and four child views found by
 * ID. Either inflate overload creates the view tree and delegates to bind, so every instance
 * passes the same checks. The private constructor is reached only from bind, after every lookup
 * has succeeded. The children and IDs match those in ViewLiveLuckyBag2Binding; only the layout
 * resource differs.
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
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout;

public final class ViewLiveLuckyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveLuckyBag;

  @NonNull
  public final RoundRectProgressLayout liveLuckyBagLayout;

  @NonNull
  public final TextView luckyBagCountTv;

  @NonNull
  public final TextView tvLuckyBagTime;

  private ViewLiveLuckyBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveLuckyBag, @NonNull RoundRectProgressLayout liveLuckyBagLayout,
      @NonNull TextView luckyBagCountTv, @NonNull TextView tvLuckyBagTime) {
    this.rootView = rootView;
    this.ivLiveLuckyBag = ivLiveLuckyBag;
    this.liveLuckyBagLayout = liveLuckyBagLayout;
    this.luckyBagCountTv = luckyBagCountTv;
    this.tvLuckyBagTime = tvLuckyBagTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLuckyBagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If lucky_bag_count_tv is missing, the
    // break leaves id equal to R.id.lucky_bag_count_tv, and tv_lucky_bag_time is never searched.
    missingId: {
      id = R.id.iv_live_lucky_bag;
      ImageView ivLiveLuckyBag = rootView.findViewById(id);
      if (ivLiveLuckyBag == null) {
        break missingId;
      }

      id = R.id.live_lucky_bag_layout;
      RoundRectProgressLayout liveLuckyBagLayout = rootView.findViewById(id);
      if (liveLuckyBagLayout == null) {
        break missingId;
      }

      id = R.id.lucky_bag_count_tv;
      TextView luckyBagCountTv = rootView.findViewById(id);
      if (luckyBagCountTv == null) {
        break missingId;
      }

      id = R.id.tv_lucky_bag_time;
      TextView tvLuckyBagTime = rootView.findViewById(id);
      if (tvLuckyBagTime == null) {
        break missingId;
      }

      return new ViewLiveLuckyBagBinding((ConstraintLayout) rootView, ivLiveLuckyBag,
          liveLuckyBagLayout, luckyBagCountTv, tvLuckyBagTime);
    }
    // Reached only through a break. getResourceName resolves id to its resource name, so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
