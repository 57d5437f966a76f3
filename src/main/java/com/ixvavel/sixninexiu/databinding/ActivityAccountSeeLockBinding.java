/*
 * Binds the activity_account_see_lock layout: inflate builds the tree from that resource, and bind
 * finds eleven views by id before handing them to the private constructor. Three of those children
 * share the root's type, ConstraintLayout. bind only locates the RecyclerView and configures
 * nothing on it. If any id is not found, bind throws, so a constructed instance has every field
 * set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MultiplyImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityAccountSeeLockBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEmpty;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ConstraintLayout constrantInfo;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final MultiplyImageView multiplyView;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RelativeLayout rlAnchor;

  @NonNull
  public final RoundTextView tvAnchorCount;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so only bind creates instances, after all eleven lookups returned non-null views.
   */
  private ActivityAccountSeeLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEmpty, @NonNull ConstraintLayout constraintTop,
      @NonNull ConstraintLayout constrantInfo, @NonNull ImageView imageview,
      @NonNull MultiplyImageView multiplyView, @NonNull RecyclerView recy,
      @NonNull RelativeLayout rlAnchor, @NonNull RoundTextView tvAnchorCount,
      @NonNull TextView tvComplete, @NonNull TextView tvCount, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.constraintEmpty = constraintEmpty;
    this.constraintTop = constraintTop;
    this.constrantInfo = constrantInfo;
    this.imageview = imageview;
    this.multiplyView = multiplyView;
    this.recy = recy;
    this.rlAnchor = rlAnchor;
    this.tvAnchorCount = tvAnchorCount;
    this.tvComplete = tvComplete;
    this.tvCount = tvCount;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns the root given to bind; the eleven fields were all found within it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityAccountSeeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root for bind. Attachment
   * is done by addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityAccountSeeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_see_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSeeLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break at any lookup leaves the block for the throw, with id on the failing id. If, say,
    // both rlAnchor and tv_info are absent, rlAnchor is reported because it is looked up first.
    missingId: {
      id = R.id.constraint_empty;
      ConstraintLayout constraintEmpty = rootView.findViewById(id);
      if (constraintEmpty == null) {
        break missingId;
      }

      id = R.id.constraintTop;
      ConstraintLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.constrantInfo;
      ConstraintLayout constrantInfo = rootView.findViewById(id);
      if (constrantInfo == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.multiplyView;
      MultiplyImageView multiplyView = rootView.findViewById(id);
      if (multiplyView == null) {
        break missingId;
      }

      // bind sets no adapter or layout manager on recy, so the caller must set them before the
      // list can show items.
      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.rlAnchor;
      RelativeLayout rlAnchor = rootView.findViewById(id);
      if (rlAnchor == null) {
        break missingId;
      }

      id = R.id.tvAnchorCount;
      RoundTextView tvAnchorCount = rootView.findViewById(id);
      if (tvAnchorCount == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ActivityAccountSeeLockBinding((ConstraintLayout) rootView, constraintEmpty,
          constraintTop, constrantInfo, imageview, multiplyView, recy, rlAnchor, tvAnchorCount,
          tvComplete, tvCount, tvInfo);
    }
    // Resolves the failing id to its resource name, for example one ending in id/constraint_empty,
    // so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
