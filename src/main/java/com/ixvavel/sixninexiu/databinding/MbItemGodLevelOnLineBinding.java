/*
 * Wraps the god-level online item layout in typed fields, with its root ConstraintLayout also
 * serving as consChatGod. inflate builds the tree and passes its root to bind. bind casts the root
 * and finds the image and text children by id. It either returns the binding or throws a
 * NullPointerException naming the id that was not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemGodLevelOnLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consChatGod;

  @NonNull
  public final AppCompatImageView ivPublicChatGod;

  @NonNull
  public final TextView tvContent;

  private MbItemGodLevelOnLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consChatGod, @NonNull AppCompatImageView ivPublicChatGod,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.consChatGod = consChatGod;
    this.ivPublicChatGod = ivPublicChatGod;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemGodLevelOnLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemGodLevelOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back instead of the parent, and the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.mb_item_god_level_on_line, parent, false);
    // A true attachToParent with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemGodLevelOnLineBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      // Taken directly from the root instead of found by id, so a root of another type throws
      // ClassCastException before any id is checked.
      ConstraintLayout consChatGod = (ConstraintLayout) rootView;

      id = R.id.iv_public_chat_god;
      // findViewById searches the root and all its descendants, and the result is cast to
      // AppCompatImageView on assignment.
      AppCompatImageView ivPublicChatGod = rootView.findViewById(id);
      if (ivPublicChatGod == null) {
        break missingId;
      }

      // This id constant is read from the com.zalvotia.ttad.video R class, not the app's. The
      // lookup succeeds only when that value matches the id on the TextView in the layout.
      id = com.zalvotia.ttad.video.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new MbItemGodLevelOnLineBinding((ConstraintLayout) rootView, consChatGod,
          ivPublicChatGod, tvContent);
    }
    // Only reached by a break. The resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
