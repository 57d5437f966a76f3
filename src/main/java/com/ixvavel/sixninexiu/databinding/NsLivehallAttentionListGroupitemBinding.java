/*
 * Binds a layout with a RelativeLayout root that is also exposed as groupLayout. bind looks up a
 * TextView and an ImageView, takes the root by cast, then looks up a title TextView and two inner
 * RelativeLayouts, stopping at the first absent ID. Only a full pass reaches the private
 * constructor, so every public field of a returned binding is non-null.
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

public final class NsLivehallAttentionListGroupitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupEnter;

  @NonNull
  public final ImageView groupIcon;

  /**
   * Same object as rootView; filled by a cast in bind, not by findViewById.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlItemContent;

  private NsLivehallAttentionListGroupitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupEnter, @NonNull ImageView groupIcon,
      @NonNull RelativeLayout groupLayout, @NonNull TextView groupTitle,
      @NonNull RelativeLayout rlGroup, @NonNull RelativeLayout rlItemContent) {
    this.rootView = rootView;
    this.groupEnter = groupEnter;
    this.groupIcon = groupIcon;
    this.groupLayout = groupLayout;
    this.groupTitle = groupTitle;
    this.rlGroup = rlGroup;
    this.rlItemContent = rlItemContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLivehallAttentionListGroupitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivehallAttentionListGroupitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.ns_livehall_attention_list_groupitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivehallAttentionListGroupitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.group_enter;
      TextView groupEnter = rootView.findViewById(id);
      if (groupEnter == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = rootView.findViewById(id);
      if (groupIcon == null) {
        break missingId;
      }

      // Placed between lookups but assigns no ID; if group_title is missing next, id is
      // overwritten before the break, so the error still names group_title. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout groupLayout = (RelativeLayout) rootView;

      id = R.id.group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.rl_group;
      RelativeLayout rlGroup = rootView.findViewById(id);
      if (rlGroup == null) {
        break missingId;
      }

      // rl_item_content is checked last, so it is reported only when the four views looked up
      // before it are all found.
      id = R.id.rl_item_content;
      RelativeLayout rlItemContent = rootView.findViewById(id);
      if (rlItemContent == null) {
        break missingId;
      }

      return new NsLivehallAttentionListGroupitemBinding((RelativeLayout) rootView, groupEnter,
          groupIcon, groupLayout, groupTitle, rlGroup, rlItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
