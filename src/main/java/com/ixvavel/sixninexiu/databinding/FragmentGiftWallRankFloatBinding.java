/*
 * Caches typed references to the views of the gift wall rank float layout. Both inflate methods
 * produce the layout's root and hand it to bind. bind finds each required child by ID in a fixed
 * order, then either builds the immutable holder or throws, naming the first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentGiftWallRankFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView giftWallRankFloatBackIb;

  @NonNull
  public final TextView giftWallRankFloatPromptTv;

  @NonNull
  public final AppCompatImageView giftWallRankFloatRefreshIv;

  @NonNull
  public final RecyclerView giftWallRankFloatRv;

  @NonNull
  public final View giftWallRankViewTop;

  private FragmentGiftWallRankFloatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView giftWallRankFloatBackIb,
      @NonNull TextView giftWallRankFloatPromptTv,
      @NonNull AppCompatImageView giftWallRankFloatRefreshIv,
      @NonNull RecyclerView giftWallRankFloatRv, @NonNull View giftWallRankViewTop) {
    this.rootView = rootView;
    this.giftWallRankFloatBackIb = giftWallRankFloatBackIb;
    this.giftWallRankFloatPromptTv = giftWallRankFloatPromptTv;
    this.giftWallRankFloatRefreshIv = giftWallRankFloatRefreshIv;
    this.giftWallRankFloatRv = giftWallRankFloatRv;
    this.giftWallRankViewTop = giftWallRankViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallRankFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller has to add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallRankFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so LayoutInflater returns the layout's own root, not the parent,
    // which is what bind needs; parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_gift_wall_rank_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallRankFloatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the first absent view's ID;
    // if several views are absent, the order of checks decides which one is reported.
    missingId: {
      id = R.id.gift_wall_rank_float_back_ib;
      AppCompatImageView giftWallRankFloatBackIb = rootView.findViewById(id);
      if (giftWallRankFloatBackIb == null) {
        break missingId;
      }

      id = R.id.gift_wall_rank_float_prompt_tv;
      TextView giftWallRankFloatPromptTv = rootView.findViewById(id);
      if (giftWallRankFloatPromptTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_rank_float_refresh_iv;
      AppCompatImageView giftWallRankFloatRefreshIv = rootView.findViewById(id);
      if (giftWallRankFloatRefreshIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_rank_float_rv;
      RecyclerView giftWallRankFloatRv = rootView.findViewById(id);
      if (giftWallRankFloatRv == null) {
        break missingId;
      }

      id = R.id.gift_wall_rank_view_top;
      View giftWallRankViewTop = rootView.findViewById(id);
      if (giftWallRankViewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentGiftWallRankFloatBinding((LinearLayout) rootView, giftWallRankFloatBackIb,
          giftWallRankFloatPromptTv, giftWallRankFloatRefreshIv, giftWallRankFloatRv,
          giftWallRankViewTop);
    }
    // Turns the numeric ID into a readable name such as
    // com.ixvavel.sixninexiu:id/gift_wall_rank_float_rv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
