/*
 * Binds a layout with a FrameLayout root and one FrameLayout child, tencentContent. The inflate
 * overloads hand the inflated root to bind, which looks up that single child and throws, naming
 * its id, if it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class TencentConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tencentContent;

  private TencentConversationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tencentContent) {
    this.rootView = rootView;
    this.tencentContent = tencentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TencentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TencentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tencent_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TencentConversationBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block, and the id is written out directly in both
    // the lookup and the error message.
    FrameLayout tencentContent = rootView.findViewById(R.id.tencent_content);
    if (tencentContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tencent_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a FrameLayout or the cast throws ClassCastException.
    return new TencentConversationBinding((FrameLayout) rootView, tencentContent);
  }
}
