/*
 * Binds the fragment_pk_team layout. The inflate overloads create the view tree and hand it to
 * bind, which resolves addRandomMatchTv, the title include, the PkGroupLayout and tipsRuleTv in
 * that order and stores them in final fields. Callers then reach the views through those fields
 * and getRoot. If a child is absent, the lookup stops and a NullPointerException carrying that
 * child's resource name is raised.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pk.newpk.PkGroupLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class FragmentPkTeamBinding implements ViewBinding {
  
/**
 * Layout root. bind casts it to RoundConstraintLayout, so binding a tree whose top view has
 * another type throws ClassCastException.
 */
@NonNull
  
private final RoundConstraintLayout rootView;
  
@NonNull
  public final RoundTextView addRandomMatchTv;
  
@NonNull
  public final IncludeFragmentTitleBinding includeTitle;
  
@NonNull
  public final PkGroupLayout rcGroupBattle;
  
@NonNull
  public final TextView tipsRuleTv;

  private FragmentPkTeamBinding(
      @NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView addRandomMatchTv,
      @NonNull IncludeFragmentTitleBinding includeTitle,
      @NonNull PkGroupLayout rcGroupBattle,
      @NonNull TextView tipsRuleTv) {
    this.rootView = rootView;
    this.addRandomMatchTv = addRandomMatchTv;
    this.includeTitle = includeTitle;
    this.rcGroupBattle = rcGroupBattle;
    this.tipsRuleTv = tipsRuleTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkTeamBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pk_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkTeamBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup. For example, if addRandomMatchTv and includeTitle
      // are found but rc_group_battle is not, id stays R.id.rc_group_battle and the thrown message
      // names that entry.
      id = R.id.addRandomMatchTv;
      RoundTextView addRandomMatchTv = rootView.findViewById(id);
      if (addRandomMatchTv != null) {
        id = R.id.includeTitle;
        View includeTitle = rootView.findViewById(id);
        if (includeTitle != null) {
          IncludeFragmentTitleBinding binding_includeTitle = IncludeFragmentTitleBinding.bind(includeTitle);
          id = R.id.rc_group_battle;
          PkGroupLayout rcGroupBattle = rootView.findViewById(id);
          if (rcGroupBattle != null) {
            id = R.id.tipsRuleTv;
            TextView tipsRuleTv = rootView.findViewById(id);
            if (tipsRuleTv != null) {
              return new FragmentPkTeamBinding((RoundConstraintLayout) rootView, addRandomMatchTv,
                  binding_includeTitle, rcGroupBattle, tipsRuleTv);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
