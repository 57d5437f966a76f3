/*
 * Binds mb_live_showgift_layout, a LinearLayout root holding two parallel groups of views whose
 * names end in One and Two. Each group has an icon, a container, a sender image, a count text and
 * an info text. bind finds all ten by id and passes them with the root to the private constructor,
 * while inflate only produces the tree and delegates to bind. The holder keeps references only, so
 * keeping the two groups in step is up to the code that fills them.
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
import com.ixvavel.sixninexiu.view.NSTextView;

public final class MbLiveShowgiftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShowgiftIconOne;

  @NonNull
  public final ImageView ivShowgiftIconTwo;

  @NonNull
  public final LinearLayout llShowgiftOne;

  @NonNull
  public final LinearLayout llShowgiftTwo;

  @NonNull
  public final CircleImageFrameView senduserIconOne;

  @NonNull
  public final CircleImageFrameView senduserIconTwo;

  /**
   * Typed as the project's NSTextView, so the lookup in bind casts to it, and a plain TextView
   * under this id would fail there.
   */
  @NonNull
  public final NSTextView tvGiftCountOne;

  @NonNull
  public final NSTextView tvGiftCountTwo;

  @NonNull
  public final TextView tvShowgiftInfoOne;

  @NonNull
  public final TextView tvShowgiftInfoTwo;

  private MbLiveShowgiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShowgiftIconOne, @NonNull ImageView ivShowgiftIconTwo,
      @NonNull LinearLayout llShowgiftOne, @NonNull LinearLayout llShowgiftTwo,
      @NonNull CircleImageFrameView senduserIconOne, @NonNull CircleImageFrameView senduserIconTwo,
      @NonNull NSTextView tvGiftCountOne, @NonNull NSTextView tvGiftCountTwo,
      @NonNull TextView tvShowgiftInfoOne, @NonNull TextView tvShowgiftInfoTwo) {
    this.rootView = rootView;
    this.ivShowgiftIconOne = ivShowgiftIconOne;
    this.ivShowgiftIconTwo = ivShowgiftIconTwo;
    this.llShowgiftOne = llShowgiftOne;
    this.llShowgiftTwo = llShowgiftTwo;
    this.senduserIconOne = senduserIconOne;
    this.senduserIconTwo = senduserIconTwo;
    this.tvGiftCountOne = tvGiftCountOne;
    this.tvGiftCountTwo = tvGiftCountTwo;
    this.tvShowgiftInfoOne = tvShowgiftInfoOne;
    this.tvShowgiftInfoTwo = tvShowgiftInfoTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveShowgiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveShowgiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not the parent, reaches bind. The parent is added
    // to only when attachToParent is true, and must be non-null in that case.
    View root = inflater.inflate(R.layout.mb_live_showgift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveShowgiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The ten lookups run in field order and the first id not found ends the block, so the error
    // names the earliest missing view. For example, if both tv_gift_count_one and
    // tv_showgift_info_two are absent, only tv_gift_count_one is reported.
    missingId: {
      id = R.id.iv_showgift_icon_one;
      ImageView ivShowgiftIconOne = rootView.findViewById(id);
      if (ivShowgiftIconOne == null) {
        break missingId;
      }

      id = R.id.iv_showgift_icon_two;
      ImageView ivShowgiftIconTwo = rootView.findViewById(id);
      if (ivShowgiftIconTwo == null) {
        break missingId;
      }

      id = R.id.ll_showgift_one;
      LinearLayout llShowgiftOne = rootView.findViewById(id);
      if (llShowgiftOne == null) {
        break missingId;
      }

      id = R.id.ll_showgift_two;
      LinearLayout llShowgiftTwo = rootView.findViewById(id);
      if (llShowgiftTwo == null) {
        break missingId;
      }

      id = R.id.senduser_icon_one;
      CircleImageFrameView senduserIconOne = rootView.findViewById(id);
      if (senduserIconOne == null) {
        break missingId;
      }

      id = R.id.senduser_icon_two;
      CircleImageFrameView senduserIconTwo = rootView.findViewById(id);
      if (senduserIconTwo == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_one;
      NSTextView tvGiftCountOne = rootView.findViewById(id);
      if (tvGiftCountOne == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_two;
      NSTextView tvGiftCountTwo = rootView.findViewById(id);
      if (tvGiftCountTwo == null) {
        break missingId;
      }

      id = R.id.tv_showgift_info_one;
      TextView tvShowgiftInfoOne = rootView.findViewById(id);
      if (tvShowgiftInfoOne == null) {
        break missingId;
      }

      id = R.id.tv_showgift_info_two;
      TextView tvShowgiftInfoTwo = rootView.findViewById(id);
      if (tvShowgiftInfoTwo == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class throws ClassCastException
      // here, after all ten lookups have passed.
      return new MbLiveShowgiftLayoutBinding((LinearLayout) rootView, ivShowgiftIconOne,
          ivShowgiftIconTwo, llShowgiftOne, llShowgiftTwo, senduserIconOne, senduserIconTwo,
          tvGiftCountOne, tvGiftCountTwo, tvShowgiftInfoOne, tvShowgiftInfoTwo);
    }
    // Reached only through a break, so id always holds a value assigned by one of the lookups
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
