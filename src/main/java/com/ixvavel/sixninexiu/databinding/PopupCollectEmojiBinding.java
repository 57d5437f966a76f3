/*
 * Gives typed access to the popup_collect_emoji layout, an ImageView and a TextView under a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind finds
 * both children in order and returns a binding only when both exist; otherwise it throws, naming
 * the first ID not found.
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

public final class PopupCollectEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollectEmoji;

  @NonNull
  public final TextView tvCollectEmoji;

  private PopupCollectEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollectEmoji, @NonNull TextView tvCollectEmoji) {
    this.rootView = rootView;
    this.ivCollectEmoji = ivCollectEmoji;
    this.tvCollectEmoji = tvCollectEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCollectEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCollectEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popup_collect_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCollectEmojiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_collect_emoji;
      ImageView ivCollectEmoji = rootView.findViewById(id);
      if (ivCollectEmoji == null) {
        break missingId;
      }

      // Example: if iv_collect_emoji exists but tv_collect_emoji does not, this lookup returns
      // null, id holds tv_collect_emoji, and the exception names it.
      id = R.id.tv_collect_emoji;
      TextView tvCollectEmoji = rootView.findViewById(id);
      if (tvCollectEmoji == null) {
        break missingId;
      }

      // Reached only when both children are present; the root must be a ConstraintLayout or the
      // cast throws.
      return new PopupCollectEmojiBinding((ConstraintLayout) rootView, ivCollectEmoji,
          tvCollectEmoji);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
