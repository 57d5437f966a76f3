/*
 * Holds typed references to the views of the activity_anchor_emoji layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through an inflate overload, which passes
 * the new tree to bind, or call bind on a tree they already have. bind looks up each of the ten
 * child views by id and either builds the holder or throws. The fields are final, so the
 * references stay fixed for the life of the object.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityAnchorEmojiBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which ViewBinding requires; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final ImageView ivAnchorEmojiCommit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerAnchorEmoji;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final RoundTextView tvContent;

  @NonNull
  public final TextView tvEmojiEmptyHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes each view only after its lookup
   * returned non-null.
   */
  private ActivityAnchorEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpEmpty,
      @NonNull ImageView ivAnchorEmojiCommit, @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView recyclerAnchorEmoji, @NonNull TextView tvAdmin,
      @NonNull RoundTextView tvContent, @NonNull TextView tvEmojiEmptyHint,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gpEmpty = gpEmpty;
    this.ivAnchorEmojiCommit = ivAnchorEmojiCommit;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.recyclerAnchorEmoji = recyclerAnchorEmoji;
    this.tvAdmin = tvAdmin;
    this.tvContent = tvContent;
    this.tvEmojiEmptyHint = tvEmojiEmptyHint;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes get no parent to
    // build params from and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it; the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_anchor_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorEmojiBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first is reported;
      // for example, if both iv_back and tv_title are missing, the message names iv_back.
      id = R.id.gp_empty;
      Group gpEmpty = rootView.findViewById(id);
      if (gpEmpty == null) {
        break missingId;
      }

      id = R.id.iv_anchor_emoji_commit;
      ImageView ivAnchorEmojiCommit = rootView.findViewById(id);
      if (ivAnchorEmojiCommit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_anchor_emoji;
      RecyclerView recyclerAnchorEmoji = rootView.findViewById(id);
      if (recyclerAnchorEmoji == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findViewById takes its return type from this assignment, so a view with this id that is
      // not a RoundTextView fails with ClassCastException rather than reaching the null check.
      RoundTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_emoji_empty_hint;
      TextView tvEmojiEmptyHint = rootView.findViewById(id);
      if (tvEmojiEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout's top element is a
      // ConstraintLayout.
      return new ActivityAnchorEmojiBinding((ConstraintLayout) rootView, gpEmpty,
          ivAnchorEmojiCommit, ivBack, ivEmpty, recyclerAnchorEmoji, tvAdmin, tvContent,
          tvEmojiEmptyHint, tvHint, tvTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
