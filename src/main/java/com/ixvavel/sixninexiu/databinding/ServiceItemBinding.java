/*
 * Binds the service_item layout, whose RelativeLayout root carries two ImageViews and two
 * TextViews. inflate builds the tree and calls bind, which checks four child ids in order and
 * throws on the first one missing. The root doubles as layoutPersonalService, so that field and
 * getRoot return the same object.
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

public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutPersonalService;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvQq;

  private ServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull RelativeLayout layoutPersonalService,
      @NonNull TextView tvComment, @NonNull TextView tvQq) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.layoutPersonalService = layoutPersonalService;
    this.tvComment = tvComment;
    this.tvQq = tvQq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // iv_icon is checked first, so on a layout that lacks every child the message names iv_icon.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // This field is the root itself, obtained by a cast rather than by findViewById. It can
      // therefore never trigger the break and never appears in the error message.
      RelativeLayout layoutPersonalService = (RelativeLayout) rootView;

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      // rootView is cast twice to the same RelativeLayout, once for rootView and once for
      // layoutPersonalService; both references point at one view.
      return new ServiceItemBinding((RelativeLayout) rootView, ivIcon, ivMore,
          layoutPersonalService, tvComment, tvQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
