/*
 * Wraps the shark game reward dialog layout in a holder with fields for a close image, a gift
 * image, a gift name text and an inner reward container. inflate expands the layout and forwards
 * its root to bind. bind looks each child up by id and constructs the holder only when all four
 * are found.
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

public final class DialogSharkGameRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  /**
   * An inner ConstraintLayout distinct from the root; bind fails if it is missing.
   */
  @NonNull
  public final ConstraintLayout rewardLayout;

  private DialogSharkGameRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView giftIv, @NonNull TextView giftName,
      @NonNull ConstraintLayout rewardLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharkGameRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharkGameRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root even when a parent is given;
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_shark_game_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharkGameRewardBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Checks run close_iv, gift_iv, gift_name, rewardLayout; if gift_iv and rewardLayout are both
    // absent, gift_iv is reported because its break comes first.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      ConstraintLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a ConstraintLayout.
      return new DialogSharkGameRewardBinding((ConstraintLayout) rootView, closeIv, giftIv,
          giftName, rewardLayout);
    }
    // Resolves the id that caused the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
