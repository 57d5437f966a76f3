/*
 * Binds ns_activitymessage_item, a LinearLayout root with an image view and three text views. The
 * root is exposed twice, through getRoot and through messageitemlayout, because bind uses the root
 * itself for that field instead of looking it up. The inflate paths create the tree and reach the
 * same bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsActivitymessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than searching for a child, so both
   * references point to one view.
   */
  @NonNull
  public final LinearLayout messageitemlayout;

  @NonNull
  public final ImageView notiActivityImg;

  @NonNull
  public final TextView notiContent;

  @NonNull
  public final TextView notiTime;

  @NonNull
  public final TextView notiTitleInfo;

  private NsActivitymessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageitemlayout, @NonNull ImageView notiActivityImg,
      @NonNull TextView notiContent, @NonNull TextView notiTime, @NonNull TextView notiTitleInfo) {
    this.rootView = rootView;
    this.messageitemlayout = messageitemlayout;
    this.notiActivityImg = notiActivityImg;
    this.notiContent = notiContent;
    this.notiTime = notiTime;
    this.notiTitleInfo = notiTitleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsActivitymessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsActivitymessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_activitymessage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsActivitymessageItemBinding bind(@NonNull View rootView) {
    // This cast runs before any ID lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when all four children exist.
    LinearLayout messageitemlayout = (LinearLayout) rootView;

    int id;
    // The four lookups run in the order noti_activity_img, noti_content, noti_time,
    // noti_title_info. The first null leaves the block with id naming that view.
    missingId: {
      id = R.id.noti_activity_img;
      ImageView notiActivityImg = rootView.findViewById(id);
      if (notiActivityImg == null) {
        break missingId;
      }

      id = R.id.noti_content;
      TextView notiContent = rootView.findViewById(id);
      if (notiContent == null) {
        break missingId;
      }

      id = R.id.noti_time;
      TextView notiTime = rootView.findViewById(id);
      if (notiTime == null) {
        break missingId;
      }

      id = R.id.noti_title_info;
      TextView notiTitleInfo = rootView.findViewById(id);
      if (notiTitleInfo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as messageitemlayout, matching the cast made
      // before the lookups.
      return new NsActivitymessageItemBinding((LinearLayout) rootView, messageitemlayout,
          notiActivityImg, notiContent, notiTime, notiTitleInfo);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
