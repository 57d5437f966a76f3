/*
 * Gives typed access to a layout rooted in a ConstraintLayout with six required child views, among
 * them an SVGAImageView, a RecyclerView and a SmartRefreshLayout. inflate builds the view tree and
 * forwards its root to bind, which finds each child by ID and throws on the first one absent.
 * Every field of a returned binding is therefore non-null and fixed for its lifetime.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentLiaoliaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liaoLiaoPromptTv;

  @NonNull
  public final SVGAImageView liaoLiaoSvga;

  @NonNull
  public final CircleImageFrameView liaoLiaoUserHeadIv;

  @NonNull
  public final RecyclerView liaoRecyclerView;

  @NonNull
  public final SmartRefreshLayout liaoRefreshLayout;

  @NonNull
  public final ConstraintLayout svgaLayout;

  private FragmentLiaoliaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liaoLiaoPromptTv, @NonNull SVGAImageView liaoLiaoSvga,
      @NonNull CircleImageFrameView liaoLiaoUserHeadIv, @NonNull RecyclerView liaoRecyclerView,
      @NonNull SmartRefreshLayout liaoRefreshLayout, @NonNull ConstraintLayout svgaLayout) {
    this.rootView = rootView;
    this.liaoLiaoPromptTv = liaoLiaoPromptTv;
    this.liaoLiaoSvga = liaoLiaoSvga;
    this.liaoLiaoUserHeadIv = liaoLiaoUserHeadIv;
    this.liaoRecyclerView = liaoRecyclerView;
    this.liaoRefreshLayout = liaoRefreshLayout;
    this.svgaLayout = svgaLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiaoliaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiaoliaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the layout
    // root. A non-null parent only shapes its layout params. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_liaoliao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiaoliaoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception can name it. For example, with liaoLiaoSvga
    // absent, id is R.id.liaoLiaoSvga at the break.
    int id;
    missingId: {
      id = R.id.liaoLiaoPromptTv;
      TextView liaoLiaoPromptTv = rootView.findViewById(id);
      if (liaoLiaoPromptTv == null) {
        break missingId;
      }

      id = R.id.liaoLiaoSvga;
      SVGAImageView liaoLiaoSvga = rootView.findViewById(id);
      if (liaoLiaoSvga == null) {
        break missingId;
      }

      id = R.id.liaoLiaoUserHeadIv;
      CircleImageFrameView liaoLiaoUserHeadIv = rootView.findViewById(id);
      if (liaoLiaoUserHeadIv == null) {
        break missingId;
      }

      id = R.id.liaoRecyclerView;
      RecyclerView liaoRecyclerView = rootView.findViewById(id);
      if (liaoRecyclerView == null) {
        break missingId;
      }

      id = R.id.liaoRefreshLayout;
      SmartRefreshLayout liaoRefreshLayout = rootView.findViewById(id);
      if (liaoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.svgaLayout;
      ConstraintLayout svgaLayout = rootView.findViewById(id);
      if (svgaLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point rather than before the lookups.
      return new FragmentLiaoliaoBinding((ConstraintLayout) rootView, liaoLiaoPromptTv,
          liaoLiaoSvga, liaoLiaoUserHeadIv, liaoRecyclerView, liaoRefreshLayout, svgaLayout);
    }
    // Reached only through a break. The full resource name of the first absent ID is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
