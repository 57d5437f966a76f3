/*
 * Binds the ns_livehall_mainpage_list_groupitem layout: a RelativeLayout root with eight views
 * found by id, plus the root itself exposed again as groupLayout. inflate creates the tree and
 * passes it to bind, which searches the ids in a fixed order and stops at the first missing one,
 * throwing with that id's resource name. A successful bind therefore returns an object whose nine
 * public fields are all non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsLivehallMainpageListGroupitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupEnter;

  @NonNull
  public final ImageView groupIcon;

  /**
   * Same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupTitleContent;

  @NonNull
  public final ImageView icCityChoseArrow;

  @NonNull
  public final RelativeLayout rlTvTitlebar;

  @NonNull
  public final ImageView selectCityIv;

  @NonNull
  public final TextView selectCityTv;

  private NsLivehallMainpageListGroupitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupEnter, @NonNull ImageView groupIcon,
      @NonNull RelativeLayout groupLayout, @NonNull TextView groupTitle,
      @NonNull TextView groupTitleContent, @NonNull ImageView icCityChoseArrow,
      @NonNull RelativeLayout rlTvTitlebar, @NonNull ImageView selectCityIv,
      @NonNull TextView selectCityTv) {
    this.rootView = rootView;
    this.groupEnter = groupEnter;
    this.groupIcon = groupIcon;
    this.groupLayout = groupLayout;
    this.groupTitle = groupTitle;
    this.groupTitleContent = groupTitleContent;
    this.icCityChoseArrow = icCityChoseArrow;
    this.rlTvTitlebar = rlTvTitlebar;
    this.selectCityIv = selectCityIv;
    this.selectCityTv = selectCityTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLivehallMainpageListGroupitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivehallMainpageListGroupitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's root rather than the parent. The
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.ns_livehall_mainpage_list_groupitem, parent, false);
    // A non-null parent is required when attachToParent is true. The one-argument inflate never
    // takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivehallMainpageListGroupitemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.group_enter;
      TextView groupEnter = (TextView) rootView.findViewById(id);
      if (groupEnter == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = (ImageView) rootView.findViewById(id);
      if (groupIcon == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger the missing-view path. id
      // still holds group_icon here, but that value is read only after a break.
      RelativeLayout groupLayout = (RelativeLayout) rootView;

      id = R.id.group_title;
      TextView groupTitle = (TextView) rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_title_content;
      TextView groupTitleContent = (TextView) rootView.findViewById(id);
      if (groupTitleContent == null) {
        break missingId;
      }

      id = R.id.icCityChoseArrow;
      ImageView icCityChoseArrow = (ImageView) rootView.findViewById(id);
      if (icCityChoseArrow == null) {
        break missingId;
      }

      id = R.id.rl_tv_titlebar;
      RelativeLayout rlTvTitlebar = (RelativeLayout) rootView.findViewById(id);
      if (rlTvTitlebar == null) {
        break missingId;
      }

      id = R.id.selectCityIv;
      ImageView selectCityIv = (ImageView) rootView.findViewById(id);
      if (selectCityIv == null) {
        break missingId;
      }

      id = R.id.selectCityTv;
      TextView selectCityTv = (TextView) rootView.findViewById(id);
      if (selectCityTv == null) {
        break missingId;
      }

      // The root is cast again for rootView. A non-RelativeLayout root would already have thrown
      // ClassCastException at the groupLayout cast.
      return new NsLivehallMainpageListGroupitemBinding((RelativeLayout) rootView, groupEnter,
          groupIcon, groupLayout, groupTitle, groupTitleContent, icCityChoseArrow, rlTvTitlebar,
          selectCityIv, selectCityTv);
    }
    // For example, if group_title_content is absent, groupEnter, groupIcon and groupTitle have
    // been found, id is group_title_content, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
