/*
 * Binds the message_adapter_loc_dynamic layout, whose root is a RelativeLayout, to seven typed
 * fields: a voice item, a container, a video frame, an image, content text, location text and time
 * text. The inflate overloads inflate the layout and pass its root to bind. bind looks up each id
 * in a fixed order and constructs the binding only if every lookup finds a view; the first miss
 * throws a NullPointerException that names that id. Callers then read the final fields instead of
 * calling findViewById on each use.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.block.MonitorTextView;

public final class MessageAdapterLocDynamicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound view to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioItemView audioChatVoice;

  @NonNull
  public final ConstraintLayout clChatDynamic;

  @NonNull
  public final FrameLayout flChatDynamicVideo;

  @NonNull
  public final ImageView ivChatDynamicImage;

  @NonNull
  public final MonitorTextView tvChatDynamicContent;

  @NonNull
  public final TextView tvChatDynamicLoction;

  @NonNull
  public final TextView tvChatDynamicTime;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private MessageAdapterLocDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioItemView audioChatVoice, @NonNull ConstraintLayout clChatDynamic,
      @NonNull FrameLayout flChatDynamicVideo, @NonNull ImageView ivChatDynamicImage,
      @NonNull MonitorTextView tvChatDynamicContent, @NonNull TextView tvChatDynamicLoction,
      @NonNull TextView tvChatDynamicTime) {
    this.rootView = rootView;
    this.audioChatVoice = audioChatVoice;
    this.clChatDynamic = clChatDynamic;
    this.flChatDynamicVideo = flChatDynamicVideo;
    this.ivChatDynamicImage = ivChatDynamicImage;
    this.tvChatDynamicContent = tvChatDynamicContent;
    this.tvChatDynamicLoction = tvChatDynamicLoction;
    this.tvChatDynamicTime = tvChatDynamicTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterLocDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterLocDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater, so the returned root is
    // the layout's root view and not the parent.
    View root = inflater.inflate(R.layout.message_adapter_loc_dynamic, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterLocDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it holds the id of the first view found
    // missing, in the order the checks are written.
    missingId: {
      id = R.id.audioChatVoice;
      AudioItemView audioChatVoice = rootView.findViewById(id);
      if (audioChatVoice == null) {
        break missingId;
      }

      // Layout ids are snake_case and map to camelCase fields, for example cl_chat_dynamic to
      // clChatDynamic.
      id = R.id.cl_chat_dynamic;
      ConstraintLayout clChatDynamic = rootView.findViewById(id);
      if (clChatDynamic == null) {
        break missingId;
      }

      id = R.id.fl_chat_dynamic_video;
      FrameLayout flChatDynamicVideo = rootView.findViewById(id);
      if (flChatDynamicVideo == null) {
        break missingId;
      }

      id = R.id.iv_chat_dynamic_image;
      ImageView ivChatDynamicImage = rootView.findViewById(id);
      if (ivChatDynamicImage == null) {
        break missingId;
      }

      id = R.id.tv_chat_dynamic_content;
      MonitorTextView tvChatDynamicContent = rootView.findViewById(id);
      if (tvChatDynamicContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_dynamic_loction;
      TextView tvChatDynamicLoction = rootView.findViewById(id);
      if (tvChatDynamicLoction == null) {
        break missingId;
      }

      id = R.id.tv_chat_dynamic_time;
      TextView tvChatDynamicTime = rootView.findViewById(id);
      if (tvChatDynamicTime == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the bound view is not a RelativeLayout.
      return new MessageAdapterLocDynamicBinding((RelativeLayout) rootView, audioChatVoice,
          clChatDynamic, flChatDynamicVideo, ivChatDynamicImage, tvChatDynamicContent,
          tvChatDynamicLoction, tvChatDynamicTime);
    }
    // The numeric id is turned into its full resource name so that the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
