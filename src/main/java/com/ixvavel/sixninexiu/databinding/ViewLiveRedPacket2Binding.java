/*
 * Binds R.layout.view_live_red_packet2 and holds its root ConstraintLayout and four children.
 * Their field names and IDs are the same as in the lucky bag bindings, so code that uses those
 * fields reads the same here. inflate creates the tree, attaches it if asked, and always ends in
 * bind. bind returns a binding only when every ID resolves and throws otherwise.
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

public final class ViewLiveRedPacket2Binding implements ViewBinding {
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

  private ViewLiveRedPacket2Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewLiveRedPacket2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRedPacket2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the root. When attachToParent is
    // true, the root is added exactly once through addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.view_live_red_packet2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRedPacket2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup: break skips the return and
    // falls through to the exception, with id still set to the ID being searched.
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

      // The root is cast to ConstraintLayout here, so a layout whose root is another type fails
      // with ClassCastException only after all children were found.
      return new ViewLiveRedPacket2Binding((ConstraintLayout) rootView, ivLiveLuckyBag,
          liveLuckyBagLayout, luckyBagCountTv, tvLuckyBagTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
