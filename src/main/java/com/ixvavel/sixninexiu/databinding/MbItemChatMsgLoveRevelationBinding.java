/*
 * Gives typed access to the mb_item_chat_msg_love_revelation layout, whose only required child is
 * the ImageView bgIv. inflate creates the tree and passes its root to bind. bind finds bgIv, casts
 * the root to ConstraintLayout and builds the binding, or throws a NullPointerException naming
 * bgIv when it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemChatMsgLoveRevelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  private MbItemChatMsgLoveRevelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemChatMsgLoveRevelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemChatMsgLoveRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, which bind expects, even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.mb_item_chat_msg_love_revelation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemChatMsgLoveRevelationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // There is only one lookup, so reaching the throw below can only mean bgIv is missing, and id
    // then always holds R.id.bgIv.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      // The root is cast after the lookup. A missing bgIv is therefore reported before a root of
      // the wrong type would surface as ClassCastException.
      return new MbItemChatMsgLoveRevelationBinding((ConstraintLayout) rootView, bgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
