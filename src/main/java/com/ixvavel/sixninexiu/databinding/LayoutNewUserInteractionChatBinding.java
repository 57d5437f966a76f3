/*
 * Binds the layout_new_user_interaction_chat layout, which holds two ImageViews, an SVGAImageView,
 * a RoundTextView, two TextViews and a plain View. The layout and three ids come from
 * com.ixvavel.sixninexiu.R, one id comes from com.zalvotia.ttad.video.R, and three ids come from
 * com.therouter.R. bind checks the seven ids in order and throws a NullPointerException naming the
 * first missing one.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutNewUserInteractionChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView content;

  /**
   * Typed as a plain View, so any view class placed at divideView passes the lookup.
   */
  @NonNull
  public final View divideView;

  /**
   * SVGAImageView comes from the imported com.opensource.svgaplayer package. The lookup's result
   * is assigned to this type, so the view at gift_iv must be one, or a ClassCastException is
   * thrown.
   */
  @NonNull
  public final SVGAImageView giftIv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundTextView send;

  @NonNull
  public final TextView title;

  private LayoutNewUserInteractionChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView content, @NonNull View divideView,
      @NonNull SVGAImageView giftIv, @NonNull ImageView icon, @NonNull RoundTextView send,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.content = content;
    this.divideView = divideView;
    this.giftIv = giftIv;
    this.icon = icon;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserInteractionChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserInteractionChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from com.ixvavel.sixninexiu.R explicitly, since the bare R in this
    // file is the imported com.zalvotia.ttad.video.R.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.layout_new_user_interaction_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserInteractionChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The bare R here is com.zalvotia.ttad.video.R.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // content, icon and title use ids from com.therouter.R. findViewById compares plain
      // integers, so the inflated layout's views must carry those same id values for these lookups
      // to succeed.
      id = com.therouter.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // These ids from the app's own R are checked in the same chain; which class declares an id
      // does not matter to the lookup, only its integer value.
      id = com.ixvavel.sixninexiu.R.id.divideView;
      View divideView = rootView.findViewById(id);
      if (divideView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.gift_iv;
      SVGAImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = com.therouter.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.send;
      RoundTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutNewUserInteractionChatBinding((ConstraintLayout) rootView, bgView, content,
          divideView, giftIv, icon, send, title);
    }
    // getResourceName resolves the failing integer id through rootView's resources, so the message
    // names whichever id failed, regardless of which R class supplied it. A missing title, for
    // example, leaves id set to com.therouter.R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
