/*
 * Binds the item_anchor_start_pk layout, whose root is a RoundConstraintLayout, exposing a
 * background image and title and content text views, and exposing the root again as itemLayout.
 * Both inflate methods inflate the layout detached and hand the root to bind. bind checks three
 * child ids in turn and constructs the binding only when all are present, so none of its public
 * fields is ever null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemAnchorStartPkBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind takes it from the root rather than looking it up by
   * id.
   */
  @NonNull
  public final RoundConstraintLayout itemLayout;

  @NonNull
  public final ImageView pkBgIv;

  @NonNull
  public final TextView startPkContentTv;

  @NonNull
  public final TextView startPkTitleTv;

  private ItemAnchorStartPkBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout itemLayout, @NonNull ImageView pkBgIv,
      @NonNull TextView startPkContentTv, @NonNull TextView startPkTitleTv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.pkBgIv = pkBgIv;
    this.startPkContentTv = startPkContentTv;
    this.startPkTitleTv = startPkTitleTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorStartPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorStartPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_anchor_start_pk, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorStartPkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any id check, so a root of another type fails with a
      // ClassCastException and never reaches the missing-view message.
      RoundConstraintLayout itemLayout = (RoundConstraintLayout) rootView;

      // From here each missing child breaks out with id set to it. The first absent one among
      // pkBgIv, start_pk_content_tv and start_pk_title_tv is the one reported.
      id = R.id.pkBgIv;
      ImageView pkBgIv = (ImageView) rootView.findViewById(id);
      if (pkBgIv == null) {
        break missingId;
      }

      id = R.id.start_pk_content_tv;
      TextView startPkContentTv = (TextView) rootView.findViewById(id);
      if (startPkContentTv == null) {
        break missingId;
      }

      id = R.id.start_pk_title_tv;
      TextView startPkTitleTv = (TextView) rootView.findViewById(id);
      if (startPkTitleTv == null) {
        break missingId;
      }

      // rootView and itemLayout receive the same object.
      return new ItemAnchorStartPkBinding((RoundConstraintLayout) rootView, itemLayout, pkBgIv,
          startPkContentTv, startPkTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
