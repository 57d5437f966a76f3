/*
 * Binds the item_follow_hello_content_empty layout to typed fields: a ConstraintLayout root
 * holding two RoundFrameLayout containers and four TextViews. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only if all six are found. The first child it cannot find stops the lookup
 * and raises a NullPointerException naming that id, so a caller gets either a complete binding or
 * none.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class ItemFollowHelloContentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flContentAddText;

  @NonNull
  public final RoundFrameLayout rlContentAddVoice;

  @NonNull
  public final TextView tvContentAddText;

  @NonNull
  public final TextView tvContentAddVoice;

  @NonNull
  public final TextView tvContentEmptyName;

  @NonNull
  public final TextView tvContentEmptyTitle;

  /**
   * Private, so instances come only from bind, after every view reference has been found non-null.
   */
  private ItemFollowHelloContentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flContentAddText, @NonNull RoundFrameLayout rlContentAddVoice,
      @NonNull TextView tvContentAddText, @NonNull TextView tvContentAddVoice,
      @NonNull TextView tvContentEmptyName, @NonNull TextView tvContentEmptyTitle) {
    this.rootView = rootView;
    this.flContentAddText = flContentAddText;
    this.rlContentAddVoice = rlContentAddVoice;
    this.tvContentAddText = tvContentAddText;
    this.tvContentAddVoice = tvContentAddVoice;
    this.tvContentEmptyName = tvContentEmptyName;
    this.tvContentEmptyTitle = tvContentEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowHelloContentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowHelloContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. inflate then returns the
    // layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_follow_hello_content_empty, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowHelloContentEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content_add_text;
      RoundFrameLayout flContentAddText = rootView.findViewById(id);
      if (flContentAddText == null) {
        break missingId;
      }

      id = R.id.rl_content_add_voice;
      RoundFrameLayout rlContentAddVoice = rootView.findViewById(id);
      if (rlContentAddVoice == null) {
        break missingId;
      }

      id = R.id.tv_content_add_text;
      TextView tvContentAddText = rootView.findViewById(id);
      if (tvContentAddText == null) {
        break missingId;
      }

      id = R.id.tv_content_add_voice;
      TextView tvContentAddVoice = rootView.findViewById(id);
      if (tvContentAddVoice == null) {
        break missingId;
      }

      id = R.id.tv_content_empty_name;
      TextView tvContentEmptyName = rootView.findViewById(id);
      if (tvContentEmptyName == null) {
        break missingId;
      }

      id = R.id.tv_content_empty_title;
      TextView tvContentEmptyTitle = rootView.findViewById(id);
      if (tvContentEmptyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // for example a container instead of this layout's root.
      return new ItemFollowHelloContentEmptyBinding((ConstraintLayout) rootView, flContentAddText,
          rlContentAddVoice, tvContentAddText, tvContentAddVoice, tvContentEmptyName,
          tvContentEmptyTitle);
    }
    // getResourceName gives the full package:id/entry form. For example, if only
    // tv_content_empty_name is absent, the first four lookups succeed, id holds
    // R.id.tv_content_empty_name, and the message ends in id/tv_content_empty_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
