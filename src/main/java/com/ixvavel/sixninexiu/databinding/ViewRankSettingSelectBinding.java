/*
 * Binds the rank-setting selection item, whose root is a RoundConstraintLayout holding an
 * ImageView and a TextView. inflate creates the tree and passes its root to bind, which looks up
 * select_iv and then select_tv and returns a binding only when both exist.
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

public final class ViewRankSettingSelectBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView selectTv;

  private ViewRankSettingSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView selectIv, @NonNull TextView selectTv) {
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.selectTv = selectTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankSettingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankSettingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView after inflating detached keeps the layout root as the bound view;
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.view_rank_setting_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankSettingSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If select_iv resolves and select_tv does not, id is R.id.select_tv when the block exits, so
    // that name appears in the exception.
    missingId: {
      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundConstraintLayout; any other type throws
      // ClassCastException after both lookups pass.
      return new ViewRankSettingSelectBinding((RoundConstraintLayout) rootView, selectIv, selectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
