/*
 * Binds the nine views of the ns_checkupdate_util_new layout, a RelativeLayout root, into final
 * public fields. It matches NsCheckupdateUtilBinding, except that an ImageView ivCancel takes the
 * place of the cancel TextView and there is no title field. inflate hands the inflated root to
 * bind. bind checks each id in turn and throws a NullPointerException naming the first one it
 * cannot find, so no returned binding holds a null view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * 检查更新
 */
public final class NsCheckupdateUtilNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so if the layout lacks all of these views the exception names
   * iv_cancel.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final LinearLayout llIgnoreView;

  @NonNull
  public final LinearLayout llUpdataContent;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvLatestVercode;

  @NonNull
  public final TextView tvUpdatesize;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView updateContent;

  /**
   * Private; its only caller is bind, once all nine lookups have returned non-null views.
   */
  private NsCheckupdateUtilNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivIgnore, @NonNull LinearLayout llIgnoreView,
      @NonNull LinearLayout llUpdataContent, @NonNull RelativeLayout rlVersion,
      @NonNull TextView tvLatestVercode, @NonNull TextView tvUpdatesize, @NonNull TextView update,
      @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivIgnore = ivIgnore;
    this.llIgnoreView = llIgnoreView;
    this.llUpdataContent = llUpdataContent;
    this.rlVersion = rlVersion;
    this.tvLatestVercode = tvLatestVercode;
    this.tvUpdatesize = tvUpdatesize;
    this.update = update;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsCheckupdateUtilNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsCheckupdateUtilNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the returned view equal to the layout root. When
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.ns_checkupdate_util_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsCheckupdateUtilNewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any null lookup breaks out with id still set to that view's id and skips the
    // rest. For example, if ll_ignore_view is absent, iv_cancel and iv_ignore have already passed
    // and the message names ll_ignore_view.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_ignore;
      ImageView ivIgnore = rootView.findViewById(id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ll_ignore_view;
      LinearLayout llIgnoreView = rootView.findViewById(id);
      if (llIgnoreView == null) {
        break missingId;
      }

      id = R.id.ll_updata_content;
      LinearLayout llUpdataContent = rootView.findViewById(id);
      if (llUpdataContent == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = rootView.findViewById(id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_latest_vercode;
      TextView tvLatestVercode = rootView.findViewById(id);
      if (tvLatestVercode == null) {
        break missingId;
      }

      id = R.id.tv_updatesize;
      TextView tvUpdatesize = rootView.findViewById(id);
      if (tvUpdatesize == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = rootView.findViewById(id);
      if (updateContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Otherwise it throws
      // ClassCastException rather than the missing-view exception.
      return new NsCheckupdateUtilNewBinding((RelativeLayout) rootView, ivCancel, ivIgnore,
          llIgnoreView, llUpdataContent, rlVersion, tvLatestVercode, tvUpdatesize, update,
          updateContent);
    }
    // Reached only through a break, so id here is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
