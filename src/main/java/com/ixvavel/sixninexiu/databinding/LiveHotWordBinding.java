/*
 * Binds the live_hot_word layout, a ScrollView root holding one FlowTagLayout, and exposes both.
 * The inflate methods build the tree and hand it to bind, which throws a NullPointerException
 * naming flow_tag if that child is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;

public final class LiveHotWordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FlowTagLayout flowTag;

  private LiveHotWordBinding(@NonNull ScrollView rootView, @NonNull FlowTagLayout flowTag) {
    this.rootView = rootView;
    this.flowTag = flowTag;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params. Passing attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.live_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHotWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow_tag;
      FlowTagLayout flowTag = rootView.findViewById(id);
      if (flowTag == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ScrollView. Any other root type throws a
      // ClassCastException here, after the flow_tag lookup has already succeeded.
      return new LiveHotWordBinding((ScrollView) rootView, flowTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
