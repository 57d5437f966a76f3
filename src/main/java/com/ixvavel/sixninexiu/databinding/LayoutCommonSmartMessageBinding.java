/*
 * Binds layout_common_smart_message to typed fields. commonMsgTipsLayout is the root
 * ConstraintLayout itself, and iconIv and msgTv are its children, found by id. Each inflate
 * overload inflates the layout and passes it to bind, which either returns a complete holder or
 * throws on the first child it cannot find.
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

public final class LayoutCommonSmartMessageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonMsgTipsLayout;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final MarqueeView msgTv;

  private LayoutCommonSmartMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonMsgTipsLayout, @NonNull ImageView iconIv,
      @NonNull MarqueeView msgTv) {
    this.rootView = rootView;
    this.commonMsgTipsLayout = commonMsgTipsLayout;
    this.iconIv = iconIv;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSmartMessageBinding bind(@NonNull View rootView) {
    // No second lookup happens here: the root is cast and reused, so commonMsgTipsLayout is the
    // same object that getRoot returns.
    ConstraintLayout commonMsgTipsLayout = (ConstraintLayout) rootView;

    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw. By then,
    // id still holds whichever of iconIv or msgTv was just searched for and came back null.
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.msgTv;
      MarqueeView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      return new LayoutCommonSmartMessageBinding((ConstraintLayout) rootView, commonMsgTipsLayout,
          iconIv, msgTv);
    }
    // getResourceName is only reached on failure, so a resource-name lookup costs nothing when the
    // bind succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommonSmartMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSmartMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the view is added to parent at
    // most once, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_smart_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
