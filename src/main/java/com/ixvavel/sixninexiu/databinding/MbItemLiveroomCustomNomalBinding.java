/*
 * Wraps the custom chat item layout in typed fields, with its root ConstraintLayout also serving
 * as chatItemContainer. inflate builds the tree and passes the root to bind. bind finds the text
 * view, the image view and the linear container by id. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.therouter.R;

public final class MbItemLiveroomCustomNomalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llChatContainer;

  private MbItemLiveroomCustomNomalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull TextView content,
      @NonNull RoundedImageView ivHead, @NonNull LinearLayout llChatContainer) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.content = content;
    this.ivHead = ivHead;
    this.llChatContainer = llChatContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemLiveroomCustomNomalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemLiveroomCustomNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app's R class is written out in full here because the bare name R refers to the imported
    // com.therouter.R.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_item_liveroom_custom_nomal, parent, false);
    // With attachToParent true, parent has to be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemLiveroomCustomNomalBinding bind(@NonNull View rootView) {
    // id keeps the id currently being looked up, so the exception after the block names the view
    // that was not found.
    int id;
    missingId: {
      // The root is cast instead of searched, so a root of another type throws ClassCastException
      // before any id lookup.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      // R here is the imported com.therouter.R, so this id constant comes from that class, while
      // the layout and the other two ids name com.ixvavel.sixninexiu.R in full. The lookup finds
      // the view only when this value matches the id the layout gave the TextView.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.iv_head;
      // The result is cast to RoundedImageView on assignment, so a view of another class with this
      // id throws ClassCastException.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.llChatContainer;
      LinearLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      return new MbItemLiveroomCustomNomalBinding((ConstraintLayout) rootView, chatItemContainer,
          content, ivHead, llChatContainer);
    }
    // Only reached by a break. The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
