/*
 * Binds the four child views of the recent-person item layout, so callers reach them as typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up each
 * required child and builds the binding only when all of them exist. getRoot then returns the
 * ConstraintLayout at the top of that tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;

public final class ItemPersonRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioVoiceWave;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final RelativeLayout llWave;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to create one, and it passes only views it has already found.
   */
  private ItemPersonRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioVoiceWave, @NonNull ImageView ivAnchor,
      @NonNull RelativeLayout llWave, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.audioVoiceWave = audioVoiceWave;
    this.ivAnchor = ivAnchor;
    this.llWave = llWave;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater make layout params for that parent
    // and still return the item root that bind needs. Attaching is then done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.item_person_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonRecentBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // id always holds the id being looked up, so after a break it names the view that failed. For
    // example, if audioVoiceWave is found but ivAnchor is not, the message names ivAnchor.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.audioVoiceWave;
      ImageView audioVoiceWave = rootView.findViewById(id);
      if (audioVoiceWave == null) {
        break missingId;
      }

      id = R.id.ivAnchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.llWave;
      RelativeLayout llWave = rootView.findViewById(id);
      if (llWave == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ItemPersonRecentBinding((ConstraintLayout) rootView, audioVoiceWave, ivAnchor,
          llWave, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
