/*
 * Holds typed references to the fragment_my_recommend layout, whose root is a ConstraintLayout: an
 * ImageView, a RecyclerView inside or beside a SmartRefreshLayout, and a RoundTextView. inflate
 * creates the tree and passes its root to bind. bind finds the four children by id in a fixed
 * order and returns the holder, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentMyRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rcRecommend;

  @NonNull
  public final SmartRefreshLayout srlRecommend;

  @NonNull
  public final RoundTextView tvUseRecommendCard;

  private FragmentMyRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rcRecommend, @NonNull SmartRefreshLayout srlRecommend,
      @NonNull RoundTextView tvUseRecommendCard) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rcRecommend = rcRecommend;
    this.srlRecommend = srlRecommend;
    this.tvUseRecommendCard = tvUseRecommendCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends LayoutParams only; attachment is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_my_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order ivEmpty, rc_recommend, srl_recommend, tv_use_recommend_card; if
    // rc_recommend and tv_use_recommend_card were both absent, only rc_recommend would be named.
    missingId: {
      id = R.id.ivEmpty;
      // findViewById searches rootView and its descendants and returns null when the id is not in
      // that tree.
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rc_recommend;
      RecyclerView rcRecommend = rootView.findViewById(id);
      if (rcRecommend == null) {
        break missingId;
      }

      id = R.id.srl_recommend;
      SmartRefreshLayout srlRecommend = rootView.findViewById(id);
      if (srlRecommend == null) {
        break missingId;
      }

      id = R.id.tv_use_recommend_card;
      RoundTextView tvUseRecommendCard = rootView.findViewById(id);
      if (tvUseRecommendCard == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException even after every child was found.
      return new FragmentMyRecommendBinding((ConstraintLayout) rootView, ivEmpty, rcRecommend,
          srlRecommend, tvUseRecommendCard);
    }
    // getResourceName supplies the readable package:type/name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
