/*
 * Binds mb_play_chat_pk_item_layout, whose root is a RoundFrameLayout, to typed fields for a user
 * image, a user label, and a remove area with its RoundTextView. bind checks the four ids in turn
 * and builds the object only when every one resolves. A missing one ends in a NullPointerException
 * carrying that id's name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbPlayChatPkItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView pkUserIv;

  @NonNull
  public final TextView pkUserTv;

  /**
   * Declared as RoundFrameLayout like the root, but bind looks it up by the removeLayout id
   * instead of taking it from the argument.
   */
  @NonNull
  public final RoundFrameLayout removeLayout;

  @NonNull
  public final RoundTextView removeUserTv;

  private MbPlayChatPkItemLayoutBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView pkUserIv, @NonNull TextView pkUserTv,
      @NonNull RoundFrameLayout removeLayout, @NonNull RoundTextView removeUserTv) {
    this.rootView = rootView;
    this.pkUserIv = pkUserIv;
    this.pkUserTv = pkUserTv;
    this.removeLayout = removeLayout;
    this.removeUserTv = removeUserTv;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayChatPkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayChatPkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_chat_pk_item_layout, parent, false);
    // addView uses the layout params the inflater built from parent in the step above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayChatPkItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Stops on the first null, so a layout lacking both pkUserTv and removeUserTv reports
    // pkUserTv.
    missingId: {
      id = R.id.pkUserIv;
      ImageView pkUserIv = rootView.findViewById(id);
      if (pkUserIv == null) {
        break missingId;
      }

      id = R.id.pkUserTv;
      TextView pkUserTv = rootView.findViewById(id);
      if (pkUserTv == null) {
        break missingId;
      }

      id = R.id.removeLayout;
      RoundFrameLayout removeLayout = rootView.findViewById(id);
      if (removeLayout == null) {
        break missingId;
      }

      id = R.id.removeUserTv;
      RoundTextView removeUserTv = rootView.findViewById(id);
      if (removeUserTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a RoundFrameLayout.
      return new MbPlayChatPkItemLayoutBinding((RoundFrameLayout) rootView, pkUserIv, pkUserTv,
          removeLayout, removeUserTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
