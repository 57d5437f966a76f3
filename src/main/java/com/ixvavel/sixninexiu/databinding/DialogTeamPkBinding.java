/*
 * Inflates or wraps the dialog_team_pk layout and exposes its close image, its rule background
 * image, its rule ScrollView and its start text. inflate creates the view tree and passes it to
 * bind. bind resolves each child by ID in a fixed order and builds the holder only when all four
 * are present; otherwise it throws, naming the missing ID. Callers show getRoot and wire click
 * handling on the public fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogTeamPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView teamRuleBg;

  @NonNull
  public final ScrollView teamRuleTextBg;

  @NonNull
  public final TextView tvStart;

  /**
   * Reached only from bind, after all four lookups have returned non-null views of the cast types.
   */
  private DialogTeamPkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView teamRuleBg, @NonNull ScrollView teamRuleTextBg,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.teamRuleBg = teamRuleBg;
    this.teamRuleTextBg = teamRuleTextBg;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload whose result has no parent; the caller must put getRoot into a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view, and the addView below does it
    // instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_team_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamPkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both team_rule_bg and tv_start are absent, only team_rule_bg is
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.team_rule_bg;
      ImageView teamRuleBg = (ImageView) rootView.findViewById(id);
      if (teamRuleBg == null) {
        break missingId;
      }

      id = R.id.team_rule_text_bg;
      // The cast requires a ScrollView under this ID; a view of another class throws
      // ClassCastException rather than the missing-ID exception.
      ScrollView teamRuleTextBg = (ScrollView) rootView.findViewById(id);
      if (teamRuleTextBg == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new DialogTeamPkBinding((ConstraintLayout) rootView, ivClose, teamRuleBg,
          teamRuleTextBg, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
