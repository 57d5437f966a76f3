/*
 * Binds the item_attention_user2 layout, a LinearLayout root holding a name text, an
 * AnchorHeadView, level and love-anchor images, a RelativeLayout status area with its text, a
 * toggle image, an id text and a living text. Both inflate methods inflate the layout detached and
 * pass the root to bind, attaching it first when asked. bind looks up nine children by id and
 * reuses the root as llContent. tvLiving's id comes from another package's R class, the rest from
 * the app's R. Construction happens only when every lookup succeeds; otherwise the first missing
 * id is named in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AnchorHeadView;

public final class ItemAttentionUser2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView anthorName;

  @NonNull
  public final AnchorHeadView anthorPoster;

  @NonNull
  public final ImageView hostLevel;

  @NonNull
  public final ImageView ivLoveAnchor;

  /**
   * Not a child view: bind assigns the root itself here, so llContent and getRoot() are one
   * object.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlAttentionStatus;

  @NonNull
  public final ImageView rlToggleCheck;

  @NonNull
  public final TextView tvAttentionStatus;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLiving;

  /**
   * Private and called only from bind, which passes it views already checked to be non-null.
   */
  private ItemAttentionUser2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView anthorName, @NonNull AnchorHeadView anthorPoster,
      @NonNull ImageView hostLevel, @NonNull ImageView ivLoveAnchor,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlAttentionStatus,
      @NonNull ImageView rlToggleCheck, @NonNull TextView tvAttentionStatus, @NonNull TextView tvId,
      @NonNull TextView tvLiving) {
    this.rootView = rootView;
    this.anthorName = anthorName;
    this.anthorPoster = anthorPoster;
    this.hostLevel = hostLevel;
    this.ivLoveAnchor = ivLoveAnchor;
    this.llContent = llContent;
    this.rlAttentionStatus = rlAttentionStatus;
    this.rlToggleCheck = rlToggleCheck;
    this.tvAttentionStatus = tvAttentionStatus;
    this.tvId = tvId;
    this.tvLiving = tvLiving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attention_user2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionUser2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The nine lookups run in the order written. With anthor_name and anthor_poster found but
      // host_level absent, the block exits with id equal to R.id.host_level, and the later ids are
      // not searched.
      id = R.id.anthor_name;
      TextView anthorName = (TextView) rootView.findViewById(id);
      if (anthorName == null) {
        break missingId;
      }

      id = R.id.anthor_poster;
      AnchorHeadView anthorPoster = (AnchorHeadView) rootView.findViewById(id);
      if (anthorPoster == null) {
        break missingId;
      }

      id = R.id.host_level;
      ImageView hostLevel = (ImageView) rootView.findViewById(id);
      if (hostLevel == null) {
        break missingId;
      }

      id = R.id.iv_loveAnchor;
      ImageView ivLoveAnchor = (ImageView) rootView.findViewById(id);
      if (ivLoveAnchor == null) {
        break missingId;
      }

      // The root cast sits after four lookups. A root of the wrong type surfaces as a
      // ClassCastException only when anthor_name, anthor_poster, host_level and iv_loveAnchor are
      // all found; a miss among them is reported first.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rl_attention_status;
      RelativeLayout rlAttentionStatus = (RelativeLayout) rootView.findViewById(id);
      if (rlAttentionStatus == null) {
        break missingId;
      }

      // From here the remaining ids are checked in order: rl_attention_status, rl_toggle_check,
      // tv_attention_status, tv_id, tvLiving.
      id = R.id.rl_toggle_check;
      ImageView rlToggleCheck = (ImageView) rootView.findViewById(id);
      if (rlToggleCheck == null) {
        break missingId;
      }

      id = R.id.tv_attention_status;
      TextView tvAttentionStatus = (TextView) rootView.findViewById(id);
      if (tvAttentionStatus == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      // This id is taken from com.zalvotia.ttad.video.R, as in ItemAttentionAnchorSubBinding. The
      // layout's tvLiving must resolve to that value, or bind throws.
      id = com.zalvotia.ttad.video.R.id.tvLiving;
      TextView tvLiving = (TextView) rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      // All ten references, including the root twice (as rootView and llContent), are fixed in
      // final fields once this constructor returns.
      return new ItemAttentionUser2Binding((LinearLayout) rootView, anthorName, anthorPoster,
          hostLevel, ivLoveAnchor, llContent, rlAttentionStatus, rlToggleCheck, tvAttentionStatus,
          tvId, tvLiving);
    }
    // id holds the failed lookup, including tvLiving's value from the other package's R, and is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
