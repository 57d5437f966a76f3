/*
 * Binds the mb_live_gift_num_list layout, whose root is a LinearLayout, to a holder that exposes
 * one ListView found by id. Both inflate overloads end in bind, which throws when that list is
 * absent rather than returning a holder with a null field.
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

public final class MbLiveGiftNumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chatList;

  private MbLiveGiftNumListBinding(@NonNull LinearLayout rootView, @NonNull ListView chatList) {
    this.rootView = rootView;
    this.chatList = chatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveGiftNumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftNumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind casts. Attaching happens
    // next only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.mb_live_gift_num_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveGiftNumListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // There is a single lookup, so chat_list is the only id the error can name. A root that is not
    // a LinearLayout fails instead at the cast on the return.
    missingId: {
      id = R.id.chat_list;
      ListView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      return new MbLiveGiftNumListBinding((LinearLayout) rootView, chatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
