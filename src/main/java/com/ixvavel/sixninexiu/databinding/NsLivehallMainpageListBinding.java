/*
 * Binds the ns_livehall_mainpage_list layout, rooted at a FrameLayout, and exposes its twelve
 * child references as final fields. Eleven are plain views found by id. The loading_layout subtree
 * is instead wrapped in its own NsLivehallLoadingBinding, so its ProgressBar is reached through
 * loadingLayout.loadingImg. inflate creates the tree and passes it to bind, which checks every id
 * in order and either returns a complete binding or throws naming the first absent view. The
 * nested bind is one of those checks and can throw on its own.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsLivehallMainpageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPushLeft;

  /**
   * A nested binding rather than a view. Its root is the loading_layout view, and its own fields
   * are checked before this binding is built.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final ImageView messagecenterTvClosePush;

  @NonNull
  public final RoundTextView messagecenterTvOpenpush;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  @NonNull
  public final RelativeLayout rlPushFeatures;

  @NonNull
  public final RecyclerView rvExpandView;

  @NonNull
  public final TextView tvPushInfo;

  @NonNull
  public final TextView tvPushTitle;

  private NsLivehallMainpageListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoster,
      @NonNull ImageView ivPushLeft, @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull ImageView messagecenterTvClosePush, @NonNull RoundTextView messagecenterTvOpenpush,
      @NonNull LinearLayout noData, @NonNull TextView noDataText,
      @NonNull PtrClassicFrameLayout ptrpFrameLayout, @NonNull RelativeLayout rlPushFeatures,
      @NonNull RecyclerView rvExpandView, @NonNull TextView tvPushInfo,
      @NonNull TextView tvPushTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivPushLeft = ivPushLeft;
    this.loadingLayout = loadingLayout;
    this.messagecenterTvClosePush = messagecenterTvClosePush;
    this.messagecenterTvOpenpush = messagecenterTvOpenpush;
    this.noData = noData;
    this.noDataText = noDataText;
    this.ptrpFrameLayout = ptrpFrameLayout;
    this.rlPushFeatures = rlPushFeatures;
    this.rvExpandView = rvExpandView;
    this.tvPushInfo = tvPushInfo;
    this.tvPushTitle = tvPushTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLivehallMainpageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivehallMainpageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not the parent, is passed to bind.
    // The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.ns_livehall_mainpage_list, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivehallMainpageListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = (ImageView) rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_push_left;
      ImageView ivPushLeft = (ImageView) rootView.findViewById(id);
      if (ivPushLeft == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View because it is only handed on to the nested bind, which casts it to
      // LinearLayout and looks up its ProgressBar.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // If loading_img is missing inside this subtree, the nested bind throws naming loading_img
      // rather than loading_layout. The lookups below then never run.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.messagecenter_tv_close_push;
      ImageView messagecenterTvClosePush = (ImageView) rootView.findViewById(id);
      if (messagecenterTvClosePush == null) {
        break missingId;
      }

      id = R.id.messagecenter_tv_openpush;
      RoundTextView messagecenterTvOpenpush = (RoundTextView) rootView.findViewById(id);
      if (messagecenterTvOpenpush == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = (TextView) rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.ptrpFrameLayout;
      // As with every cast in this method, a view found under the right id but of a different
      // class throws ClassCastException rather than the missing-view error.
      PtrClassicFrameLayout ptrpFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      id = R.id.rl_push_features;
      RelativeLayout rlPushFeatures = (RelativeLayout) rootView.findViewById(id);
      if (rlPushFeatures == null) {
        break missingId;
      }

      id = R.id.rv_expand_view;
      RecyclerView rvExpandView = (RecyclerView) rootView.findViewById(id);
      if (rvExpandView == null) {
        break missingId;
      }

      id = R.id.tv_push_info;
      TextView tvPushInfo = (TextView) rootView.findViewById(id);
      if (tvPushInfo == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = (TextView) rootView.findViewById(id);
      if (tvPushTitle == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a FrameLayout throws ClassCastException
      // here after all lookups have passed.
      return new NsLivehallMainpageListBinding((FrameLayout) rootView, ivPoster, ivPushLeft,
          binding_loadingLayout, messagecenterTvClosePush, messagecenterTvOpenpush, noData,
          noDataText, ptrpFrameLayout, rlPushFeatures, rvExpandView, tvPushInfo, tvPushTitle);
    }
    // id holds the lookup that broke out. For example, if rv_expand_view is absent, tv_push_info
    // and tv_push_title are never searched, and the message names rv_expand_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
