/*
 * Gives typed references to the views of the fragment_personal_video_list layout, built by
 * inflating that layout and passing its root to bind. bind treats the root itself as
 * personVideoLayout, then looks up four child ids in order and throws a NullPointerException
 * naming the first one not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentPersonalVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root without any lookup, so it can
   * never cause a missing-id failure.
   */
  @NonNull
  public final RelativeLayout personVideoLayout;

  @NonNull
  public final RecyclerView personalVideoRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView videoListRecordIv;

  private FragmentPersonalVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout personVideoLayout, @NonNull RecyclerView personalVideoRv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView videoListRecordIv) {
    this.rootView = rootView;
    this.personVideoLayout = personVideoLayout;
    this.personalVideoRv = personalVideoRv;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.videoListRecordIv = videoListRecordIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and most ids are named through the fully qualified app R class, because the
    // simple name R in this file refers to the imported class from another package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_personal_video_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      RelativeLayout personVideoLayout = (RelativeLayout) rootView;

      id = com.ixvavel.sixninexiu.R.id.personal_video_rv;
      RecyclerView personalVideoRv = rootView.findViewById(id);
      if (personalVideoRv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Unlike the other lookups in this method, this id is read through the imported R class.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.videoListRecord_iv;
      ImageView videoListRecordIv = rootView.findViewById(id);
      if (videoListRecordIv == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside personVideoLayout, so both fields hold the
      // same RelativeLayout.
      return new FragmentPersonalVideoListBinding((RelativeLayout) rootView, personVideoLayout,
          personalVideoRv, refreshLayout, scrollView, videoListRecordIv);
    }
    // Converts the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
