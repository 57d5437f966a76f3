/*
 * Binds the dialog_mblive_rank_setting layout, whose root is a RoundConstraintLayout. It holds
 * typed fields for two ranking sections, contribution and heart, each with a title and two
 * RankSettingSelectView controls, plus the dialog's headings and a constraint Group. inflate
 * creates the tree and passes it to bind. bind finds the nine children by id in field order and
 * constructs the object only when all of them exist; otherwise it throws an exception that names
 * the first missing id. Callers must therefore keep the layout's ids and view types in step with
 * the lookups here.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RankSettingSelectView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogMbliveRankSettingBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView contributionRankTitle;

  @NonNull
  public final RankSettingSelectView contributionSelectNum;

  @NonNull
  public final RankSettingSelectView contributionSelectState;

  @NonNull
  public final TextView heartRankTitle;

  @NonNull
  public final RankSettingSelectView heartSelectNum;

  @NonNull
  public final RankSettingSelectView heartSelectState;

  @NonNull
  public final TextView rankSetTitle;

  @NonNull
  public final TextView rankSetTitleDesc;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references.
   */
  @NonNull
  public final Group voiceGroup;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DialogMbliveRankSettingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView contributionRankTitle,
      @NonNull RankSettingSelectView contributionSelectNum,
      @NonNull RankSettingSelectView contributionSelectState, @NonNull TextView heartRankTitle,
      @NonNull RankSettingSelectView heartSelectNum,
      @NonNull RankSettingSelectView heartSelectState, @NonNull TextView rankSetTitle,
      @NonNull TextView rankSetTitleDesc, @NonNull Group voiceGroup) {
    this.rootView = rootView;
    this.contributionRankTitle = contributionRankTitle;
    this.contributionSelectNum = contributionSelectNum;
    this.contributionSelectState = contributionSelectState;
    this.heartRankTitle = heartRankTitle;
    this.heartSelectNum = heartSelectNum;
    this.heartSelectState = heartSelectState;
    this.rankSetTitle = rankSetTitle;
    this.rankSetTitleDesc = rankSetTitleDesc;
    this.voiceGroup = voiceGroup;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMbliveRankSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form builds a detached tree with no parent layout params, for callers
    // that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMbliveRankSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, while attach stays false so the
    // root itself comes back. Attaching is done below only when asked, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_mblive_rank_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMbliveRankSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup searches rootView and its descendants. If, say, heartRankTitle is missing, the
    // three contribution views are found first, then the break leaves id set to heartRankTitle,
    // and the later lookups never run.
    missingId: {
      id = R.id.contributionRankTitle;
      TextView contributionRankTitle = rootView.findViewById(id);
      if (contributionRankTitle == null) {
        break missingId;
      }

      id = R.id.contributionSelectNum;
      RankSettingSelectView contributionSelectNum = rootView.findViewById(id);
      if (contributionSelectNum == null) {
        break missingId;
      }

      id = R.id.contributionSelectState;
      RankSettingSelectView contributionSelectState = rootView.findViewById(id);
      if (contributionSelectState == null) {
        break missingId;
      }

      id = R.id.heartRankTitle;
      TextView heartRankTitle = rootView.findViewById(id);
      if (heartRankTitle == null) {
        break missingId;
      }

      id = R.id.heartSelectNum;
      RankSettingSelectView heartSelectNum = rootView.findViewById(id);
      if (heartSelectNum == null) {
        break missingId;
      }

      id = R.id.heartSelectState;
      RankSettingSelectView heartSelectState = rootView.findViewById(id);
      if (heartSelectState == null) {
        break missingId;
      }

      id = R.id.rankSetTitle;
      TextView rankSetTitle = rootView.findViewById(id);
      if (rankSetTitle == null) {
        break missingId;
      }

      id = R.id.rankSetTitleDesc;
      TextView rankSetTitleDesc = rootView.findViewById(id);
      if (rankSetTitleDesc == null) {
        break missingId;
      }

      id = R.id.voiceGroup;
      // findViewById returns whatever view carries this id, and the assignment to Group assumes it
      // is one.
      Group voiceGroup = rootView.findViewById(id);
      if (voiceGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RoundConstraintLayout; a different root type
      // throws ClassCastException.
      return new DialogMbliveRankSettingBinding((RoundConstraintLayout) rootView,
          contributionRankTitle, contributionSelectNum, contributionSelectState, heartRankTitle,
          heartSelectNum, heartSelectState, rankSetTitle, rankSetTitleDesc, voiceGroup);
    }
    // Reached only after a break, with id holding the first lookup that failed. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
