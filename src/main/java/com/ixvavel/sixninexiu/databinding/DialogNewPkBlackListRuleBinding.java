/*
 * Holds the close icon, rule title and tips text views of the dialog_new_pk_black_list_rule layout
 * beneath a RoundConstraintLayout root. Instances come only from bind, called directly on an
 * inflated tree or through inflate. bind throws rather than return a binding with any of the three
 * views absent.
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

public final class DialogNewPkBlackListRuleBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView ruleTitleTv;

  @NonNull
  public final TextView tipsContent;

  private DialogNewPkBlackListRuleBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView ruleTitleTv, @NonNull TextView tipsContent) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ruleTitleTv = ruleTitleTv;
    this.tipsContent = tipsContent;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPkBlackListRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPkBlackListRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, rather than
    // the parent. When attaching, addView below does the work, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_pk_black_list_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPkBlackListRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // The field is named ruleTitleTv, but the lookup must use the resource name ruleTitle_Tv.
      id = R.id.ruleTitle_Tv;
      TextView ruleTitleTv = rootView.findViewById(id);
      if (ruleTitleTv == null) {
        break missingId;
      }

      id = R.id.tipsContent;
      TextView tipsContent = rootView.findViewById(id);
      if (tipsContent == null) {
        break missingId;
      }

      return new DialogNewPkBlackListRuleBinding((RoundConstraintLayout) rootView, closeIv,
          ruleTitleTv, tipsContent);
    }
    // Reached only through a break. The message carries the resource name of the id being looked
    // up when the search failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
