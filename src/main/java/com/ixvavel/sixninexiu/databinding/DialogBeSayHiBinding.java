/*
 * Wraps the views of the dialog_be_say_hi layout in typed final fields so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind,
 * and callers may also call bind on a tree they have already inflated. bind looks up each child by
 * id in a fixed order and returns a binding only when every child is found. The first child that
 * is not found ends the search with a NullPointerException that names its id. The root must be a
 * ConstraintLayout, because bind casts it without checking.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogBeSayHiBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; contentView refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView callView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CircleImageFrameView headView;

  @NonNull
  public final SVGAImageView mSvgaImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RoundTextView reply;

  /**
   * Private, so instances come only from bind, and only after every field has been found non-null.
   */
  private DialogBeSayHiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull TextView callView, @NonNull ImageView close, @NonNull ConstraintLayout contentView,
      @NonNull CircleImageFrameView headView, @NonNull SVGAImageView mSvgaImage,
      @NonNull TextView nameView, @NonNull RoundTextView reply) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.callView = callView;
    this.close = close;
    this.contentView = contentView;
    this.headView = headView;
    this.mSvgaImage = mSvgaImage;
    this.nameView = nameView;
    this.reply = reply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than the parent;
    // that root is what bind expects, and attaching happens just below.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_be_say_hi, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must supply a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeSayHiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.callView;
      TextView callView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.callView);
      if (callView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = rootView.findViewById(com.ixvavel.sixninexiu.R.id.close);
      if (close == null) {
        break missingId;
      }

      // Not a lookup: contentView is the root cast to ConstraintLayout, so id keeps its last value
      // and a wrong root type fails with ClassCastException, not with the missing-view message.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = com.ixvavel.sixninexiu.R.id.headView;
      CircleImageFrameView headView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.headView);
      if (headView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.mSvgaImage;
      SVGAImageView mSvgaImage = rootView.findViewById(com.ixvavel.sixninexiu.R.id.mSvgaImage);
      if (mSvgaImage == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.nameView;
      TextView nameView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.nameView);
      if (nameView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.reply;
      RoundTextView reply = rootView.findViewById(com.ixvavel.sixninexiu.R.id.reply);
      if (reply == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogBeSayHiBinding((ConstraintLayout) rootView, bgView, callView, close,
          contentView, headView, mSvgaImage, nameView, reply);
    }
    // id still holds the last id tried, and getResourceName expands it to its package:type/entry
    // form; if reply is missing, for example, the message ends with the reply entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
