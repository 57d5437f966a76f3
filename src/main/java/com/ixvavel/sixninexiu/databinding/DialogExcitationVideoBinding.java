/*
 * Binds the dialog_excitation_video layout, whose root is a LinearLayout, to an inner LinearLayout
 * and five text views held in final fields. Either inflate overload creates the tree and hands it
 * to bind, which finds ll_total, tv_close, tv_close_second, tv_info, tv_next and tv_next_finsh in
 * that order. The binding is built only when all six exist; otherwise a NullPointerException names
 * the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogExcitationVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCloseSecond;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNextFinsh;

  /**
   * Private constructor: the six views reach it only after bind has checked each one, so the
   * fields are never null.
   */
  private DialogExcitationVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTotal, @NonNull TextView tvClose, @NonNull TextView tvCloseSecond,
      @NonNull TextView tvInfo, @NonNull TextView tvNext, @NonNull TextView tvNextFinsh) {
    this.rootView = rootView;
    this.llTotal = llTotal;
    this.tvClose = tvClose;
    this.tvCloseSecond = tvCloseSecond;
    this.tvInfo = tvInfo;
    this.tvNext = tvNext;
    this.tvNextFinsh = tvNextFinsh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExcitationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExcitationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, in which case it contributes no layout params. attachToParent must then
    // be false, because the add below calls parent directly.
    View root = inflater.inflate(R.layout.dialog_excitation_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExcitationVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump to the shared error code with id still set to
    // that lookup. If tv_info is missing, ll_total, tv_close and tv_close_second were already
    // found and tv_next is never searched.
    missingId: {
      id = R.id.ll_total;
      LinearLayout llTotal = rootView.findViewById(id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_close_second;
      TextView tvCloseSecond = rootView.findViewById(id);
      if (tvCloseSecond == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_next_finsh;
      TextView tvNextFinsh = rootView.findViewById(id);
      if (tvNextFinsh == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; llTotal is whatever view carries
      // ll_total within that tree.
      return new DialogExcitationVideoBinding((LinearLayout) rootView, llTotal, tvClose,
          tvCloseSecond, tvInfo, tvNext, tvNextFinsh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
