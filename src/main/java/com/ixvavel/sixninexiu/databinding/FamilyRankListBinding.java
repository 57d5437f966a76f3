/*
 * Binds the family_rank_list layout, whose root is itself the ListView, so the binding exposes
 * that one view both as getRoot and as lvRank.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyRankListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView lvRank;

  private FamilyRankListBinding(@NonNull ListView rootView, @NonNull ListView lvRank) {
    this.rootView = rootView;
    this.lvRank = lvRank;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup by id is done here: the root is the only view to bind.
   */
  @NonNull
  public static FamilyRankListBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lvRank and the stored root are the same object; a root that is not a ListView throws
    // ClassCastException.
    ListView lvRank = (ListView) rootView;

    return new FamilyRankListBinding((ListView) rootView, lvRank);
  }
}
