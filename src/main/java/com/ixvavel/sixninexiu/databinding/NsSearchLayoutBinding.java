/*
 * Holds typed references to the 20 child views of the ns_search_layout layout under a
 * RelativeLayout root. These include an input row, history tags, hot and liked search sections,
 * several RecyclerViews, a ViewFlipper, and a tab strip paired with a ViewPager. inflate builds
 * the view tree, attaching it to parent only on request, then calls bind. bind looks up the
 * children one by one in constructor-parameter order and stops at the first absent id, throwing a
 * NullPointerException with that id's resource name. Because the constructor is private and
 * reached only after every lookup succeeds, every public field of an instance is non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class NsSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cacleBtn;

  @NonNull
  public final FlowTagLayout historyTag;

  /**
   * Typed as a plain View, so any view class carrying the hotDivide id satisfies the lookup.
   */
  @NonNull
  public final View hotDivide;

  @NonNull
  public final LinearLayout hotSearchView;

  @NonNull
  public final ImageView inputReset;

  @NonNull
  public final LinearLayout likeSearchView;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final ScrollView recommend;

  @NonNull
  public final ViewFlipper searchAdView;

  @NonNull
  public final RecyclerView searchAnchorRecy;

  @NonNull
  public final RecyclerView searchAssociated;

  @NonNull
  public final ConstraintLayout searchContentView;

  @NonNull
  public final LinearLayout searchEditLayout;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchLikeAnchorRecy;

  @NonNull
  public final TextView searchLikeTv;

  @NonNull
  public final DiscoveryPagerTipsTabSrip searchTabLayout;

  @NonNull
  public final ViewPager searchViewPager;

  @NonNull
  public final TextView tvClean;

  /**
   * Only bind calls this constructor, and only once all 20 lookups have returned non-null views.
   */
  private NsSearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cacleBtn,
      @NonNull FlowTagLayout historyTag, @NonNull View hotDivide,
      @NonNull LinearLayout hotSearchView, @NonNull ImageView inputReset,
      @NonNull LinearLayout likeSearchView, @NonNull LinearLayout llSearchHistory,
      @NonNull ScrollView recommend, @NonNull ViewFlipper searchAdView,
      @NonNull RecyclerView searchAnchorRecy, @NonNull RecyclerView searchAssociated,
      @NonNull ConstraintLayout searchContentView, @NonNull LinearLayout searchEditLayout,
      @NonNull ImageView searchIconIv, @NonNull EditText searchInput,
      @NonNull RecyclerView searchLikeAnchorRecy, @NonNull TextView searchLikeTv,
      @NonNull DiscoveryPagerTipsTabSrip searchTabLayout, @NonNull ViewPager searchViewPager,
      @NonNull TextView tvClean) {
    this.rootView = rootView;
    this.cacleBtn = cacleBtn;
    this.historyTag = historyTag;
    this.hotDivide = hotDivide;
    this.hotSearchView = hotSearchView;
    this.inputReset = inputReset;
    this.likeSearchView = likeSearchView;
    this.llSearchHistory = llSearchHistory;
    this.recommend = recommend;
    this.searchAdView = searchAdView;
    this.searchAnchorRecy = searchAnchorRecy;
    this.searchAssociated = searchAssociated;
    this.searchContentView = searchContentView;
    this.searchEditLayout = searchEditLayout;
    this.searchIconIv = searchIconIv;
    this.searchInput = searchInput;
    this.searchLikeAnchorRecy = searchLikeAnchorRecy;
    this.searchLikeTv = searchLikeTv;
    this.searchTabLayout = searchTabLayout;
    this.searchViewPager = searchViewPager;
    this.tvClean = tvClean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses parent to produce the root's layout
    // params. The root is then added by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSearchLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can read the last id tried.
    int id;
    // Any break lands on the throw below, skipping the remaining lookups, so at most one missing
    // id is ever reported per call.
    missingId: {
      id = R.id.cacle_btn;
      TextView cacleBtn = rootView.findViewById(id);
      if (cacleBtn == null) {
        break missingId;
      }

      id = R.id.history_tag;
      // findViewById's generic result is cast on assignment. A view with this id that is not a
      // FlowTagLayout therefore throws ClassCastException here instead of reaching the missing-id
      // path.
      FlowTagLayout historyTag = rootView.findViewById(id);
      if (historyTag == null) {
        break missingId;
      }

      id = R.id.hotDivide;
      // No cast risk here, since the variable is typed as View.
      View hotDivide = rootView.findViewById(id);
      if (hotDivide == null) {
        break missingId;
      }

      id = R.id.hotSearchView;
      LinearLayout hotSearchView = rootView.findViewById(id);
      if (hotSearchView == null) {
        break missingId;
      }

      id = R.id.input_reset;
      ImageView inputReset = rootView.findViewById(id);
      if (inputReset == null) {
        break missingId;
      }

      id = R.id.likeSearchView;
      LinearLayout likeSearchView = rootView.findViewById(id);
      if (likeSearchView == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.recommend;
      ScrollView recommend = rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.searchAdView;
      ViewFlipper searchAdView = rootView.findViewById(id);
      if (searchAdView == null) {
        break missingId;
      }

      id = R.id.search_anchor_recy;
      RecyclerView searchAnchorRecy = rootView.findViewById(id);
      if (searchAnchorRecy == null) {
        break missingId;
      }

      id = R.id.searchAssociated;
      RecyclerView searchAssociated = rootView.findViewById(id);
      if (searchAssociated == null) {
        break missingId;
      }

      id = R.id.searchContentView;
      // The same assignment-cast rule applies to the androidx ConstraintLayout and to the app's
      // own DiscoveryPagerTipsTabSrip below.
      ConstraintLayout searchContentView = rootView.findViewById(id);
      if (searchContentView == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      LinearLayout searchEditLayout = rootView.findViewById(id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.search_icon_iv;
      ImageView searchIconIv = rootView.findViewById(id);
      if (searchIconIv == null) {
        break missingId;
      }

      // The EditText for typed input is checked in the middle of the sequence. If it is missing,
      // the lookups after it, starting with search_like_anchor_recy, never run.
      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_like_anchor_recy;
      RecyclerView searchLikeAnchorRecy = rootView.findViewById(id);
      if (searchLikeAnchorRecy == null) {
        break missingId;
      }

      id = R.id.search_like_tv;
      TextView searchLikeTv = rootView.findViewById(id);
      if (searchLikeTv == null) {
        break missingId;
      }

      id = R.id.searchTabLayout;
      DiscoveryPagerTipsTabSrip searchTabLayout = rootView.findViewById(id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.searchViewPager;
      ViewPager searchViewPager = rootView.findViewById(id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes last, so a root of the wrong type surfaces as
      // ClassCastException only after all 20 children are found.
      return new NsSearchLayoutBinding((RelativeLayout) rootView, cacleBtn, historyTag, hotDivide,
          hotSearchView, inputReset, likeSearchView, llSearchHistory, recommend, searchAdView,
          searchAnchorRecy, searchAssociated, searchContentView, searchEditLayout, searchIconIv,
          searchInput, searchLikeAnchorRecy, searchLikeTv, searchTabLayout, searchViewPager,
          tvClean);
    }
    // Example: if every view through search_input exists but search_like_anchor_recy does not, id
    // holds R.id.search_like_anchor_recy. getResourceName gives its package:type/entry name, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
