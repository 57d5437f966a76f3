/*
 * Binds the layout_rank_props layout, a ConstraintLayout root with a Space, an ImageView and two
 * TextViews, to typed fields. The inflate overloads inflate that layout and pass the result to
 * bind. bind finds the four children by ID in order and throws a NullPointerException naming the
 * first one it cannot find.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutRankPropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Space is held like any other view, and bind requires it to exist even though a Space draws
   * nothing.
   */
  @NonNull
  public final Space propIvCenterSpace;

  @NonNull
  public final ImageView rankPropIv;

  @NonNull
  public final TextView rankPropNameTv;

  @NonNull
  public final TextView rankPropTimeTv;

  private LayoutRankPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space propIvCenterSpace, @NonNull ImageView rankPropIv,
      @NonNull TextView rankPropNameTv, @NonNull TextView rankPropTimeTv) {
    this.rootView = rootView;
    this.propIvCenterSpace = propIvCenterSpace;
    this.rankPropIv = rankPropIv;
    this.rankPropNameTv = rankPropNameTv;
    this.rankPropTimeTv = rankPropTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand through addView, so true with a null parent throws;
    // otherwise the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_rank_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankPropsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so the throw below reports the first missing view. For
    // example, rankPropIv is named if it is absent, even when rankPropTimeTv is also missing.
    missingId: {
      id = R.id.propIvCenterSpace;
      Space propIvCenterSpace = rootView.findViewById(id);
      if (propIvCenterSpace == null) {
        break missingId;
      }

      id = R.id.rankPropIv;
      ImageView rankPropIv = rootView.findViewById(id);
      if (rankPropIv == null) {
        break missingId;
      }

      id = R.id.rankPropNameTv;
      TextView rankPropNameTv = rootView.findViewById(id);
      if (rankPropNameTv == null) {
        break missingId;
      }

      id = R.id.rankPropTimeTv;
      TextView rankPropTimeTv = rootView.findViewById(id);
      if (rankPropTimeTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new LayoutRankPropsBinding((ConstraintLayout) rootView, propIvCenterSpace, rankPropIv,
          rankPropNameTv, rankPropTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
