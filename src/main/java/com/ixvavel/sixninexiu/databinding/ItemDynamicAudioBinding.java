/*
 * Binds the item_dynamic_audio layout, whose ConstraintLayout root holds one required
 * AudioItemView. The inflate overloads build the tree and pass it to bind, which returns a binding
 * or throws a NullPointerException naming the missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioItemView;

/**
 * A view binding for the item_dynamic_audio layout.
 * /res/layout/item_dynamic_audio.xml
 */
public final class ItemDynamicAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioItemView audioItemView;

  private ItemDynamicAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioItemView audioItemView) {
    this.rootView = rootView;
    this.audioItemView = audioItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID that can be missing, so any exception from bind names audioItemView.
      id = R.id.audioItemView;
      AudioItemView audioItemView = rootView.findViewById(R.id.audioItemView);
      if (audioItemView == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemDynamicAudioBinding((ConstraintLayout) rootView, audioItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
