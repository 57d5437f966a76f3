/*
 * Binds one main-tab item layout. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up six child views by id
 * and stores them in final fields beside the ConstraintLayout root. The lookups run in a fixed
 * order and stop at the first absent id, so the error names only that first missing view. Callers
 * either inflate a fresh tree or pass an already inflated root to bind, and both paths end in the
 * same checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class NsMaintabItemViewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final ImageView imageviewTag;

  @NonNull
  public final SVGAImageView svgImageView;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvMsgCount;

  /**
   * Declared as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View tvSysmsgCount;

  private NsMaintabItemViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidLine, @NonNull ImageView imageviewTag,
      @NonNull SVGAImageView svgImageView, @NonNull TextView textview,
      @NonNull TextView tvMsgCount, @NonNull View tvSysmsgCount) {
    this.rootView = rootView;
    this.guidLine = guidLine;
    this.imageviewTag = imageviewTag;
    this.svgImageView = svgImageView;
    this.textview = textview;
    this.tvMsgCount = tvMsgCount;
    this.tvSysmsgCount = tvSysmsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsMaintabItemViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsMaintabItemViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match the parent
    // without attaching the root. Attaching is done separately below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ns_maintab_item_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsMaintabItemViewNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.guidLine;
      Guideline guidLine = rootView.findViewById(id);
      if (guidLine == null) {
        break missingId;
      }

      id = R.id.imageview_tag;
      ImageView imageviewTag = rootView.findViewById(id);
      if (imageviewTag == null) {
        break missingId;
      }

      // This id is taken from com.zalvotia.oaid.R rather than this package's R. The lookup finds
      // the view only if the layout uses that same id value.
      id = com.zalvotia.oaid.R.id.svgImageView;
      // If the layout's view carries a different id value, this returns null, and the error names
      // the id taken from that other R class.
      SVGAImageView svgImageView = rootView.findViewById(id);
      if (svgImageView == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_sysmsg_count;
      View tvSysmsgCount = rootView.findViewById(id);
      if (tvSysmsgCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout. Because findViewById also matches the root itself, the lookups cover the
      // root and all of its descendants.
      return new NsMaintabItemViewNewBinding((ConstraintLayout) rootView, guidLine, imageviewTag,
          svgImageView, textview, tvMsgCount, tvSysmsgCount);
    }
    // getResourceName turns the id into a package:id/entry string, so a missing tv_msg_count
    // yields a name ending in id/tv_msg_count. An id that is not in the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
