/*
 * Binds the fragment_reallove_fans_rank layout to typed fields: two ConstraintLayout groups, an
 * ImageView and TextView under the empty ids, the RecyclerView, a fans-number TextView and a
 * rank-type RoundTextView. bind checks these seven children in a fixed order and builds the
 * binding only if each one is present. The first absent child ends in a NullPointerException
 * naming its resource. Both inflate overloads end in bind, and getRoot returns the
 * ConstraintLayout at the top.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentRealloveFansRankBinding implements ViewBinding {
  
@NonNull
  
private final ConstraintLayout rootView;
  
/**
 * Found at cl_reallove_fans_empty. Nothing here switches its visibility against
 * rvRealloveFansRank, so showing one or the other is left to the caller.
 */
@NonNull
  public final ConstraintLayout clRealloveFansEmpty;
  
@NonNull
  public final ConstraintLayout clRealloveUserRankTitle;
  
@NonNull
  public final ImageView ivEmpty;
  
@NonNull
  public final RecyclerView rvRealloveFansRank;
  
@NonNull
  public final TextView tvEmpty;
  
@NonNull
  public final TextView tvRealloveFansNumber;
  
/**
 * A RoundTextView rather than a plain TextView, so the view at tv_reallove_rank_type must be that
 * class for the assignment in bind to succeed.
 */
@NonNull
  public final RoundTextView tvRealloveRankType;

  private FragmentRealloveFansRankBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRealloveFansEmpty,
      @NonNull ConstraintLayout clRealloveUserRankTitle,
      @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvRealloveFansRank,
      @NonNull TextView tvEmpty,
      @NonNull TextView tvRealloveFansNumber,
      @NonNull RoundTextView tvRealloveRankType) {
    this.rootView = rootView;
    this.clRealloveFansEmpty = clRealloveFansEmpty;
    this.clRealloveUserRankTitle = clRealloveUserRankTitle;
    this.ivEmpty = ivEmpty;
    this.rvRealloveFansRank = rvRealloveFansRank;
    this.tvEmpty = tvEmpty;
    this.tvRealloveFansNumber = tvRealloveFansNumber;
    this.tvRealloveRankType = tvRealloveRankType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealloveFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no LayoutParams are built for the root, and the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealloveFansRankBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens in the addView that follows, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reallove_fans_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealloveFansRankBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.cl_reallove_fans_empty;
      ConstraintLayout clRealloveFansEmpty = rootView.findViewById(id);
      if (clRealloveFansEmpty != null) {
        id = R.id.cl_reallove_user_rank_title;
        ConstraintLayout clRealloveUserRankTitle = rootView.findViewById(id);
        if (clRealloveUserRankTitle != null) {
          // Example: if both containers are found but iv_empty is not, id holds R.id.iv_empty, the
          // nested ifs fall through to the break, and the message names iv_empty.
          // rv_reallove_fans_rank and later ids are not looked up.
          id = R.id.iv_empty;
          ImageView ivEmpty = rootView.findViewById(id);
          if (ivEmpty != null) {
            id = R.id.rv_reallove_fans_rank;
            RecyclerView rvRealloveFansRank = rootView.findViewById(id);
            if (rvRealloveFansRank != null) {
              id = R.id.tv_empty;
              TextView tvEmpty = rootView.findViewById(id);
              if (tvEmpty != null) {
                id = R.id.tv_reallove_fans_number;
                TextView tvRealloveFansNumber = rootView.findViewById(id);
                if (tvRealloveFansNumber != null) {
                  id = R.id.tv_reallove_rank_type;
                  RoundTextView tvRealloveRankType = rootView.findViewById(id);
                  if (tvRealloveRankType != null) {
                    // The arguments follow the lookup order, which matches the constructor's
                    // parameter order.
                    return new FragmentRealloveFansRankBinding((ConstraintLayout) rootView,
                        clRealloveFansEmpty, clRealloveUserRankTitle, ivEmpty, rvRealloveFansRank,
                        tvEmpty, tvRealloveFansNumber, tvRealloveRankType);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
