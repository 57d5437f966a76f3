/*
 * Binds the views of the item_search_topic layout into typed fields, either by inflating the
 * layout or by wrapping a root that was already inflated. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the instance only when every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found. The root must be a
 * ConstraintLayout, and the binding keeps it for getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemSearchTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView searchTopicCv;

  @NonNull
  public final TextView searchTopicDesc;

  @NonNull
  public final ImageView searchTopicIv;

  @NonNull
  public final TextView searchTopicName;

  /**
   * This is the same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout searchTopicView;

  private ItemSearchTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView searchTopicCv, @NonNull TextView searchTopicDesc,
      @NonNull ImageView searchTopicIv, @NonNull TextView searchTopicName,
      @NonNull ConstraintLayout searchTopicView) {
    this.rootView = rootView;
    this.searchTopicCv = searchTopicCv;
    this.searchTopicDesc = searchTopicDesc;
    this.searchTopicIv = searchTopicIv;
    this.searchTopicName = searchTopicName;
    this.searchTopicView = searchTopicView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopicBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found. For example, a null searchTopicDesc leaves id at R.id.searchTopicDesc.
    int id;
    missingId: {
      id = R.id.searchTopicCv;
      CardView searchTopicCv = rootView.findViewById(R.id.searchTopicCv);
      if (searchTopicCv == null) {
        break missingId;
      }

      id = R.id.searchTopicDesc;
      TextView searchTopicDesc = rootView.findViewById(R.id.searchTopicDesc);
      if (searchTopicDesc == null) {
        break missingId;
      }

      id = R.id.searchTopicIv;
      ImageView searchTopicIv = rootView.findViewById(R.id.searchTopicIv);
      if (searchTopicIv == null) {
        break missingId;
      }

      id = R.id.searchTopicName;
      TextView searchTopicName = rootView.findViewById(R.id.searchTopicName);
      if (searchTopicName == null) {
        break missingId;
      }

      // Reuses the root itself. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout searchTopicView = (ConstraintLayout) rootView;

      return new ItemSearchTopicBinding((ConstraintLayout) rootView, searchTopicCv, searchTopicDesc,
          searchTopicIv, searchTopicName, searchTopicView);
    }
    // Reached only through a break, and turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
