/*
 * Gives typed access to the launch PK layout through twenty-two public view fields, one of which,
 * consParent, is the root ConstraintLayout itself. Both inflate methods inflate the layout and
 * pass its root to bind, which is also the entry point for a root built elsewhere. bind resolves
 * the twenty-one other views by ID in a fixed order and stops at the first absent one with an
 * exception naming it. A binding object therefore exists only when every view was found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pk.newpk.FriendPkLayout;
import com.ixvavel.sixninexiu.common.pk.newpk.NormalPkLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentLaunchPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FriendPkLayout, so the view carrying this ID must be of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FriendPkLayout consFriendParty;

  @NonNull
  public final NormalPkLayout consLaunchPk;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by an ID lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivPkBlackHouse;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView rcPkTime;

  @NonNull
  public final RecyclerView rcRecommend;

  @NonNull
  public final RoundConstraintLayout rcSelectPkTime;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundTextView tvFreeBattle2;

  @NonNull
  public final TextView tvFriendList;

  @NonNull
  public final TextView tvFriendParty;

  @NonNull
  public final TextView tvLaunchPk;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvRecommendList;

  @NonNull
  public final MVPager2 vpPk;

  /**
   * Only bind calls this, after all lookups succeeded. Arguments are positional, and several share
   * a type, such as the six ImageViews, so a swapped pair would still compile but would bind the
   * wrong views.
   */
  private FragmentLaunchPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FriendPkLayout consFriendParty, @NonNull NormalPkLayout consLaunchPk,
      @NonNull ConstraintLayout consParent, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView ivHeadBg, @NonNull ImageView ivPkBlackHouse, @NonNull ImageView ivRecord,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSetting, @NonNull ImageView loadingIv,
      @NonNull FrameLayout loadingLayout, @NonNull RecyclerView rcPkTime,
      @NonNull RecyclerView rcRecommend, @NonNull RoundConstraintLayout rcSelectPkTime,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundTextView tvFreeBattle2,
      @NonNull TextView tvFriendList, @NonNull TextView tvFriendParty,
      @NonNull TextView tvLaunchPk, @NonNull TextView tvPkTime, @NonNull TextView tvRecommendList,
      @NonNull MVPager2 vpPk) {
    this.rootView = rootView;
    this.consFriendParty = consFriendParty;
    this.consLaunchPk = consLaunchPk;
    this.consParent = consParent;
    this.emptyLayout = emptyLayout;
    this.ivHeadBg = ivHeadBg;
    this.ivPkBlackHouse = ivPkBlackHouse;
    this.ivRecord = ivRecord;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.loadingIv = loadingIv;
    this.loadingLayout = loadingLayout;
    this.rcPkTime = rcPkTime;
    this.rcRecommend = rcRecommend;
    this.rcSelectPkTime = rcSelectPkTime;
    this.refreshLayout = refreshLayout;
    this.tvFreeBattle2 = tvFreeBattle2;
    this.tvFriendList = tvFriendList;
    this.tvFriendParty = tvFriendParty;
    this.tvLaunchPk = tvLaunchPk;
    this.tvPkTime = tvPkTime;
    this.tvRecommendList = tvRecommendList;
    this.vpPk = vpPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent just provides layout params, and
    // attaching is done separately below so bind gets the inflated root rather than the parent. If
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_launch_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchPkBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // names that view. If ivRecord is absent, id equals R.id.ivRecord and the exception reports
    // it.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent ID ends the search, so only one missing
      // view is reported per call even if several are absent.
      id = R.id.consFriendParty;
      FriendPkLayout consFriendParty = rootView.findViewById(id);
      if (consFriendParty == null) {
        break missingId;
      }

      id = R.id.consLaunchPk;
      NormalPkLayout consLaunchPk = rootView.findViewById(id);
      if (consLaunchPk == null) {
        break missingId;
      }

      // The root cast sits between the lookups in field order. It throws ClassCastException if the
      // root is not a ConstraintLayout, but only after consFriendParty and consLaunchPk were
      // found.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      ImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.ivPkBlackHouse;
      ImageView ivPkBlackHouse = rootView.findViewById(id);
      if (ivPkBlackHouse == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rcPkTime;
      RecyclerView rcPkTime = rootView.findViewById(id);
      if (rcPkTime == null) {
        break missingId;
      }

      id = R.id.rcRecommend;
      RecyclerView rcRecommend = rootView.findViewById(id);
      if (rcRecommend == null) {
        break missingId;
      }

      id = R.id.rcSelectPkTime;
      RoundConstraintLayout rcSelectPkTime = rootView.findViewById(id);
      if (rcSelectPkTime == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The declared type of the local sets the cast applied to the lookup result, so the view
      // with this ID must be this SmartRefreshLayout class.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFreeBattle2;
      RoundTextView tvFreeBattle2 = rootView.findViewById(id);
      if (tvFreeBattle2 == null) {
        break missingId;
      }

      id = R.id.tvFriendList;
      TextView tvFriendList = rootView.findViewById(id);
      if (tvFriendList == null) {
        break missingId;
      }

      id = R.id.tvFriendParty;
      TextView tvFriendParty = rootView.findViewById(id);
      if (tvFriendParty == null) {
        break missingId;
      }

      id = R.id.tvLaunchPk;
      TextView tvLaunchPk = rootView.findViewById(id);
      if (tvLaunchPk == null) {
        break missingId;
      }

      id = R.id.tvPkTime;
      TextView tvPkTime = rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tvRecommendList;
      TextView tvRecommendList = rootView.findViewById(id);
      if (tvRecommendList == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-one ID lookups found a view.
      id = R.id.vpPk;
      MVPager2 vpPk = rootView.findViewById(id);
      if (vpPk == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and consParent refer to the
      // same object.
      return new FragmentLaunchPkBinding((ConstraintLayout) rootView, consFriendParty,
          consLaunchPk, consParent, emptyLayout, ivHeadBg, ivPkBlackHouse, ivRecord, ivSearch,
          ivSetting, loadingIv, loadingLayout, rcPkTime, rcRecommend, rcSelectPkTime, refreshLayout,
          tvFreeBattle2, tvFriendList, tvFriendParty, tvLaunchPk, tvPkTime, tvRecommendList, vpPk);
    }
    // getResourceName gives the full name in package:type/entry form. This needs id to be a valid
    // resource ID, which holds because it came from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
