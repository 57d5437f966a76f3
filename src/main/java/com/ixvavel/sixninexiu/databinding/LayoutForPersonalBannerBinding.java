/*
 * Binds R.layout.layout_for_personal_banner, a LinearLayout root with eight required children: two
 * frame layouts, three image views and three text views. inflate creates the tree and defers to
 * bind, which resolves the children one by one. bind either returns an immutable holder of all of
 * them or throws as soon as one is missing. The public final fields let callers fill in the views
 * directly, while getRoot hands back the root for adding to a container.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class LayoutForPersonalBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  /**
   * Typed as the project's RoundFrameLayout, so the view with id fl_stroke in the layout must be
   * that class or the cast in bind fails.
   */
  @NonNull
  public final RoundFrameLayout flStroke;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that instances only come from bind, after every field has been checked for null.
   */
  private LayoutForPersonalBannerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHead, @NonNull RoundFrameLayout flStroke, @NonNull ImageView ivHead,
      @NonNull ImageView ivRank, @NonNull ImageView ivRanking, @NonNull TextView tvInfo,
      @NonNull TextView tvLive, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.flStroke = flStroke;
    this.ivHead = ivHead;
    this.ivRank = ivRank;
    this.ivRanking = ivRanking;
    this.tvInfo = tvInfo;
    this.tvLive = tvLive;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForPersonalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForPersonalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching the root; when attaching is requested, it
    // happens through the explicit addView that follows.
    View root = inflater.inflate(R.layout.layout_for_personal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForPersonalBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, fl_head first and tv_name last. Each one reassigns id before
      // searching, so a break leaves id pointing at the view that failed.
      id = R.id.fl_head;
      FrameLayout flHead = (FrameLayout) rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.fl_stroke;
      RoundFrameLayout flStroke = (RoundFrameLayout) rootView.findViewById(id);
      if (flStroke == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = (ImageView) rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = (ImageView) rootView.findViewById(id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = (TextView) rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutForPersonalBannerBinding((LinearLayout) rootView, flHead, flStroke, ivHead,
          ivRank, ivRanking, tvInfo, tvLive, tvName);
    }
    // Only the first missing view is reported. For example, with fl_head found and fl_stroke
    // absent, the later lookups are skipped and the message names fl_stroke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
