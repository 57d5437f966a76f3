/*
 * Binds the mb_play_pk_headview layout, a RelativeLayout root containing a LinearLayout and three
 * TextViews that bind resolves in field order. Callers get a binding from either inflate overload
 * or from bind on an existing root. Any absent child stops the lookup and raises a
 * NullPointerException carrying that id's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPlayPkHeadviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvOverollNumber;

  @NonNull
  public final TextView tvWinNumber;

  @NonNull
  public final TextView tvWinOdds;

  /**
   * Private so that instances only come from bind, which checks that every argument is a non-null
   * view found under rootView.
   */
  private MbPlayPkHeadviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tvOverollNumber, @NonNull TextView tvWinNumber, @NonNull TextView tvWinOdds) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvOverollNumber = tvOverollNumber;
    this.tvWinNumber = tvWinNumber;
    this.tvWinOdds = tvWinOdds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_pk_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkHeadviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If ll_bg, tv_overoll_number and tv_win_number resolve but tv_win_odds does not, id ends as
    // R.id.tv_win_odds and the exception names it.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_overoll_number;
      TextView tvOverollNumber = rootView.findViewById(id);
      if (tvOverollNumber == null) {
        break missingId;
      }

      id = R.id.tv_win_number;
      TextView tvWinNumber = rootView.findViewById(id);
      if (tvWinNumber == null) {
        break missingId;
      }

      id = R.id.tv_win_odds;
      TextView tvWinOdds = rootView.findViewById(id);
      if (tvWinOdds == null) {
        break missingId;
      }

      return new MbPlayPkHeadviewBinding((RelativeLayout) rootView, llBg, tvOverollNumber,
          tvWinNumber, tvWinOdds);
    }
    // getResources comes from the root view's context, so the name is looked up in that view's
    // resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
