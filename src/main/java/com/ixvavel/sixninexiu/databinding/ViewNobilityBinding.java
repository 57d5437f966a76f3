/*
 * Binds the view_nobility layout, a ConstraintLayout whose fields cover a button image, an icon, a
 * close image, a title, a description and an inner chat container. bind looks up each child in
 * declaration order and leaves at the first missing one with a NullPointerException naming that
 * id. chatItemContainer is the root itself and never a lookup result. Both inflate overloads
 * inflate without attaching, add to the parent only on request, and then delegate to bind.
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

public final class ViewNobilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIv;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView ivNobilityClose;

  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final TextView titleTv;

  private ViewNobilityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonIv,
      @NonNull ConstraintLayout chatItemContainer, @NonNull TextView descTv,
      @NonNull ImageView iconIv, @NonNull ImageView ivNobilityClose,
      @NonNull ConstraintLayout llChatContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonIv = buttonIv;
    this.chatItemContainer = chatItemContainer;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.ivNobilityClose = ivNobilityClose;
    this.llChatContainer = llChatContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNobilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonIv is checked first, so if it is missing the exception names buttonIv no matter
      // which other views are also missing.
      ImageView buttonIv = rootView.findViewById(R.id.buttonIv);
      if (buttonIv == null) {
        id = R.id.buttonIv;
        break missingId;
      }

      // chat_item_container is the root view, so this field and rootView point to the same
      // ConstraintLayout. No lookup can fail here, but the cast throws ClassCastException for a
      // root of any other type.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      TextView descTv = rootView.findViewById(R.id.descTv);
      if (descTv == null) {
        id = R.id.descTv;
        break missingId;
      }

      ImageView iconIv = rootView.findViewById(R.id.iconIv);
      if (iconIv == null) {
        id = R.id.iconIv;
        break missingId;
      }

      ImageView ivNobilityClose = rootView.findViewById(R.id.ivNobilityClose);
      if (ivNobilityClose == null) {
        id = R.id.ivNobilityClose;
        break missingId;
      }

      // llChatContainer is a separate ConstraintLayout found under the root, distinct from
      // chatItemContainer. If the view with this id is some other type, the generic findViewById
      // result fails its cast on assignment.
      ConstraintLayout llChatContainer = rootView.findViewById(R.id.llChatContainer);
      if (llChatContainer == null) {
        id = R.id.llChatContainer;
        break missingId;
      }

      // This id is read from com.zalvotia.ttad.video.R rather than this app's R. The layout's
      // titleTv must resolve to that same int, or the lookup returns null and bind throws.
      TextView titleTv = rootView.findViewById(com.zalvotia.ttad.video.R.id.titleTv);
      if (titleTv == null) {
        id = com.zalvotia.ttad.video.R.id.titleTv;
        break missingId;
      }

      // The root is passed twice in effect, once as rootView and once inside chatItemContainer, so
      // changes made through either field affect the same view.
      return new ViewNobilityBinding((ConstraintLayout) rootView, buttonIv, chatItemContainer,
          descTv, iconIv, ivNobilityClose, llChatContainer, titleTv);
    }
    // The id used here may come from this app's R or from the other R class, and getResourceName
    // resolves it either way, as long as the resources hold that int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNobilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNobilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only shapes the layout params. When it is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_nobility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
