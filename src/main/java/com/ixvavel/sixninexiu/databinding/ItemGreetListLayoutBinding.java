/*
 * Binds the four views of a greeting list row: a content text, a head image, a nickname text and a
 * time text. Every inflate path ends in bind. bind checks the views in a fixed order and builds
 * the object only once all four are found; otherwise it throws, naming the first ID that did not
 * resolve. The fields are final, so one instance serves one inflated row for its whole life.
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

import com.therouter.R;

public final class ItemGreetListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView timeTv;

  private ItemGreetListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView headImgIv, @NonNull TextView nickNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.content = content;
    this.headImgIv = headImgIv;
    this.nickNameTv = nickNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's fully qualified R class, because the R imported at the
    // top of the file belongs to another package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.item_greet_list_layout, parent,
        false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreetListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. After a break it still holds the ID of the view that was
    // not found, which the message below uses.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemGreetListLayoutBinding((ConstraintLayout) rootView, content, headImgIv,
          nickNameTv, timeTv);
    }
    // For example, if the timeTv view is absent, the three earlier lookups succeed, the fourth
    // breaks, and the exception message carries the resource name of timeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
