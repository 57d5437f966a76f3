/*
 * Binds the ten views of the ns_checkupdate_util layout into final public fields; the root is a
 * RelativeLayout holding text views, an ImageView and nested layouts. Either inflate overload
 * inflates the layout and passes its root to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
 * The title id comes from com.therouter.R, unlike the other nine ids.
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

public final class NsCheckupdateUtilBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final LinearLayout llIgnoreView;

  @NonNull
  public final LinearLayout llUpdataContent;

  @NonNull
  public final RelativeLayout rlVersion;

  /**
   * Filled from com.therouter.R.id.title, not from the app's own R.id.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLatestVercode;

  @NonNull
  public final TextView tvUpdatesize;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView updateContent;

  private NsCheckupdateUtilBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView ivIgnore, @NonNull LinearLayout llIgnoreView,
      @NonNull LinearLayout llUpdataContent, @NonNull RelativeLayout rlVersion,
      @NonNull TextView title, @NonNull TextView tvLatestVercode, @NonNull TextView tvUpdatesize,
      @NonNull TextView update, @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivIgnore = ivIgnore;
    this.llIgnoreView = llIgnoreView;
    this.llUpdataContent = llUpdataContent;
    this.rlVersion = rlVersion;
    this.title = title;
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
  public static NsCheckupdateUtilBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsCheckupdateUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself. Attaching is then done
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ns_checkupdate_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsCheckupdateUtilBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first, so after a break id still names the view that was not found.
    // The later ids are not checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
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

      // Uses com.therouter.R, so the view in the layout must carry that same id value. Otherwise
      // the lookup returns null and bind throws naming this id.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      return new NsCheckupdateUtilBinding((RelativeLayout) rootView, cancel, ivIgnore, llIgnoreView,
          llUpdataContent, rlVersion, title, tvLatestVercode, tvUpdatesize, update, updateContent);
    }
    // getResourceName turns the int id into a readable package:type/name string. For example, a
    // missing update_content view yields a message ending in id/update_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
