/*
 * Gives typed access to the views of layout mb_item_common_msg_tips_layout: a RoundedImageView, a
 * LinearLayout and a MonitorTextView. inflate builds the tree and passes the root to bind. bind
 * looks up the three children in turn and throws a NullPointerException naming the first missing
 * id. The root has no public field and is reached only through getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.block.MonitorTextView;

public final class MbItemCommonMsgTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llChatContainer;

  @NonNull
  public final MonitorTextView tvContent;

  private MbItemCommonMsgTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull LinearLayout llChatContainer,
      @NonNull MonitorTextView tvContent) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llChatContainer = llChatContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemCommonMsgTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemCommonMsgTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_item_common_msg_tips_layout, parent, false);
    // Attaching is a separate step after inflation. A null parent with attachToParent true makes
    // addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemCommonMsgTipsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_head;
      // findViewById is generic. If a view with this id exists but is not a RoundedImageView, the
      // implicit cast throws ClassCastException instead of taking the missing-view path.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_chat_container;
      LinearLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MonitorTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException at this point.
      return new MbItemCommonMsgTipsLayoutBinding((ConstraintLayout) rootView, ivHead,
          llChatContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
