/*
 * Binds the item_danmu_ten_year layout to typed fields. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by ID and returns an instance
 * holding all of them, or throws naming the first ID it could not find. The ConstraintLayout root
 * is also exposed as parentView.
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

/**
 * A view binding for the item_danmu_ten_year layout.
 * /res/layout/item_danmu_ten_year.xml
 */
public final class ItemDanmuTenYearBinding implements ViewBinding {
  /**
   * Same object as parentView, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView danmuBgEnd;

  @NonNull
  public final ImageView danmuBgHead;

  @NonNull
  public final ImageView danmuBgMiddle;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tvSendContent;

  private ItemDanmuTenYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView danmuBgEnd,
      @NonNull ImageView danmuBgHead, @NonNull ImageView danmuBgMiddle,
      @NonNull ConstraintLayout parentView, @NonNull TextView tvSendContent) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.danmuBgEnd = danmuBgEnd;
    this.danmuBgHead = danmuBgHead;
    this.danmuBgMiddle = danmuBgMiddle;
    this.parentView = parentView;
    this.tvSendContent = tvSendContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmuTenYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmuTenYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_danmu_ten_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmuTenYearBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so breaking out leaves id naming the view
    // that was missing; if danmuBgHead is absent, id holds R.id.danmuBgHead and the exception
    // reports it.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = rootView.findViewById(R.id.contentView);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.danmuBgEnd;
      ImageView danmuBgEnd = rootView.findViewById(R.id.danmuBgEnd);
      if (danmuBgEnd == null) {
        break missingId;
      }

      id = R.id.danmuBgHead;
      ImageView danmuBgHead = rootView.findViewById(R.id.danmuBgHead);
      if (danmuBgHead == null) {
        break missingId;
      }

      id = R.id.danmuBgMiddle;
      ImageView danmuBgMiddle = rootView.findViewById(R.id.danmuBgMiddle);
      if (danmuBgMiddle == null) {
        break missingId;
      }

      // parentView needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.tv_send_content;
      TextView tvSendContent = rootView.findViewById(R.id.tv_send_content);
      if (tvSendContent == null) {
        break missingId;
      }

      return new ItemDanmuTenYearBinding((ConstraintLayout) rootView, contentView, danmuBgEnd,
          danmuBgHead, danmuBgMiddle, parentView, tvSendContent);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
