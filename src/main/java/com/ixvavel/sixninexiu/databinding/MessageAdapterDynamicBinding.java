/*
 * Holds typed references to the views of the message_adapter_dynamic layout, whose root is a
 * LinearLayout, so callers can use its audio item, container, anchor image, video cover, picture
 * list, video block and text views without looking them up again. Both inflate overloads inflate
 * the layout and pass the root to bind. bind resolves every child id in turn and builds the
 * binding only when all ten views are present; otherwise it throws with the name of the first
 * missing id. The views are found once at bind time and kept in final fields, so a binding stays
 * tied to one inflated tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.block.MonitorTextView;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.welretia.picture.ui.widget.PressedImageView;

/**
 * The constructor is private, so instances exist only through bind; each public field refers to a
 * view inside rootView.
 */
public final class MessageAdapterDynamicBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind casts the bound view to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioItemView audioItemView;

  @NonNull
  public final ConstraintLayout dynamicContainer;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final PressedImageView ivVideoCover;

  @NonNull
  public final RecyclerView picRecy;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final MonitorTextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final RoundFrameLayout tvPicNumber;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Only stores views that bind has already located, and does no lookups or checks of its own.
   */
  private MessageAdapterDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull AudioItemView audioItemView, @NonNull ConstraintLayout dynamicContainer,
      @NonNull ImageView ivAnchor, @NonNull PressedImageView ivVideoCover,
      @NonNull RecyclerView picRecy, @NonNull RelativeLayout rlVideo,
      @NonNull MonitorTextView tvContent, @NonNull TextView tvNickName,
      @NonNull RoundFrameLayout tvPicNumber, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.audioItemView = audioItemView;
    this.dynamicContainer = dynamicContainer;
    this.ivAnchor = ivAnchor;
    this.ivVideoCover = ivVideoCover;
    this.picRecy = picRecy;
    this.rlVideo = rlVideo;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvPicNumber = tvPicNumber;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller asks to attach, so bind always
    // receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.message_adapter_dynamic, parent, false);
    // Attaching calls addView on parent directly, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break, id still names the view that was not
    // found; the checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.audioItemView;
      AudioItemView audioItemView = rootView.findViewById(id);
      if (audioItemView == null) {
        break missingId;
      }

      id = R.id.dynamicContainer;
      ConstraintLayout dynamicContainer = rootView.findViewById(id);
      if (dynamicContainer == null) {
        break missingId;
      }

      // This id is read from the com.zalvotia.oaid R class instead of the app's own; the lookup
      // succeeds only if that value equals the id used in the layout.
      id = com.zalvotia.oaid.R.id.ivAnchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      PressedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.picRecy;
      RecyclerView picRecy = rootView.findViewById(id);
      if (picRecy == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MonitorTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPicNumber;
      RoundFrameLayout tvPicNumber = rootView.findViewById(id);
      if (tvPicNumber == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new MessageAdapterDynamicBinding((LinearLayout) rootView, audioItemView,
          dynamicContainer, ivAnchor, ivVideoCover, picRecy, rlVideo, tvContent, tvNickName,
          tvPicNumber, tvVideoTime);
    }
    // getResourceName turns the numeric id into its full resource name. For a missing tvNickName,
    // that name ends in id/tvNickName, so the exception message points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
