/*
 * Gives typed access to the dialog_first_recharge_sure layout: a background image, a content text
 * view and two RoundTextView buttons. Callers get an instance from inflate, which creates the tree
 * and delegates to bind, or they call bind on an existing root. bind checks all four views in
 * order and either returns a complete binding or throws an exception naming the first missing one.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogFirstRechargeSureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundTextView goOnGet;

  @NonNull
  public final RoundTextView noGet;

  private DialogFirstRechargeSureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView content, @NonNull RoundTextView goOnGet,
      @NonNull RoundTextView noGet) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.content = content;
    this.goOnGet = goOnGet;
    this.noGet = noGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the result is always the layout root;
    // attaching is done by addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_first_recharge_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeSureBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the current id out of the block, so the error message after it can name
    // the view that was not found.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = (ImageView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.therouter.R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.goOnGet;
      // The view under this id must be a RoundTextView or a subclass; a plain TextView there would
      // throw ClassCastException.
      RoundTextView goOnGet = (RoundTextView) rootView.findViewById(id);
      if (goOnGet == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.noGet;
      RoundTextView noGet = (RoundTextView) rootView.findViewById(id);
      if (noGet == null) {
        break missingId;
      }

      return new DialogFirstRechargeSureBinding((ConstraintLayout) rootView, bgView, content,
          goOnGet, noGet);
    }
    // The exception type is NullPointerException even though nothing null was dereferenced; it
    // signals a layout lacking a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
