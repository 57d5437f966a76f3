/*
 * Binds the R.layout.view_input_type layout straight into a container the caller supplies. inflate
 * adds the layout's content to parent, then bind searches parent for one ImageView and three
 * TextViews. The root the holder keeps is therefore parent itself, not a view made by inflation,
 * and getRoot returns that parent. Unlike the other bindings here, there is no overload that takes
 * no parent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewInputTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ViewInputTypeBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, since the content is attached to it and it becomes the root. A null
    // parent is rejected here with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so it shows there at once
    // and no addView call is needed.
    inflater.inflate(R.layout.view_input_type, parent);
    // Binding parent rather than the result of inflate means the lookups search every child of
    // parent, not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewInputTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so a root of any View subclass is accepted
      // here.
      return new ViewInputTypeBinding(rootView, ivArrow, tv1, tv2, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
