/*
 * Binds the spending-limit reminder dialog: a background and close image, a content text, a
 * reminder image, a don't-remind checkbox with its label, and a set-reminder text. inflate builds
 * the tree from the app's layout and passes it to bind. bind resolves the seven children in a
 * fixed order. It returns an instance only when all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

public final class DialogSpendingLimitRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView goRemindIv;

  /**
   * A CheckBox, so a caller can read its checked state directly from this field without a cast.
   */
  @NonNull
  public final CheckBox noRemindCx;

  @NonNull
  public final TextView noRemindTv;

  @NonNull
  public final TextView setRemind;

  private DialogSpendingLimitRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView close, @NonNull TextView contentTv,
      @NonNull ImageView goRemindIv, @NonNull CheckBox noRemindCx, @NonNull TextView noRemindTv,
      @NonNull TextView setRemind) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.close = close;
    this.contentTv = contentTv;
    this.goRemindIv = goRemindIv;
    this.noRemindCx = noRemindCx;
    this.noRemindTv = noRemindTv;
    this.setRemind = setRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpendingLimitRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpendingLimitRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's own R by full name, because the imported R belongs to
    // another package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_spending_limit_remind, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpendingLimitRemindBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // bgView's id is the only one taken from the imported R class. The next six come from the
      // app's R by full name.
      id = R.id.bgView;
      ImageView bgView = (ImageView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.go_remind_iv;
      ImageView goRemindIv = (ImageView) rootView.findViewById(id);
      if (goRemindIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.noRemind_cx;
      // Cast to CheckBox: a view with this id but another class throws ClassCastException, not the
      // missing-view exception.
      CheckBox noRemindCx = (CheckBox) rootView.findViewById(id);
      if (noRemindCx == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.noRemind_tv;
      TextView noRemindTv = (TextView) rootView.findViewById(id);
      if (noRemindTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.setRemind;
      TextView setRemind = (TextView) rootView.findViewById(id);
      if (setRemind == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogSpendingLimitRemindBinding((ConstraintLayout) rootView, bgView, close,
          contentTv, goRemindIv, noRemindCx, noRemindTv, setRemind);
    }
    // The name is resolved through the root's resources. An id missing from them makes
    // getResourceName throw Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
