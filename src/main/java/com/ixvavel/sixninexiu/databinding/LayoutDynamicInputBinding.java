/*
 * Binds the comment input layout: the input container, the text field, the emoji button and its
 * wrapper, the submit text and a ViewStub. Both inflate overloads pass the new root to bind. bind
 * checks for all six children in a fixed order and throws NullPointerException for the first
 * missing one. Because a ViewStub removes itself from the hierarchy once inflated, bind succeeds
 * only on a tree whose faceStub has not yet been inflated. The faceStub field keeps the stub
 * object itself, not the view it inflates into.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.MBInputEditText;

public final class LayoutDynamicInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentInputContainer;

  @NonNull
  public final MBInputEditText etCommentInput;

  @NonNull
  public final ViewStub faceStub;

  @NonNull
  public final ImageView ivCommentEmoji;

  @NonNull
  public final LinearLayout llCommentEmoji;

  @NonNull
  public final TextView tvCommentSubmit;

  private LayoutDynamicInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentInputContainer, @NonNull MBInputEditText etCommentInput,
      @NonNull ViewStub faceStub, @NonNull ImageView ivCommentEmoji,
      @NonNull LinearLayout llCommentEmoji, @NonNull TextView tvCommentSubmit) {
    this.rootView = rootView;
    this.commentInputContainer = commentInputContainer;
    this.etCommentInput = etCommentInput;
    this.faceStub = faceStub;
    this.ivCommentEmoji = ivCommentEmoji;
    this.llCommentEmoji = llCommentEmoji;
    this.tvCommentSubmit = tvCommentSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dynamic_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search so that the error path below reports exactly the lookup
    // that failed.
    missingId: {
      id = R.id.commentInputContainer;
      ConstraintLayout commentInputContainer = rootView.findViewById(id);
      if (commentInputContainer == null) {
        break missingId;
      }

      id = R.id.et_comment_input;
      MBInputEditText etCommentInput = rootView.findViewById(id);
      if (etCommentInput == null) {
        break missingId;
      }

      // Found only while the stub is still in the tree. Binding a root whose stub was already
      // inflated breaks out here and throws.
      id = R.id.faceStub;
      ViewStub faceStub = rootView.findViewById(id);
      if (faceStub == null) {
        break missingId;
      }

      id = R.id.iv_comment_emoji;
      ImageView ivCommentEmoji = rootView.findViewById(id);
      if (ivCommentEmoji == null) {
        break missingId;
      }

      id = R.id.ll_comment_emoji;
      LinearLayout llCommentEmoji = rootView.findViewById(id);
      if (llCommentEmoji == null) {
        break missingId;
      }

      id = R.id.tv_comment_submit;
      TextView tvCommentSubmit = rootView.findViewById(id);
      if (tvCommentSubmit == null) {
        break missingId;
      }

      // All six lookups succeeded. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new LayoutDynamicInputBinding((ConstraintLayout) rootView, commentInputContainer,
          etCommentInput, faceStub, ivCommentEmoji, llCommentEmoji, tvCommentSubmit);
    }
    // Resolves the failing ID to a resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
