/*
 * Binds mb_play_choose_punish_new to a RelativeLayout root and nine children: a dismiss area, a
 * ListView, two ImageViews, three TextViews, a LinearLayout and a plain View. Both inflate
 * overloads feed bind, which checks the nine ids in declaration order and throws
 * NullPointerException naming the first one missing. Only when all nine resolve does it cast the
 * root and build the instance. The fields stay the same object for the life of the binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPlayChoosePunishNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ivDismiss;

  @NonNull
  public final ListView lvSelect;

  @NonNull
  public final ImageView selectContent;

  @NonNull
  public final ImageView selectTheme;

  @NonNull
  public final TextView sponsorPkBuy;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvSelectPkContent;

  @NonNull
  public final TextView tvSelectPkTheme;

  /**
   * Typed only as View, so bind accepts any view class carrying the v_bg id.
   */
  @NonNull
  public final View vBg;

  private MbPlayChoosePunishNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivDismiss, @NonNull ListView lvSelect,
      @NonNull ImageView selectContent, @NonNull ImageView selectTheme,
      @NonNull TextView sponsorPkBuy, @NonNull LinearLayout title,
      @NonNull TextView tvSelectPkContent, @NonNull TextView tvSelectPkTheme, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.lvSelect = lvSelect;
    this.selectContent = selectContent;
    this.selectTheme = selectTheme;
    this.sponsorPkBuy = sponsorPkBuy;
    this.title = title;
    this.tvSelectPkContent = tvSelectPkContent;
    this.tvSelectPkTheme = tvSelectPkTheme;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayChoosePunishNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayChoosePunishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_choose_punish_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayChoosePunishNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With nine sequential checks, a layout missing both lv_select and v_bg reports lv_select, the
    // earlier of the two.
    missingId: {
      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lv_select;
      ListView lvSelect = rootView.findViewById(id);
      if (lvSelect == null) {
        break missingId;
      }

      id = R.id.select_content;
      ImageView selectContent = rootView.findViewById(id);
      if (selectContent == null) {
        break missingId;
      }

      id = R.id.select_theme;
      ImageView selectTheme = rootView.findViewById(id);
      if (selectTheme == null) {
        break missingId;
      }

      id = R.id.sponsor_pk_buy;
      TextView sponsorPkBuy = rootView.findViewById(id);
      if (sponsorPkBuy == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from the com.therouter R class. The view is found
      // only if its id has that same numeric value.
      id = com.therouter.R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_select_pk_content;
      TextView tvSelectPkContent = rootView.findViewById(id);
      if (tvSelectPkContent == null) {
        break missingId;
      }

      id = R.id.tv_select_pk_theme;
      TextView tvSelectPkTheme = rootView.findViewById(id);
      if (tvSelectPkTheme == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // findViewById is generic, so the result is assigned as a plain View with no cast.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The RelativeLayout cast can still throw ClassCastException at this point, after all nine
      // lookups have passed.
      return new MbPlayChoosePunishNewBinding((RelativeLayout) rootView, ivDismiss, lvSelect,
          selectContent, selectTheme, sponsorPkBuy, title, tvSelectPkContent, tvSelectPkTheme,
          vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
