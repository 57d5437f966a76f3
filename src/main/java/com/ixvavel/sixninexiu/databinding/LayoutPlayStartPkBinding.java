/*
 * Binds the views of the layout_play_start_pk layout to typed fields so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up seven required child views by ID in a fixed order. It constructs the instance only if every
 * one is found; otherwise it throws, naming the first missing ID. The root must be a
 * RoundConstraintLayout, and the fields are set once in the private constructor and never changed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class LayoutPlayStartPkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete layout type
   * rather than as a plain View.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView playStartPkHelpIv;

  @NonNull
  public final ImageView playStartPkHistoryIv;

  @NonNull
  public final RecyclerView playStartPkInfoRv;

  @NonNull
  public final ImageView playStartPkIv;

  @NonNull
  public final ImageView playStartPkPromptIv;

  @NonNull
  public final TextView playStartPkTitle;

  @NonNull
  public final ConstraintLayout playStartPkTopLayout;

  private LayoutPlayStartPkBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView playStartPkHelpIv, @NonNull ImageView playStartPkHistoryIv,
      @NonNull RecyclerView playStartPkInfoRv, @NonNull ImageView playStartPkIv,
      @NonNull ImageView playStartPkPromptIv, @NonNull TextView playStartPkTitle,
      @NonNull ConstraintLayout playStartPkTopLayout) {
    this.rootView = rootView;
    this.playStartPkHelpIv = playStartPkHelpIv;
    this.playStartPkHistoryIv = playStartPkHistoryIv;
    this.playStartPkInfoRv = playStartPkInfoRv;
    this.playStartPkIv = playStartPkIv;
    this.playStartPkPromptIv = playStartPkPromptIv;
    this.playStartPkTitle = playStartPkTitle;
    this.playStartPkTopLayout = playStartPkTopLayout;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayStartPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root gets no layout params from a parent and stays detached,
    // so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayStartPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always done by hand below, so with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_play_start_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayStartPkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the
    // missing ID. For example, if play_start_pk_iv and play_start_pk_title are both absent, the
    // checks stop at play_start_pk_iv and that is the name reported.
    missingId: {
      id = R.id.play_start_pk_help_iv;
      ImageView playStartPkHelpIv = rootView.findViewById(id);
      if (playStartPkHelpIv == null) {
        break missingId;
      }

      id = R.id.play_start_pk_history_iv;
      ImageView playStartPkHistoryIv = rootView.findViewById(id);
      if (playStartPkHistoryIv == null) {
        break missingId;
      }

      id = R.id.play_start_pk_info_rv;
      RecyclerView playStartPkInfoRv = rootView.findViewById(id);
      if (playStartPkInfoRv == null) {
        break missingId;
      }

      id = R.id.play_start_pk_iv;
      ImageView playStartPkIv = rootView.findViewById(id);
      if (playStartPkIv == null) {
        break missingId;
      }

      id = R.id.play_start_pk_prompt_iv;
      ImageView playStartPkPromptIv = rootView.findViewById(id);
      if (playStartPkPromptIv == null) {
        break missingId;
      }

      id = R.id.play_start_pk_title;
      TextView playStartPkTitle = rootView.findViewById(id);
      if (playStartPkTitle == null) {
        break missingId;
      }

      id = R.id.play_start_pk_top_layout;
      ConstraintLayout playStartPkTopLayout = rootView.findViewById(id);
      if (playStartPkTopLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a
      // RoundConstraintLayout, even when all seven children were found.
      return new LayoutPlayStartPkBinding((RoundConstraintLayout) rootView, playStartPkHelpIv,
          playStartPkHistoryIv, playStartPkInfoRv, playStartPkIv, playStartPkPromptIv,
          playStartPkTitle, playStartPkTopLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
