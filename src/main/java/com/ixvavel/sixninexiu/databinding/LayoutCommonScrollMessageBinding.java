/*
 * Holds typed references into the layout_common_scroll_message view tree: its ConstraintLayout
 * root, an ImageView and a MarqueeView. inflate builds the tree from the layout resource and bind
 * looks up each child by id, in a fixed order. bind returns a holder only when every lookup
 * succeeds, and otherwise throws naming the first id it could not find.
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
import com.ixvavel.sixninexiu.view.MarqueeView;

public final class LayoutCommonScrollMessageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonMsgTipsScrollLayout;

  @NonNull
  public final ImageView rightIconIv;

  @NonNull
  public final MarqueeView rightMsgTv;

  private LayoutCommonScrollMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonMsgTipsScrollLayout, @NonNull ImageView rightIconIv,
      @NonNull MarqueeView rightMsgTv) {
    this.rootView = rootView;
    this.commonMsgTipsScrollLayout = commonMsgTipsScrollLayout;
    this.rightIconIv = rightIconIv;
    this.rightMsgTv = rightMsgTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonScrollMessageBinding bind(@NonNull View rootView) {
    // The root itself is exposed as commonMsgTipsScrollLayout, so that field and rootView hold the
    // same ConstraintLayout. The cast throws ClassCastException if the root is another view type.
    ConstraintLayout commonMsgTipsScrollLayout = (ConstraintLayout) rootView;

    // id always keeps the id of the latest lookup. After a break, it names the view that was
    // missing: if rightIconIv resolves but rightMsgTv does not, the message names rightMsgTv.
    int id;
    missingId: {
      id = R.id.rightIconIv;
      ImageView rightIconIv = rootView.findViewById(id);
      if (rightIconIv == null) {
        break missingId;
      }

      id = R.id.rightMsgTv;
      MarqueeView rightMsgTv = rootView.findViewById(id);
      if (rightMsgTv == null) {
        break missingId;
      }

      return new LayoutCommonScrollMessageBinding((ConstraintLayout) rootView,
          commonMsgTipsScrollLayout, rightIconIv, rightMsgTv);
    }
    // The numeric id is turned into its resource name only to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommonScrollMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonScrollMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it gets the parent's layout params. A true attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_common_scroll_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
