/*
 * Wraps the inflated fragment_family_honour layout and holds direct references to its refresh
 * container and three text views, so callers avoid repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up every required child by ID and, if one
 * is absent, throws a NullPointerException naming the first such ID. A successful bind returns an
 * instance whose references never change.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentFamilyHonourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAnchorNum;

  @NonNull
  public final TextView tvConsumptionNum;

  @NonNull
  public final TextView tvRichNum;

  private FragmentFamilyHonourBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAnchorNum,
      @NonNull TextView tvConsumptionNum, @NonNull TextView tvRichNum) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvAnchorNum = tvAnchorNum;
    this.tvConsumptionNum = tvConsumptionNum;
    this.tvRichNum = tvRichNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyHonourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyHonourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attaching
    // is left to the addView call below; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_family_honour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyHonourBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the exception code, with id
    // still holding the ID that was being looked up.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_anchor_num;
      TextView tvAnchorNum = rootView.findViewById(R.id.tv_anchor_num);
      if (tvAnchorNum == null) {
        break missingId;
      }

      id = R.id.tv_consumption_num;
      TextView tvConsumptionNum = rootView.findViewById(R.id.tv_consumption_num);
      if (tvConsumptionNum == null) {
        break missingId;
      }

      id = R.id.tv_rich_num;
      TextView tvRichNum = rootView.findViewById(R.id.tv_rich_num);
      if (tvRichNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFamilyHonourBinding((LinearLayout) rootView, refreshLayout, tvAnchorNum,
          tvConsumptionNum, tvRichNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
