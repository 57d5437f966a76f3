/*
 * Binds the chat-mode PK preparation layout, a LinearLayout root with one TextView. The root is
 * exposed twice, as getRoot() and as happyPrepareView, and bind resolves only the text child by
 * id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewPkPrepareChatModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout happyPrepareView;

  @NonNull
  public final TextView text;

  private ViewPkPrepareChatModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout happyPrepareView, @NonNull TextView text) {
    this.rootView = rootView;
    this.happyPrepareView = happyPrepareView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkPrepareChatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkPrepareChatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and addView attaches afterwards, so bind gets the layout root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_pk_prepare_chat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkPrepareChatModeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when text is present.
    LinearLayout happyPrepareView = (LinearLayout) rootView;

    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView and happyPrepareView are the same LinearLayout.
      return new ViewPkPrepareChatModeBinding((LinearLayout) rootView, happyPrepareView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
