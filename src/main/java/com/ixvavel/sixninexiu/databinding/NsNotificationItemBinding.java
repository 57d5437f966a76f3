/*
 * Binds the ns_notification_item row so callers get typed fields for its texts and images without
 * searching the tree. Inflation leads into bind, which resolves ids in a fixed order and exits at
 * the first missing one with an exception naming it. Unlike the other views, gamelayout is not
 * searched for: it is the LinearLayout root itself, so gamelayout and getRoot() return the same
 * object.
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

public final class NsNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView anthorDescribe;

  @NonNull
  public final TextView anthorIsplay;

  @NonNull
  public final TextView anthorName;

  @NonNull
  public final ImageView anthorPosterIcon;

  @NonNull
  public final TextView anthorTime;

  /**
   * Set to the root view, not to a child found by id, so any change made through it, such as
   * padding or visibility, applies to the whole item.
   */
  @NonNull
  public final LinearLayout gamelayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView posterTag;

  private NsNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView anthorDescribe, @NonNull TextView anthorIsplay,
      @NonNull TextView anthorName, @NonNull ImageView anthorPosterIcon,
      @NonNull TextView anthorTime, @NonNull LinearLayout gamelayout, @NonNull ImageView ivLogo,
      @NonNull ImageView posterTag) {
    this.rootView = rootView;
    this.anthorDescribe = anthorDescribe;
    this.anthorIsplay = anthorIsplay;
    this.anthorName = anthorName;
    this.anthorPosterIcon = anthorPosterIcon;
    this.anthorTime = anthorTime;
    this.gamelayout = gamelayout;
    this.ivLogo = ivLogo;
    this.posterTag = posterTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent contributes only layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ns_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsNotificationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id and report it.
    int id;
    missingId: {
      id = R.id.anthor_describe;
      TextView anthorDescribe = rootView.findViewById(id);
      if (anthorDescribe == null) {
        break missingId;
      }

      id = R.id.anthor_isplay;
      TextView anthorIsplay = rootView.findViewById(id);
      if (anthorIsplay == null) {
        break missingId;
      }

      id = R.id.anthor_name;
      TextView anthorName = rootView.findViewById(id);
      if (anthorName == null) {
        break missingId;
      }

      id = R.id.anthor_poster_icon;
      ImageView anthorPosterIcon = rootView.findViewById(id);
      if (anthorPosterIcon == null) {
        break missingId;
      }

      id = R.id.anthor_time;
      TextView anthorTime = rootView.findViewById(id);
      if (anthorTime == null) {
        break missingId;
      }

      // This cast comes before the iv_logo and poster_tag lookups, so a root that is not a
      // LinearLayout throws ClassCastException here even if those views are also missing. No id is
      // set for it, because this step never takes the missing-view break.
      LinearLayout gamelayout = (LinearLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.poster_tag;
      ImageView posterTag = rootView.findViewById(id);
      if (posterTag == null) {
        break missingId;
      }

      return new NsNotificationItemBinding((LinearLayout) rootView, anthorDescribe, anthorIsplay,
          anthorName, anthorPosterIcon, anthorTime, gamelayout, ivLogo, posterTag);
    }
    // id is the last one assigned before the break, for example R.id.anthor_time if that text is
    // absent. gamelayout never appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
