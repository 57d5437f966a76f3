/*
 * Binds the fragment_gift_exhibition_pavilion layout, a ConstraintLayout root with two ImageViews,
 * a ProgressBar and three TextViews. The inflate overloads create the view tree and pass it to
 * bind. bind looks up each of the six children by ID in a fixed order and returns a binding
 * holding them all. If one is absent, it throws a NullPointerException whose message carries the
 * resource name of the first ID not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentGiftExhibitionPavilionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ProgressBar progressGiftExhibition;

  @NonNull
  public final TextView tvExhibitionNum;

  @NonNull
  public final TextView tvExhibitionNum2;

  @NonNull
  public final TextView tvExhibitionTitle;

  private FragmentGiftExhibitionPavilionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivBg2,
      @NonNull ProgressBar progressGiftExhibition, @NonNull TextView tvExhibitionNum,
      @NonNull TextView tvExhibitionNum2, @NonNull TextView tvExhibitionTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.progressGiftExhibition = progressGiftExhibition;
    this.tvExhibitionNum = tvExhibitionNum;
    this.tvExhibitionNum2 = tvExhibitionNum2;
    this.tvExhibitionTitle = tvExhibitionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftExhibitionPavilionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftExhibitionPavilionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is the layout
    // itself; addView below then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_exhibition_pavilion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftExhibitionPavilionBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of the labelled block on the first null and skips the remaining
    // lookups; id at that point names the missing view.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = rootView.findViewById(R.id.ivBg2);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.progress_gift_exhibition;
      ProgressBar progressGiftExhibition = rootView.findViewById(R.id.progress_gift_exhibition);
      if (progressGiftExhibition == null) {
        break missingId;
      }

      id = R.id.tv_exhibition_num;
      TextView tvExhibitionNum = rootView.findViewById(R.id.tv_exhibition_num);
      if (tvExhibitionNum == null) {
        break missingId;
      }

      id = R.id.tv_exhibition_num2;
      TextView tvExhibitionNum2 = rootView.findViewById(R.id.tv_exhibition_num2);
      if (tvExhibitionNum2 == null) {
        break missingId;
      }

      id = R.id.tvExhibitionTitle;
      TextView tvExhibitionTitle = rootView.findViewById(R.id.tvExhibitionTitle);
      if (tvExhibitionTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new FragmentGiftExhibitionPavilionBinding((ConstraintLayout) rootView, ivBg, ivBg2,
          progressGiftExhibition, tvExhibitionNum, tvExhibitionNum2, tvExhibitionTitle);
    }
    // Example: if tv_exhibition_num2 is absent, id was set to R.id.tv_exhibition_num2 just before
    // its lookup, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
