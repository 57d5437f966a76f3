/*
 * Binds the mb_play_pk_record_item layout, whose root is a plain LinearLayout, to typed fields.
 * The inflate overloads pass their root to bind. bind checks iv_left_ico, left_title_ico and
 * tvLeftName in that order and throws, naming the first absent id, before it builds the instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class MbPlayPkRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftIco;

  @NonNull
  public final CircleImageFrameView leftTitleIco;

  /**
   * The same object as rootView; the root is exposed under two names.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvLeftName;

  private MbPlayPkRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftIco,
      @NonNull CircleImageFrameView leftTitleIco, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvLeftName) {
    this.rootView = rootView;
    this.ivLeftIco = ivLeftIco;
    this.leftTitleIco = leftTitleIco;
    this.rootLayout = rootLayout;
    this.tvLeftName = tvLeftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mb_play_pk_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view about to be looked up, so the message after the
    // block names the view that was not found.
    missingId: {
      id = R.id.iv_left_ico;
      ImageView ivLeftIco = rootView.findViewById(id);
      if (ivLeftIco == null) {
        break missingId;
      }

      id = R.id.left_title_ico;
      CircleImageFrameView leftTitleIco = rootView.findViewById(id);
      if (leftTitleIco == null) {
        break missingId;
      }

      // A cast, not a search, placed between lookups. It cannot give null, so it never reaches the
      // reporting code. A root that is not a LinearLayout throws ClassCastException here, before
      // tvLeftName is looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvLeftName;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      return new MbPlayPkRecordItemBinding((LinearLayout) rootView, ivLeftIco, leftTitleIco,
          rootLayout, tvLeftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
