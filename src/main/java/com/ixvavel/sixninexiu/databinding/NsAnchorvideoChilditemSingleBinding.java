/*
 * Wraps an inflated list-item layout whose root is a MaterialRippleLayout and holds direct
 * references to twelve of its child views, so callers read fields instead of repeating
 * findViewById. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind looks up each child id in a fixed order and only constructs the binding once every
 * lookup has succeeded. The private constructor assigns every field once, and no field changes
 * afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.balysv.materialripple.MaterialRippleLayout;

public final class NsAnchorvideoChilditemSingleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete MaterialRippleLayout type rather
   * than as a plain View.
   */
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final View commentLineLift;

  @NonNull
  public final View commentLineRight;

  @NonNull
  public final LinearLayout llVideoButtom;

  @NonNull
  public final View titleLineLift;

  @NonNull
  public final View titleLineRight;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvHotNumber;

  @NonNull
  public final TextView tvWatchNumber;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final View watchNumberLineLift;

  @NonNull
  public final View watchNumberLineRight;

  /**
   * Private, so an instance can only come from bind, which passes arguments only after checking
   * each one is non-null.
   */
  private NsAnchorvideoChilditemSingleBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull View commentLineLift, @NonNull View commentLineRight,
      @NonNull LinearLayout llVideoButtom, @NonNull View titleLineLift,
      @NonNull View titleLineRight, @NonNull TextView tvCommentNumber,
      @NonNull TextView tvHotNumber, @NonNull TextView tvWatchNumber, @NonNull ImageView videoIcon,
      @NonNull TextView videoTitle, @NonNull View watchNumberLineLift,
      @NonNull View watchNumberLineRight) {
    this.rootView = rootView;
    this.commentLineLift = commentLineLift;
    this.commentLineRight = commentLineRight;
    this.llVideoButtom = llVideoButtom;
    this.titleLineLift = titleLineLift;
    this.titleLineRight = titleLineRight;
    this.tvCommentNumber = tvCommentNumber;
    this.tvHotNumber = tvHotNumber;
    this.tvWatchNumber = tvWatchNumber;
    this.videoIcon = videoIcon;
    this.videoTitle = videoTitle;
    this.watchNumberLineLift = watchNumberLineLift;
    this.watchNumberLineRight = watchNumberLineRight;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideoChilditemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideoChilditemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent while attachment stays under this method's control; when attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.ns_anchorvideo_childitem_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view that was inflated earlier; rootView must be the MaterialRippleLayout root
   * of this layout, because it is cast without a check when the binding is built.
   */
  @NonNull
  public static NsAnchorvideoChilditemSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both comment_line_lift and video_title are
      // absent, id still holds comment_line_lift when the block is left, and that name goes into
      // the exception.
      id = R.id.comment_line_lift;
      View commentLineLift = rootView.findViewById(id);
      if (commentLineLift == null) {
        break missingId;
      }

      id = R.id.comment_line_right;
      View commentLineRight = rootView.findViewById(id);
      if (commentLineRight == null) {
        break missingId;
      }

      id = R.id.ll_video_buttom;
      // The cast is unchecked, so a view with this id but a different class fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout llVideoButtom = (LinearLayout) rootView.findViewById(id);
      if (llVideoButtom == null) {
        break missingId;
      }

      id = R.id.title_line_lift;
      View titleLineLift = rootView.findViewById(id);
      if (titleLineLift == null) {
        break missingId;
      }

      id = R.id.title_line_right;
      View titleLineRight = rootView.findViewById(id);
      if (titleLineRight == null) {
        break missingId;
      }

      id = R.id.tv_commentNumber;
      TextView tvCommentNumber = (TextView) rootView.findViewById(id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_hotNumber;
      TextView tvHotNumber = (TextView) rootView.findViewById(id);
      if (tvHotNumber == null) {
        break missingId;
      }

      id = R.id.tv_watchNumber;
      TextView tvWatchNumber = (TextView) rootView.findViewById(id);
      if (tvWatchNumber == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = (ImageView) rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = (TextView) rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.watchNumber_line_lift;
      View watchNumberLineLift = rootView.findViewById(id);
      if (watchNumberLineLift == null) {
        break missingId;
      }

      id = R.id.watchNumber_line_right;
      View watchNumberLineRight = rootView.findViewById(id);
      if (watchNumberLineRight == null) {
        break missingId;
      }

      return new NsAnchorvideoChilditemSingleBinding((MaterialRippleLayout) rootView,
          commentLineLift, commentLineRight, llVideoButtom, titleLineLift, titleLineRight,
          tvCommentNumber, tvHotNumber, tvWatchNumber, videoIcon, videoTitle, watchNumberLineLift,
          watchNumberLineRight);
    }
    // Reached only through a break, since the successful path returns inside the block; the
    // numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
