/*
 * Binds the views of the dialog_point_battle_reward layout to final typed fields. The inflate
 * overloads create the tree and pass it to bind, which finds six child views by ID and builds the
 * binding from them and the LinearLayout root. bind also accepts a tree that was inflated
 * elsewhere. Construction fails unless every view is present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogPointBattleRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView rewardBgIv;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final TextView tvRewardTitle;

  private DialogPointBattleRewardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView giftIv, @NonNull TextView giftName,
      @NonNull ImageView rewardBgIv, @NonNull ConstraintLayout rewardLayout,
      @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.rewardBgIv = rewardBgIv;
    this.rewardLayout = rewardLayout;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointBattleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointBattleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root, not the parent.
    // The optional attach is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_point_battle_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointBattleRewardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each ID is stored before its lookup so the error path can name it. For example, if closeIv
      // and giftIv exist but giftName does not, the message names giftName.
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.rewardBgIv;
      ImageView rewardBgIv = rootView.findViewById(id);
      if (rewardBgIv == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      ConstraintLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = rootView.findViewById(id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      return new DialogPointBattleRewardBinding((LinearLayout) rootView, closeIv, giftIv, giftName,
          rewardBgIv, rewardLayout, tvRewardTitle);
    }
    // Only a break reaches this point, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
