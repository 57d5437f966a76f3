/*
 * Binds the ns_chat_layout views: a FrameLayout, a ViewPager and an included block whose own views
 * are bound by NsLiveChatInputBinding. inflate and bind follow the same path as the other
 * bindings. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;

/**
 * 直播间的聊天界面
 */
public final class NsChatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final ViewPager chatViewpager;

  /**
   * A nested binding rather than a View, so callers reach the included block's children through
   * it.
   */
  @NonNull
  public final NsLiveChatInputBinding inputLl;

  private NsChatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bottom,
      @NonNull ViewPager chatViewpager, @NonNull NsLiveChatInputBinding inputLl) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.chatViewpager = chatViewpager;
    this.inputLl = inputLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a RelativeLayout for the cast in bind. Attaching with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      FrameLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chat_viewpager;
      ViewPager chatViewpager = rootView.findViewById(id);
      if (chatViewpager == null) {
        break missingId;
      }

      id = R.id.input_ll;
      // Found as a plain View because only its presence is checked here. Typing and the lookups of
      // its children are left to NsLiveChatInputBinding.bind.
      View inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }
      // Called only after input_ll is known to be present. Any exception thrown inside it passes
      // out of this bind unchanged.
      NsLiveChatInputBinding binding_inputLl = NsLiveChatInputBinding.bind(inputLl);

      return new NsChatLayoutBinding((RelativeLayout) rootView, bottom, chatViewpager,
          binding_inputLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
