/*
 * Binds the ns_video_comments_layout resource, whose root is a TouchLinearLayout, into an object
 * holding twelve typed child references. These include an EditText, a RequestScrollRecyclerView, a
 * SmartRefreshLayout, a StateView and several TextViews. Both inflate overloads end in bind, which
 * looks up each child in a fixed order. It either builds the instance through the private
 * constructor or throws, naming the first id it could not find. getRoot returns the root as its
 * own type, so callers can use TouchLinearLayout members without casting.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.RequestScrollRecyclerView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.TouchLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;

public final class NsVideoCommentsLayoutBinding implements ViewBinding {
  /**
   * Typed as TouchLinearLayout because bind casts the given root to that class; the getRoot
   * override keeps the narrower type.
   */
  @NonNull
  private final TouchLinearLayout rootView;

  @NonNull
  public final EditText commentManagerNewEt;

  @NonNull
  public final RequestScrollRecyclerView commentRv;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView inputClickView;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivInputFace;

  @NonNull
  public final RoundRelativeLayout llCommentTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateView svStateView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentText;

  /**
   * Held as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View viewOuter;

  /**
   * Private so that instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private NsVideoCommentsLayoutBinding(@NonNull TouchLinearLayout rootView,
      @NonNull EditText commentManagerNewEt, @NonNull RequestScrollRecyclerView commentRv,
      @NonNull FrameLayout flContent, @NonNull TextView inputClickView,
      @NonNull ConstraintLayout inputLayout, @NonNull ImageView ivInputFace,
      @NonNull RoundRelativeLayout llCommentTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateView svStateView, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentText, @NonNull View viewOuter) {
    this.rootView = rootView;
    this.commentManagerNewEt = commentManagerNewEt;
    this.commentRv = commentRv;
    this.flContent = flContent;
    this.inputClickView = inputClickView;
    this.inputLayout = inputLayout;
    this.ivInputFace = ivInputFace;
    this.llCommentTitle = llCommentTitle;
    this.refreshLayout = refreshLayout;
    this.svStateView = svStateView;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentText = tvCommentText;
    this.viewOuter = viewOuter;
  }

  @Override
  @NonNull
  public TouchLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsVideoCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsVideoCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params for the root.
    // This keeps the value passed to bind as the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.ns_video_comments_layout, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsVideoCommentsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups follow the order of the constructor's parameters. For example, if the first six
      // views exist but ll_comment_title does not, the block exits with id equal to
      // R.id.ll_comment_title.
      id = R.id.comment_manager_new_et;
      EditText commentManagerNewEt = rootView.findViewById(id);
      if (commentManagerNewEt == null) {
        break missingId;
      }

      id = R.id.comment_rv;
      // A view with this id but a different class fails with ClassCastException at the assignment,
      // not through the missing-view path.
      RequestScrollRecyclerView commentRv = rootView.findViewById(id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.input_click_view;
      TextView inputClickView = rootView.findViewById(id);
      if (inputClickView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_input_face;
      ImageView ivInputFace = rootView.findViewById(id);
      if (ivInputFace == null) {
        break missingId;
      }

      id = R.id.ll_comment_title;
      RoundRelativeLayout llCommentTitle = rootView.findViewById(id);
      if (llCommentTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.svStateView;
      StateView svStateView = rootView.findViewById(id);
      if (svStateView == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      TextView tvCommentText = rootView.findViewById(id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.viewOuter;
      // Only its presence is checked; any view class is accepted here.
      View viewOuter = rootView.findViewById(id);
      if (viewOuter == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. A root that is not a TouchLinearLayout
      // throws ClassCastException here.
      return new NsVideoCommentsLayoutBinding((TouchLinearLayout) rootView, commentManagerNewEt,
          commentRv, flContent, inputClickView, inputLayout, ivInputFace, llCommentTitle, refreshLayout,
          svStateView, tvCommentCount, tvCommentText, viewOuter);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
