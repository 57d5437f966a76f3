/*
 * Binds the view tree of layout_pk_3v3_user, holding eight views looked up by id, six of them
 * TextViews, under a ConstraintLayout root. bind checks each id in turn and throws on the first
 * missing one, so a returned binding has every field set. Unlike the other fields,
 * userContentLayout is not searched for: it is the root view itself.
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

public final class LayoutPk3v3UserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pk3v3NumTv;

  @NonNull
  public final TextView rankAddTv;

  @NonNull
  public final View rankAnchorBlackCover;

  @NonNull
  public final TextView rankAnchorNameTv;

  @NonNull
  public final ImageView rankNumFollowIv;

  @NonNull
  public final TextView rankNumTv;

  @NonNull
  public final TextView rankNumWanTv;

  @NonNull
  public final TextView rankReadyTv;

  /**
   * Refers to the same object that getRoot() returns, since bind assigns rootView to both; changes
   * made through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout userContentLayout;

  private LayoutPk3v3UserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pk3v3NumTv,
      @NonNull TextView rankAddTv, @NonNull View rankAnchorBlackCover,
      @NonNull TextView rankAnchorNameTv, @NonNull ImageView rankNumFollowIv,
      @NonNull TextView rankNumTv, @NonNull TextView rankNumWanTv, @NonNull TextView rankReadyTv,
      @NonNull ConstraintLayout userContentLayout) {
    this.rootView = rootView;
    this.pk3v3NumTv = pk3v3NumTv;
    this.rankAddTv = rankAddTv;
    this.rankAnchorBlackCover = rankAnchorBlackCover;
    this.rankAnchorNameTv = rankAnchorNameTv;
    this.rankNumFollowIv = rankNumFollowIv;
    this.rankNumTv = rankNumTv;
    this.rankNumWanTv = rankNumWanTv;
    this.rankReadyTv = rankReadyTv;
    this.userContentLayout = userContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPk3v3UserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPk3v3UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to parent only when attachToParent is true;
    // in that case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_pk_3v3_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPk3v3UserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go pk3v3NumTv, rankAddTv, rankAnchorBlackCover and so on in field order. The
    // first null breaks out with id still naming that view, so later ids are not checked.
    missingId: {
      id = R.id.pk3v3NumTv;
      TextView pk3v3NumTv = (TextView) rootView.findViewById(id);
      if (pk3v3NumTv == null) {
        break missingId;
      }

      id = R.id.rankAddTv;
      TextView rankAddTv = (TextView) rootView.findViewById(id);
      if (rankAddTv == null) {
        break missingId;
      }

      id = R.id.rankAnchorBlackCover;
      // rankAnchorBlackCover is kept as a plain View, so there is no cast and only a missing id
      // can make this step fail.
      View rankAnchorBlackCover = rootView.findViewById(id);
      if (rankAnchorBlackCover == null) {
        break missingId;
      }

      id = R.id.rankAnchorNameTv;
      TextView rankAnchorNameTv = (TextView) rootView.findViewById(id);
      if (rankAnchorNameTv == null) {
        break missingId;
      }

      id = R.id.rankNumFollowIv;
      ImageView rankNumFollowIv = (ImageView) rootView.findViewById(id);
      if (rankNumFollowIv == null) {
        break missingId;
      }

      id = R.id.rankNumTv;
      TextView rankNumTv = (TextView) rootView.findViewById(id);
      if (rankNumTv == null) {
        break missingId;
      }

      id = R.id.rankNumWanTv;
      TextView rankNumWanTv = (TextView) rootView.findViewById(id);
      if (rankNumWanTv == null) {
        break missingId;
      }

      id = R.id.rankReadyTv;
      TextView rankReadyTv = (TextView) rootView.findViewById(id);
      if (rankReadyTv == null) {
        break missingId;
      }

      // No findViewById here: the root itself is the userContentLayout view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, after all eight lookups have
      // already passed.
      ConstraintLayout userContentLayout = (ConstraintLayout) rootView;

      return new LayoutPk3v3UserBinding((ConstraintLayout) rootView, pk3v3NumTv, rankAddTv,
          rankAnchorBlackCover, rankAnchorNameTv, rankNumFollowIv, rankNumTv, rankNumWanTv,
          rankReadyTv, userContentLayout);
    }
    // Reached only through a break; getResourceName turns the saved id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
