/*
 * Binds the dialog_little_game_list_item layout, a RoundConstraintLayout root holding a game
 * image, name, gift and play-count views and an invite button. inflate creates the tree and passes
 * it to bind, which a list adapter can also call on a recycled item view. bind checks seven ids in
 * order and throws on the first absent one, so it never yields a binding with a null field.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogLittleGameListItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundedImageView gameIv;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView giftDescTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftNumTv;

  /**
   * RoundTextView here is also the view.shape class, not the one DialogLaunchPkBinding imports
   * from com.ixvavel.sixninexiu.view.
   */
  @NonNull
  public final RoundTextView inviteTv;

  @NonNull
  public final TextView playNumTv;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private DialogLittleGameListItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundedImageView gameIv, @NonNull TextView gameName, @NonNull TextView giftDescTv,
      @NonNull ImageView giftIv, @NonNull TextView giftNumTv, @NonNull RoundTextView inviteTv,
      @NonNull TextView playNumTv) {
    this.rootView = rootView;
    this.gameIv = gameIv;
    this.gameName = gameName;
    this.giftDescTv = giftDescTv;
    this.giftIv = giftIv;
    this.giftNumTv = giftNumTv;
    this.inviteTv = inviteTv;
    this.playNumTv = playNumTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLittleGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to building a view without a parent; inside a RecyclerView, the three-argument form
    // with the parent gives correct layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLittleGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params from the root's layout_ attributes, while
    // attach false keeps the returned view the item root itself.
    View root = inflater.inflate(R.layout.dialog_little_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLittleGameListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if giftIv is absent, id holds R.id.giftIv at the break, giftNumTv, inviteTv and
    // playNumTv are not looked up, and the exception names giftIv.
    missingId: {
      id = R.id.gameIv;
      RoundedImageView gameIv = rootView.findViewById(id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.giftDescTv;
      TextView giftDescTv = rootView.findViewById(id);
      if (giftDescTv == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.giftNumTv;
      TextView giftNumTv = rootView.findViewById(id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.inviteTv;
      RoundTextView inviteTv = rootView.findViewById(id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.playNumTv;
      TextView playNumTv = rootView.findViewById(id);
      if (playNumTv == null) {
        break missingId;
      }

      // The cast to RoundConstraintLayout runs only after all seven lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new DialogLittleGameListItemBinding((RoundConstraintLayout) rootView, gameIv, gameName,
          giftDescTv, giftIv, giftNumTv, inviteTv, playNumTv);
    }
    // Reached only by a break, so id is always the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
