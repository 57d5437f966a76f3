/*
 * Wraps the view tree of the fragment_video_cover layout and keeps references to its back button,
 * refresh container, tip views, upload text and cover list. Both inflate overloads build the tree
 * and pass its root to bind, which looks up six ids under that root in a set order. The first id
 * not found ends the search with a NullPointerException naming it. When all six are present, the
 * root is cast to LinearLayout and stored with them in an instance whose fields never change.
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
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class FragmentVideoCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleImageButton backBtn;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView uploadTipsTv;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final RecyclerView videoCoverList;

  private FragmentVideoCoverBinding(@NonNull LinearLayout rootView,
      @NonNull RippleImageButton backBtn, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ImageView tipsIv, @NonNull TextView uploadTipsTv, @NonNull TextView uploadTv,
      @NonNull RecyclerView videoCoverList) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tipsIv = tipsIv;
    this.uploadTipsTv = uploadTipsTv;
    this.uploadTv = uploadTv;
    this.videoCoverList = videoCoverList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_cover, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCoverBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so a break leaves it on the first missing view. For
    // example, with backBtn and smartRefreshLayout present but tipsIv absent, the error names
    // tipsIv.
    missingId: {
      id = R.id.backBtn;
      RippleImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      ImageView tipsIv = rootView.findViewById(id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.uploadTipsTv;
      TextView uploadTipsTv = rootView.findViewById(id);
      if (uploadTipsTv == null) {
        break missingId;
      }

      id = R.id.uploadTv;
      TextView uploadTv = rootView.findViewById(id);
      if (uploadTv == null) {
        break missingId;
      }

      id = R.id.videoCoverList;
      RecyclerView videoCoverList = rootView.findViewById(id);
      if (videoCoverList == null) {
        break missingId;
      }

      return new FragmentVideoCoverBinding((LinearLayout) rootView, backBtn, smartRefreshLayout,
          tipsIv, uploadTipsTv, uploadTv, videoCoverList);
    }
    // getResourceName gives the id as package:type/entry, so the message names the view's resource
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
