/*
 * Binds the item_follow_hello_content_voice layout to typed fields: a ConstraintLayout root
 * holding an AudioItemView, two ImageViews and two TextViews. Both inflate overloads inflate the
 * layout without attaching it, attach it by hand if asked, and then call bind on the root. bind
 * fetches the five children in a fixed order, so a missing view is reported by the first failing
 * id rather than by all of them. A complete set yields an immutable holder of view references.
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
import com.ixvavel.sixninexiu.audio.AudioItemView;

public final class ItemFollowHelloContentVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; fixed at construction and never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The custom audio view inside this item; bind fails unless a view with avi_content_voice exists
   * in the tree.
   */
  @NonNull
  public final AudioItemView aviContentVoice;

  @NonNull
  public final ImageView ivContentVoiceClear;

  @NonNull
  public final ImageView ivContentVoiceEdit;

  @NonNull
  public final TextView tvContentVoiceName;

  @NonNull
  public final TextView tvContentVoiceTitle;

  private ItemFollowHelloContentVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioItemView aviContentVoice, @NonNull ImageView ivContentVoiceClear,
      @NonNull ImageView ivContentVoiceEdit, @NonNull TextView tvContentVoiceName,
      @NonNull TextView tvContentVoiceTitle) {
    this.rootView = rootView;
    this.aviContentVoice = aviContentVoice;
    this.ivContentVoiceClear = ivContentVoiceClear;
    this.ivContentVoiceEdit = ivContentVoiceEdit;
    this.tvContentVoiceName = tvContentVoiceName;
    this.tvContentVoiceTitle = tvContentVoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowHelloContentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowHelloContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; passing true here would make inflate return the
    // parent, which bind could not cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_follow_hello_content_voice, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowHelloContentVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avi_content_voice;
      // Assignment casts the found view to AudioItemView, so a different view type under this id
      // throws ClassCastException, not the missing-view exception.
      AudioItemView aviContentVoice = rootView.findViewById(id);
      if (aviContentVoice == null) {
        break missingId;
      }

      id = R.id.iv_content_voice_clear;
      ImageView ivContentVoiceClear = rootView.findViewById(id);
      if (ivContentVoiceClear == null) {
        break missingId;
      }

      id = R.id.iv_content_voice_edit;
      ImageView ivContentVoiceEdit = rootView.findViewById(id);
      if (ivContentVoiceEdit == null) {
        break missingId;
      }

      id = R.id.tv_content_voice_name;
      TextView tvContentVoiceName = rootView.findViewById(id);
      if (tvContentVoiceName == null) {
        break missingId;
      }

      id = R.id.tv_content_voice_title;
      TextView tvContentVoiceTitle = rootView.findViewById(id);
      if (tvContentVoiceTitle == null) {
        break missingId;
      }

      // Built only once all five views are non-null, so no field of a returned binding is ever
      // null.
      return new ItemFollowHelloContentVoiceBinding((ConstraintLayout) rootView, aviContentVoice,
          ivContentVoiceClear, ivContentVoiceEdit, tvContentVoiceName, tvContentVoiceTitle);
    }
    // For example, with every view present except tv_content_voice_title, the last lookup breaks
    // out and the message names id/tv_content_voice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
