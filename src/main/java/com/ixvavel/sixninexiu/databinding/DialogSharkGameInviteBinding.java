/*
 * Wraps the shark game invite dialog layout in a holder with typed fields for three image buttons,
 * a countdown text, a title and an inner ConstraintLayout container. inflate expands the layout
 * and passes its root to bind. bind finds each child by id in a fixed order and throws on the
 * first one it cannot find. Every id except the title's comes from the fully qualified app R
 * class; the title id comes from the imported R class.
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

import com.therouter.R;

public final class DialogSharkGameInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelTv;

  /**
   * A nested ConstraintLayout inside the root, held separately from rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView countDownTimeTv;

  @NonNull
  public final ImageView inviteTv;

  @NonNull
  public final ImageView knowTv;

  @NonNull
  public final TextView title;

  private DialogSharkGameInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelTv, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView countDownTimeTv, @NonNull ImageView inviteTv, @NonNull ImageView knowTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.containerLayout = containerLayout;
    this.countDownTimeTv = countDownTimeTv;
    this.inviteTv = inviteTv;
    this.knowTv = knowTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharkGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharkGameInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false, so the layout root
    // is what bind receives; a later addView needs a non-null parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_shark_game_invite, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharkGameInviteBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id unchanged, so the reported name is the first absent view
    // in the order cancel_tv, containerLayout, count_down_time_tv, invite_tv, know_tv, title.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.cancel_tv;
      ImageView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.count_down_time_tv;
      TextView countDownTimeTv = rootView.findViewById(id);
      if (countDownTimeTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.invite_tv;
      ImageView inviteTv = rootView.findViewById(id);
      if (inviteTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.know_tv;
      ImageView knowTv = rootView.findViewById(id);
      if (knowTv == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is taken from the imported R class rather than the app's
      // own R class.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; any other type throws ClassCastException here.
      return new DialogSharkGameInviteBinding((ConstraintLayout) rootView, cancelTv, containerLayout,
          countDownTimeTv, inviteTv, knowTv, title);
    }
    // Looks up the name of the failing id so the NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
