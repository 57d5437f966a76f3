/*
 * Binds the item_follow_hello_content_text layout to typed fields: a ConstraintLayout root with
 * two ImageViews, one RoundTextView and two TextViews. Both inflate overloads inflate the layout
 * detached and route its root through bind. bind resolves the five children in declaration order
 * and constructs the binding only after every lookup returns non-null. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemFollowHelloContentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContentTextClear;

  @NonNull
  public final ImageView ivContentTextEdit;

  @NonNull
  public final RoundTextView tvContentText;

  @NonNull
  public final TextView tvContentTextName;

  @NonNull
  public final TextView tvContentTextTitle;

  private ItemFollowHelloContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContentTextClear, @NonNull ImageView ivContentTextEdit,
      @NonNull RoundTextView tvContentText, @NonNull TextView tvContentTextName,
      @NonNull TextView tvContentTextTitle) {
    this.rootView = rootView;
    this.ivContentTextClear = ivContentTextClear;
    this.ivContentTextEdit = ivContentTextEdit;
    this.tvContentText = tvContentText;
    this.tvContentTextName = tvContentTextName;
    this.tvContentTextTitle = tvContentTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowHelloContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowHelloContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, which bind
    // requires; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.item_follow_hello_content_text, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowHelloContentTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_content_text_clear;
      ImageView ivContentTextClear = rootView.findViewById(id);
      if (ivContentTextClear == null) {
        break missingId;
      }

      id = R.id.iv_content_text_edit;
      ImageView ivContentTextEdit = rootView.findViewById(id);
      if (ivContentTextEdit == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      // The result is cast to RoundTextView on assignment, so a view with this id of another type
      // throws ClassCastException instead of reaching the null check.
      RoundTextView tvContentText = rootView.findViewById(id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_content_text_name;
      TextView tvContentTextName = rootView.findViewById(id);
      if (tvContentTextName == null) {
        break missingId;
      }

      id = R.id.tv_content_text_title;
      TextView tvContentTextTitle = rootView.findViewById(id);
      if (tvContentTextTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast fails for any root type other
      // than ConstraintLayout.
      return new ItemFollowHelloContentTextBinding((ConstraintLayout) rootView, ivContentTextClear,
          ivContentTextEdit, tvContentText, tvContentTextName, tvContentTextTitle);
    }
    // For example, if iv_content_text_clear is present but iv_content_text_edit is not, id still
    // holds the edit id, and that name is reported even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
