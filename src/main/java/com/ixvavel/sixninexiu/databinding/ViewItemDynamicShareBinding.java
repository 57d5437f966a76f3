/*
 * Holds the share icon and label of the R.layout.view_item_dynamic_share layout with its
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind, which finds both children by ID, checking shareIv before shareTv, and throws a
 * NullPointerException naming the first one absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewItemDynamicShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareTv;

  private ViewItemDynamicShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareIv, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDynamicShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and keeps no layout parameters until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDynamicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only turns the root's layout_ attributes into parameters.
    // The root is added below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_dynamic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDynamicShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the ID that found no view. For
    // example, if only shareTv is missing, the message names shareTv.
    missingId: {
      id = R.id.shareIv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another class throws
      // ClassCastException even when both children were found.
      return new ViewItemDynamicShareBinding((ConstraintLayout) rootView, shareIv, shareTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
