/*
 * Binds the item_search_anchor layout and exposes its image views, text labels and follow button
 * as fields. Both inflate overloads inflate the layout and then call bind, which can also be used
 * on an existing view. bind resolves the seven child ids in a fixed order, stops at the first
 * absent one and throws a NullPointerException naming it; only a fully resolved set reaches the
 * constructor. The root is exposed twice, through getRoot and as searchAnchorView.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemSearchAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView livingStateIv;

  @NonNull
  public final TextView livingStateTV;

  @NonNull
  public final RoundTextView searchAnchorFollow;

  @NonNull
  public final CircleImageFrameView searchAnchorHead;

  @NonNull
  public final ImageView searchAnchorLevel;

  @NonNull
  public final TextView searchAnchorName;

  /**
   * Not a child view: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchAnchorView;

  @NonNull
  public final TextView searchAnchordesc;

  private ItemSearchAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView livingStateIv, @NonNull TextView livingStateTV,
      @NonNull RoundTextView searchAnchorFollow, @NonNull CircleImageFrameView searchAnchorHead,
      @NonNull ImageView searchAnchorLevel, @NonNull TextView searchAnchorName,
      @NonNull ConstraintLayout searchAnchorView, @NonNull TextView searchAnchordesc) {
    this.rootView = rootView;
    this.livingStateIv = livingStateIv;
    this.livingStateTV = livingStateTV;
    this.searchAnchorFollow = searchAnchorFollow;
    this.searchAnchorHead = searchAnchorHead;
    this.searchAnchorLevel = searchAnchorLevel;
    this.searchAnchorName = searchAnchorName;
    this.searchAnchorView = searchAnchorView;
    this.searchAnchordesc = searchAnchordesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only derives layout params. Attaching through addView afterwards
    // keeps the returned view the item root, since inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_search_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAnchorBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.livingStateIv;
      ImageView livingStateIv = (ImageView) rootView.findViewById(id);
      if (livingStateIv == null) {
        break missingId;
      }

      id = R.id.livingStateTV;
      TextView livingStateTV = (TextView) rootView.findViewById(id);
      if (livingStateTV == null) {
        break missingId;
      }

      id = R.id.searchAnchorFollow;
      RoundTextView searchAnchorFollow = (RoundTextView) rootView.findViewById(id);
      if (searchAnchorFollow == null) {
        break missingId;
      }

      id = R.id.searchAnchorHead;
      // The cast assumes the view under this id is a CircleImageFrameView. A different type throws
      // ClassCastException instead of reaching the null check.
      CircleImageFrameView searchAnchorHead = (CircleImageFrameView) rootView.findViewById(id);
      if (searchAnchorHead == null) {
        break missingId;
      }

      id = R.id.searchAnchorLevel;
      ImageView searchAnchorLevel = (ImageView) rootView.findViewById(id);
      if (searchAnchorLevel == null) {
        break missingId;
      }

      id = R.id.searchAnchorName;
      TextView searchAnchorName = (TextView) rootView.findViewById(id);
      if (searchAnchorName == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left unchanged and no check
      // follows.
      ConstraintLayout searchAnchorView = (ConstraintLayout) rootView;

      id = R.id.searchAnchordesc;
      TextView searchAnchordesc = (TextView) rootView.findViewById(id);
      if (searchAnchordesc == null) {
        break missingId;
      }

      return new ItemSearchAnchorBinding((ConstraintLayout) rootView, livingStateIv, livingStateTV,
          searchAnchorFollow, searchAnchorHead, searchAnchorLevel, searchAnchorName,
          searchAnchorView, searchAnchordesc);
    }
    // id still holds the last assigned id, which is the one whose lookup returned null. For
    // example, if searchAnchorName and searchAnchordesc are both absent, searchAnchorName is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
