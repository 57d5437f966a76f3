/*
 * Inflates or wraps the dialog_team_pk_state layout, whose root is a RelativeLayout, and exposes
 * seven child views: two arrow images and five text views. inflate builds the tree and hands it to
 * bind. bind resolves each child by ID and produces the holder only when all seven are found;
 * otherwise it throws, naming the first missing ID. One of the seven IDs is resolved through
 * another package's R class, so the layout must match that integer as well as this package's IDs.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogTeamPkStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContentArrow;

  @NonNull
  public final TextView tvAddTime;

  /**
   * Holds an ImageView despite its tv prefix; bind casts the tv_arrow view to ImageView, so the
   * layout must declare an image there.
   */
  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentSelect;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and called only from bind once all seven views are non-null, so callers never see a
   * partly filled holder.
   */
  private DialogTeamPkStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivContentArrow, @NonNull TextView tvAddTime, @NonNull ImageView tvArrow,
      @NonNull TextView tvContent, @NonNull TextView tvContentSelect, @NonNull TextView tvNext,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivContentArrow = ivContentArrow;
    this.tvAddTime = tvAddTime;
    this.tvArrow = tvArrow;
    this.tvContent = tvContent;
    this.tvContentSelect = tvContentSelect;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamPkStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamPkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachment is deferred to addView below; that
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_team_pk_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamPkStateBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one labeled block, and id always holds the last ID tried. For example,
    // if tv_next is missing, the first four and tv_content_select pass, id is R.id.tv_next, and
    // the exception names it.
    missingId: {
      id = R.id.iv_content_arrow;
      ImageView ivContentArrow = (ImageView) rootView.findViewById(id);
      if (ivContentArrow == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = (TextView) rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      ImageView tvArrow = (ImageView) rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      // This ID comes from the com.zalvotia.ttad.video R class, not this package's. The layout's
      // tv_content view must carry that same integer, or the lookup returns null and bind throws.
      id = com.zalvotia.ttad.video.R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_select;
      TextView tvContentSelect = (TextView) rootView.findViewById(id);
      if (tvContentSelect == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind receives a view of
      // another class.
      return new DialogTeamPkStateBinding((RelativeLayout) rootView, ivContentArrow, tvAddTime,
          tvArrow, tvContent, tvContentSelect, tvNext, tvTime);
    }
    // The stored id is turned into a readable resource name so the message shows which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
