/*
 * Turns the mb_play_black_list layout into an object holding typed references to its root
 * RelativeLayout and seven child views. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and builds the instance only when all seven are present. Otherwise
 * it throws with the name of the first missing id. Callers read the public final fields after
 * construction, and none of them change once set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPlayBlackListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so it is the same object
   * as the bind argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ivDismiss;

  @NonNull
  public final ListView lvFrident;

  @NonNull
  public final ImageView pkClose;

  @NonNull
  public final ImageView pkHelp;

  @NonNull
  public final RelativeLayout rlBlacklistHelpBg;

  @NonNull
  public final TextView selectFrident;

  @NonNull
  public final TextView tvAddBlack;

  private MbPlayBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivDismiss, @NonNull ListView lvFrident, @NonNull ImageView pkClose,
      @NonNull ImageView pkHelp, @NonNull RelativeLayout rlBlacklistHelpBg,
      @NonNull TextView selectFrident, @NonNull TextView tvAddBlack) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.lvFrident = lvFrident;
    this.pkClose = pkClose;
    this.pkHelp = pkHelp;
    this.rlBlacklistHelpBg = rlBlacklistHelpBg;
    this.selectFrident = selectFrident;
    this.tvAddBlack = tvAddBlack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below. Giving parent here still
    // lets the inflater build layout params for it. An attachToParent of true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mb_play_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayBlackListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. id still
    // holds the value that was just tried, which the code after the block turns into a resource
    // name for the message.
    missingId: {
      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lv_frident;
      ListView lvFrident = rootView.findViewById(id);
      if (lvFrident == null) {
        break missingId;
      }

      id = R.id.pk_close;
      ImageView pkClose = rootView.findViewById(id);
      if (pkClose == null) {
        break missingId;
      }

      id = R.id.pk_help;
      ImageView pkHelp = rootView.findViewById(id);
      if (pkHelp == null) {
        break missingId;
      }

      id = R.id.rl_blacklist_help_bg;
      RelativeLayout rlBlacklistHelpBg = rootView.findViewById(id);
      if (rlBlacklistHelpBg == null) {
        break missingId;
      }

      id = R.id.select_frident;
      TextView selectFrident = rootView.findViewById(id);
      if (selectFrident == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      TextView tvAddBlack = rootView.findViewById(id);
      if (tvAddBlack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // seven children were found.
      return new MbPlayBlackListBinding((RelativeLayout) rootView, ivDismiss, lvFrident, pkClose,
          pkHelp, rlBlacklistHelpBg, selectFrident, tvAddBlack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
