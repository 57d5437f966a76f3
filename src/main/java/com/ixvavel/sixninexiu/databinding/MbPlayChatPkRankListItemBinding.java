/*
 * Binds mb_play_chat_pk_rank_list_item, a RoundConstraintLayout holding a user image and label
 * plus a rank container with two TextView children, and exposes the root under two fields. bind
 * resolves five children by id in order and throws NullPointerException with the name of the first
 * absent one. Otherwise it casts the given view once and passes it for both root fields.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class MbPlayChatPkRankListItemBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * bind sets to this same object.
   */
  @NonNull
  private final RoundConstraintLayout rootView_;

  @NonNull
  public final ImageView pkUserIv;

  @NonNull
  public final TextView pkUserTv;

  @NonNull
  public final RoundLinearLayout rankLayout;

  @NonNull
  public final TextView rankNumTv;

  @NonNull
  public final TextView rankingIv;

  /**
   * No lookup exists for this field. bind passes the cast argument here too, so rootView ==
   * rootView_ for every instance.
   */
  @NonNull
  public final RoundConstraintLayout rootView;

  private MbPlayChatPkRankListItemBinding(@NonNull RoundConstraintLayout rootView_,
      @NonNull ImageView pkUserIv, @NonNull TextView pkUserTv, @NonNull RoundLinearLayout rankLayout,
      @NonNull TextView rankNumTv, @NonNull TextView rankingIv,
      @NonNull RoundConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.pkUserIv = pkUserIv;
    this.pkUserTv = pkUserTv;
    this.rankLayout = rankLayout;
    this.rankNumTv = rankNumTv;
    this.rankingIv = rankingIv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MbPlayChatPkRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayChatPkRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_chat_pk_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayChatPkRankListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.pkUserIv;
      ImageView pkUserIv = rootView.findViewById(id);
      if (pkUserIv == null) {
        break missingId;
      }

      id = R.id.pkUserTv;
      TextView pkUserTv = rootView.findViewById(id);
      if (pkUserTv == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      RoundLinearLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rankNumTv;
      TextView rankNumTv = rootView.findViewById(id);
      if (rankNumTv == null) {
        break missingId;
      }

      id = R.id.rankingIv;
      TextView rankingIv = rootView.findViewById(id);
      if (rankingIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view is not a RoundConstraintLayout. This can happen only
      // after all five lookups pass.
      RoundConstraintLayout rootView_ = (RoundConstraintLayout) rootView;

      return new MbPlayChatPkRankListItemBinding(rootView_, pkUserIv,
          pkUserTv, rankLayout, rankNumTv, rankingIv, rootView_);
    }
    // The bind parameter rootView is used here, not the field of the same name, since the method
    // is static.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
