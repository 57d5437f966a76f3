/*
 * Holds typed references to the four required children of the mb_live_voice_aloe_layout layout: a
 * CardView, two TextViews and a ViewPager. A caller either inflates a new tree through an inflate
 * overload or hands an existing tree to bind. Both paths end in bind, which searches for the
 * children in a fixed order and builds the instance only if all four are present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;

public final class MbLiveVoiceAloeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpAloneVoiceRoot;

  private MbLiveVoiceAloeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvTitle,
      @NonNull TextView tvOffline, @NonNull TextView tvTitle,
      @NonNull ViewPager vpAloneVoiceRoot) {
    this.rootView = rootView;
    this.cvTitle = cvTitle;
    this.tvOffline = tvOffline;
    this.tvTitle = tvTitle;
    this.vpAloneVoiceRoot = vpAloneVoiceRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveVoiceAloeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveVoiceAloeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the new view layout params suited
    // to that parent. Attaching happens separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mb_live_voice_aloe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveVoiceAloeLayoutBinding bind(@NonNull View rootView) {
    // Before each lookup this holds the ID being searched, so the message after a break names the
    // view that was absent. For example, a tree that has cv_title and tv_offline but lacks
    // tv_title stops at the third lookup and reports tv_title, and vp_alone_voice_root is never
    // searched.
    int id;
    missingId: {
      id = R.id.cv_title;
      CardView cvTitle = rootView.findViewById(id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = rootView.findViewById(id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_alone_voice_root;
      ViewPager vpAloneVoiceRoot = rootView.findViewById(id);
      if (vpAloneVoiceRoot == null) {
        break missingId;
      }

      // The binding keeps the passed root as its root, and the cast throws ClassCastException if
      // that root is not a RelativeLayout.
      return new MbLiveVoiceAloeLayoutBinding((RelativeLayout) rootView, cvTitle, tvOffline,
          tvTitle, vpAloneVoiceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
