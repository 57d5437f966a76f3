/*
 * Holds the RecyclerView of the R.layout.view_hot_word_room layout with its ConstraintLayout root.
 * inflate creates the tree and bind looks up rv_hot_word, throwing a NullPointerException that
 * names the ID if it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewHotWordRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding attaches no adapter, so the list shows nothing until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvHotWord;

  private ViewHotWordRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHotWord) {
    this.rootView = rootView;
    this.rvHotWord = rvHotWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotWordRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotWordRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The root is added just
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hot_word_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotWordRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_hot_word;
      RecyclerView rvHotWord = rootView.findViewById(id);
      if (rvHotWord == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // here.
      return new ViewHotWordRoomBinding((ConstraintLayout) rootView, rvHotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
