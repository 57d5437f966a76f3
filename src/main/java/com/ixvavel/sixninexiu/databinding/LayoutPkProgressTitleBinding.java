/*
 * Holds typed references to the fourteen child views of layout_pk_progress_title so callers skip
 * repeated lookups. Unlike a detached-root binding, inflate adds the layout's content straight
 * into a required parent and then binds that parent, so getRoot returns the caller's own container
 * rather than a newly created view. bind checks each id in a fixed order, stops at the first one
 * absent, and turns that id into a resource name for the exception message. The constructor is
 * private, so instances come only from bind or inflate.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutPkProgressTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group has no children of its own; it applies visibility to the views it
   * references, so hiding it hides those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RoundTextView hangUpTv;

  @NonNull
  public final RoundTextView leftProcessTv;

  @NonNull
  public final ImageView pkIcon;

  @NonNull
  public final TextView pkLeftTv;

  @NonNull
  public final TextView pkRightTv;

  @NonNull
  public final LinearLayout pkTimeLayout;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final TextView pkTitleTv;

  @NonNull
  public final SVGAImageView progressAttackSVGA;

  @NonNull
  public final Group progressLayout;

  @NonNull
  public final SVGAImageView progressSVGA;

  @NonNull
  public final SVGAImageView propsProgressSvga;

  @NonNull
  public final RoundTextView rightProcessTv;

  private LayoutPkProgressTitleBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull RoundTextView hangUpTv, @NonNull RoundTextView leftProcessTv,
      @NonNull ImageView pkIcon, @NonNull TextView pkLeftTv, @NonNull TextView pkRightTv,
      @NonNull LinearLayout pkTimeLayout, @NonNull TextView pkTimeTv, @NonNull TextView pkTitleTv,
      @NonNull SVGAImageView progressAttackSVGA, @NonNull Group progressLayout,
      @NonNull SVGAImageView progressSVGA, @NonNull SVGAImageView propsProgressSvga,
      @NonNull RoundTextView rightProcessTv) {
    this.rootView = rootView;
    this.group = group;
    this.hangUpTv = hangUpTv;
    this.leftProcessTv = leftProcessTv;
    this.pkIcon = pkIcon;
    this.pkLeftTv = pkLeftTv;
    this.pkRightTv = pkRightTv;
    this.pkTimeLayout = pkTimeLayout;
    this.pkTimeTv = pkTimeTv;
    this.pkTitleTv = pkTitleTv;
    this.progressAttackSVGA = progressAttackSVGA;
    this.progressLayout = progressLayout;
    this.progressSVGA = progressSVGA;
    this.propsProgressSvga = propsProgressSvga;
    this.rightProcessTv = rightProcessTv;
  }

  /**
   * Typed as plain View because the root is whatever container the caller bound, not a fixed
   * layout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkProgressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message "parent", since there would be nothing to attach to or to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new content to parent, and its return value is
    // dropped because bind searches parent's whole subtree instead.
    inflater.inflate(R.layout.layout_pk_progress_title, parent);
    // The search starts at parent, so a view already inside parent that carries one of these ids
    // and is reached first could be bound in place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutPkProgressTitleBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after any break it names the view that was
    // missing.
    int id;
    // Each break leaves the labeled block and skips the constructor; lookups run in order, so if
    // both pkIcon and pkTimeTv are absent only pkIcon is reported.
    missingId: {
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hangUpTv;
      RoundTextView hangUpTv = rootView.findViewById(id);
      if (hangUpTv == null) {
        break missingId;
      }

      id = R.id.leftProcessTv;
      RoundTextView leftProcessTv = rootView.findViewById(id);
      if (leftProcessTv == null) {
        break missingId;
      }

      id = R.id.pkIcon;
      ImageView pkIcon = rootView.findViewById(id);
      if (pkIcon == null) {
        break missingId;
      }

      id = R.id.pk_left_tv;
      TextView pkLeftTv = rootView.findViewById(id);
      if (pkLeftTv == null) {
        break missingId;
      }

      id = R.id.pk_right_tv;
      TextView pkRightTv = rootView.findViewById(id);
      if (pkRightTv == null) {
        break missingId;
      }

      id = R.id.pk_time_layout;
      LinearLayout pkTimeLayout = rootView.findViewById(id);
      if (pkTimeLayout == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.pk_title_tv;
      TextView pkTitleTv = rootView.findViewById(id);
      if (pkTitleTv == null) {
        break missingId;
      }

      id = R.id.progressAttackSVGA;
      SVGAImageView progressAttackSVGA = rootView.findViewById(id);
      if (progressAttackSVGA == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      Group progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressSVGA;
      SVGAImageView progressSVGA = rootView.findViewById(id);
      if (progressSVGA == null) {
        break missingId;
      }

      id = R.id.propsProgressSvga;
      SVGAImageView propsProgressSvga = rootView.findViewById(id);
      if (propsProgressSvga == null) {
        break missingId;
      }

      id = R.id.rightProcessTv;
      RoundTextView rightProcessTv = rootView.findViewById(id);
      if (rightProcessTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned a view.
      return new LayoutPkProgressTitleBinding(rootView, group, hangUpTv, leftProcessTv, pkIcon,
          pkLeftTv, pkRightTv, pkTimeLayout, pkTimeTv, pkTitleTv, progressAttackSVGA, progressLayout,
          progressSVGA, propsProgressSvga, rightProcessTv);
    }
    // getResourceName gives the package:type/entry form, so a missing icon yields a message ending
    // in ":id/pkIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
