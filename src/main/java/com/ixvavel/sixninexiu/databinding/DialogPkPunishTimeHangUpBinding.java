/*
 * Inflates the dialog_pk_punish_time_hang_up layout, whose root is a RoundConstraintLayout, and
 * binds five required children: three TextView and two RoundTextView. Both inflate overloads
 * delegate to bind. bind checks each id in order, builds the binding when all are present, and
 * otherwise throws with the first missing view's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPkPunishTimeHangUpBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout, so getRoot can return that subtype and callers can use its
   * methods without a cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tipsContentTv;

  @NonNull
  public final TextView tipsTitleTv;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only creator and passes views it has already null-checked.
   */
  private DialogPkPunishTimeHangUpBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tipsContentTv, @NonNull TextView tipsTitleTv,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tipsContentTv = tipsContentTv;
    this.tipsTitleTv = tipsTitleTv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkPunishTimeHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkPunishTimeHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pk_punish_time_hang_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkPunishTimeHangUpBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup after a break.
    int id;
    missingId: {
      id = R.id.tips_content_tv;
      TextView tipsContentTv = rootView.findViewById(id);
      if (tipsContentTv == null) {
        break missingId;
      }

      id = R.id.tipsTitleTv;
      TextView tipsTitleTv = rootView.findViewById(id);
      if (tipsTitleTv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This id constant is read from another library's R class; a TextView with that id must
      // still exist in rootView, or bind throws.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RoundConstraintLayout; a plain ConstraintLayout
      // root would throw ClassCastException.
      return new DialogPkPunishTimeHangUpBinding((RoundConstraintLayout) rootView, tipsContentTv,
          tipsTitleTv, tvCancel, tvConfirm, tvTitle);
    }
    // Example: if tvCancel is absent, id is R.id.tvCancel here, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
