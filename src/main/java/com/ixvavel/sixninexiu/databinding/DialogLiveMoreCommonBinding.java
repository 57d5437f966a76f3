/*
 * Keeps typed references to the views of the dialog_live_more_common layout. Either inflate
 * overload builds the view tree and hands it to bind; callers that already have a tree call bind
 * directly. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent. All fields are final and set once by the private constructor, so a binding
 * always points at one tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MaxHeightNest;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogLiveMoreCommonBinding implements ViewBinding {
  @NonNull
  private final MaxHeightNest rootView;

  @NonNull
  public final RoundLinearLayout llTop;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RecyclerView recyclerMoreGame;

  @NonNull
  public final View viewShowMoreLine;

  private DialogLiveMoreCommonBinding(@NonNull MaxHeightNest rootView,
      @NonNull RoundLinearLayout llTop, @NonNull RecyclerView recy,
      @NonNull RecyclerView recyclerMoreGame, @NonNull View viewShowMoreLine) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.recy = recy;
    this.recyclerMoreGame = recyclerMoreGame;
    this.viewShowMoreLine = viewShowMoreLine;
  }

  @Override
  @NonNull
  public MaxHeightNest getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMoreCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMoreCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater make layout params for the
    // parent's type without adding the view; the addView call below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_more_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMoreCommonBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ll_top;
      RoundLinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.recycler_more_game;
      RecyclerView recyclerMoreGame = rootView.findViewById(id);
      if (recyclerMoreGame == null) {
        break missingId;
      }

      id = R.id.view_show_more_line;
      View viewShowMoreLine = rootView.findViewById(id);
      if (viewShowMoreLine == null) {
        break missingId;
      }

      return new DialogLiveMoreCommonBinding((MaxHeightNest) rootView, llTop, recy,
          recyclerMoreGame, viewShowMoreLine);
    }
    // Reached only by a break. For example, a layout with no recy view throws with the full
    // resource name of that id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
