/*
 * Binds R.layout.view_live_lucky_bag2 to its root ConstraintLayout and four required children: an
 * ImageView, a RoundRectProgressLayout and two TextViews. The inflate overloads build the tree and
 * pass it to bind. bind looks up each child by ID in field order and either returns the filled
 * binding or throws, naming the first ID it could not find. It uses the same four IDs as
 * ViewLiveLuckyBagBinding and ViewLiveRedPacket2Binding and differs only in the layout it
 * inflates.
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

public final class ViewLiveLuckyBag2Binding implements ViewBinding {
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

  private ViewLiveLuckyBag2Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewLiveLuckyBag2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLuckyBag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done through addView rather than by the inflater, so parent only supplies
    // layout params here. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_live_lucky_bag2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLuckyBag2Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns it
    // into a name. findViewById searches rootView itself and its descendants.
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

      return new ViewLiveLuckyBag2Binding((ConstraintLayout) rootView, ivLiveLuckyBag,
          liveLuckyBagLayout, luckyBagCountTv, tvLuckyBagTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
