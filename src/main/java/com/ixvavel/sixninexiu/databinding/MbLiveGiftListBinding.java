/*
 * Binds the gift list layout: a LinearLayout root with a single ListView child, chatList. inflate
 * loads the layout and defers to bind. bind throws a NullPointerException naming chat_list when
 * that child is missing, and otherwise casts the root and returns the binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbLiveGiftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chatList;

  private MbLiveGiftListBinding(@NonNull LinearLayout rootView, @NonNull ListView chatList) {
    this.rootView = rootView;
    this.chatList = chatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.mb_live_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveGiftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_list;
      ListView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root of the view passed in is not a LinearLayout.
      return new MbLiveGiftListBinding((LinearLayout) rootView, chatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
