/*
 * Wraps the views of the dialog_lucky_bag_result_list layout in typed, final fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every child by id and only then
 * calls the private constructor, so an instance exists only when all five views were found. A
 * layout that lacks any of these ids makes bind throw rather than return a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogLuckyBagResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout centerTitle;

  @NonNull
  public final RoundTextView closeTv;

  @NonNull
  public final RecyclerView prizeListRv;

  @NonNull
  public final TextView titleTv;

  /**
   * This constructor is private, so bind is the only caller, and each argument has already passed
   * its null check there.
   */
  private DialogLuckyBagResultListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull LinearLayout centerTitle, @NonNull RoundTextView closeTv,
      @NonNull RecyclerView prizeListRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.centerTitle = centerTitle;
    this.closeTv = closeTv;
    this.prizeListRv = prizeListRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyBagResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyBagResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false so this call returns the inflated root itself. The addView below then attaches it
    // on request, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_bag_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyBagResultListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.centerTitle;
      LinearLayout centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.closeTv;
      RoundTextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.prizeListRv;
      RecyclerView prizeListRv = rootView.findViewById(id);
      if (prizeListRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogLuckyBagResultListBinding((LinearLayout) rootView, backIv, centerTitle,
          closeTv, prizeListRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
