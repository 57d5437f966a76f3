package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Use this class to access [MbliveEnterLayout] elements by ID instead of
 * using [findViewById] to resolve the correct type and null-checking it at every call site.
 * <br />
 * If a view is present in some layout resources but not in others, it will still be present
 * on this object.
 */
public final class MbliveEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView svgEnterlocaltycoonFlying;

  private MbliveEnterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView svgEnterlocaltycoonFlying) {
    this.rootView = rootView;
    this.svgEnterlocaltycoonFlying = svgEnterlocaltycoonFlying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's own layout_width and layout_height attributes are not turned into
   * layout params.
   */
  @NonNull
  public static MbliveEnterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveEnterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while attaching
    // happens only through addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.mblive_enter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveEnterLayoutBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its id for the exception below.
    int id;
    missingId: {
      id = R.id.svg_enterlocaltycoon_flying;
      SVGAImageView svgEnterlocaltycoonFlying = rootView.findViewById(id);
      if (svgEnterlocaltycoonFlying == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MbliveEnterLayoutBinding((RelativeLayout) rootView, svgEnterlocaltycoonFlying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
