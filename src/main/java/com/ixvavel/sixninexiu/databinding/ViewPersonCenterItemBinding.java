/*
 * Binds the view_person_center_item layout into a parent the caller supplies, collecting the
 * arrow, the icon, the reminder dot, the time-over badge, the title and the divider. bind finds
 * each id in field order and throws a NullPointerException naming the first one that is missing.
 * The parent becomes the binding's root, and tvTitle's id comes from another R class, as noted at
 * that lookup.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewPersonCenterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRemindDot;

  @NonNull
  public final RoundTextView tvRemindTimeOver;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private ViewPersonCenterItemBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRemindDot,
      @NonNull RoundTextView tvRemindTimeOver, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivRemindDot = ivRemindDot;
    this.tvRemindTimeOver = tvRemindTimeOver;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting: iv_arrow is checked before everything else, so it is
      // named even if later views are also absent.
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }

      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      ImageView ivRemindDot = rootView.findViewById(R.id.iv_remind_dot);
      if (ivRemindDot == null) {
        id = R.id.iv_remind_dot;
        break missingId;
      }

      // tv_remind_time_over must be a RoundTextView; a plain TextView under that id fails the
      // generic cast with ClassCastException.
      RoundTextView tvRemindTimeOver = rootView.findViewById(R.id.tv_remind_time_over);
      if (tvRemindTimeOver == null) {
        id = R.id.tv_remind_time_over;
        break missingId;
      }

      // This id comes from com.zalvotia.oaid.R rather than this app's R. The layout's tvTitle must
      // resolve to that same int, or the lookup returns null and bind throws.
      TextView tvTitle = rootView.findViewById(com.zalvotia.oaid.R.id.tvTitle);
      if (tvTitle == null) {
        id = com.zalvotia.oaid.R.id.tvTitle;
        break missingId;
      }

      // viewDivider is typed only as View, so any view class under this id is accepted.
      View viewDivider = rootView.findViewById(R.id.viewDivider);
      if (viewDivider == null) {
        id = R.id.viewDivider;
        break missingId;
      }

      // The root passed here is the view that bind searched, which for the inflate path is the
      // caller's parent and not a view created for this item.
      return new ViewPersonCenterItemBinding(rootView, ivArrow, ivIcon, ivRemindDot,
          tvRemindTimeOver, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPersonCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root with no attach flag makes the inflater add the views to parent, and
    // bind then looks them up from parent.
    inflater.inflate(R.layout.view_person_center_item, parent);
    return bind(parent);
  }
}
