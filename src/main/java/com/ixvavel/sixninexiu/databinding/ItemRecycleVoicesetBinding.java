/*
 * Gives typed access to the item_recycle_voiceset row, which is a check box and three text views
 * under a RelativeLayout root. Every instance comes from bind, either called directly on an
 * existing view or through the inflate overloads, which inflate first and then bind. bind resolves
 * the four ids one by one in a fixed order; the first one not found stops the lookup and is named
 * in the thrown exception.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemRecycleVoicesetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemVoicesetCheck;

  @NonNull
  public final TextView itemVoicesetName;

  @NonNull
  public final TextView itemVoicesetTitle;

  @NonNull
  public final TextView itemVoicesetTvName;

  private ItemRecycleVoicesetBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemVoicesetCheck, @NonNull TextView itemVoicesetName,
      @NonNull TextView itemVoicesetTitle, @NonNull TextView itemVoicesetTvName) {
    this.rootView = rootView;
    this.itemVoicesetCheck = itemVoicesetCheck;
    this.itemVoicesetName = itemVoicesetName;
    this.itemVoicesetTitle = itemVoicesetTitle;
    this.itemVoicesetTvName = itemVoicesetTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleVoicesetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleVoicesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_voiceset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleVoicesetBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Lookups follow the order check, name, title, tv_name. If both title and tv_name are missing,
    // id still holds item_voiceset_title when the break fires, so only that one is named.
    missingId: {
      id = R.id.item_voiceset_check;
      CheckBox itemVoicesetCheck = (CheckBox) rootView.findViewById(id);
      if (itemVoicesetCheck == null) {
        break missingId;
      }

      id = R.id.item_voiceset_name;
      TextView itemVoicesetName = (TextView) rootView.findViewById(id);
      if (itemVoicesetName == null) {
        break missingId;
      }

      id = R.id.item_voiceset_title;
      TextView itemVoicesetTitle = (TextView) rootView.findViewById(id);
      if (itemVoicesetTitle == null) {
        break missingId;
      }

      id = R.id.item_voiceset_tv_name;
      TextView itemVoicesetTvName = (TextView) rootView.findViewById(id);
      if (itemVoicesetTvName == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which keeps each @NonNull field
      // non-null.
      return new ItemRecycleVoicesetBinding((RelativeLayout) rootView, itemVoicesetCheck,
          itemVoicesetName, itemVoicesetTitle, itemVoicesetTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
