/*
 * Binds the rank_family_rich layout, a RelativeLayout root with a tab strip, a type row, a
 * ViewPager, and two included layouts that each get their own nested binding. inflate creates the
 * layout and passes it to bind. bind resolves five ids in a fixed order and, for the two included
 * views, calls their bind methods. The binding is returned only when all five are present, and
 * otherwise an exception names the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.PagerSlidingTabStrip;

public final class RankFamilyRichBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip familyRichRankIndicator;

  @NonNull
  public final LinearLayout familyRichRankTypeView;

  @NonNull
  public final ViewPager familyRichRankviewpager;

  /**
   * A binding for the included title bar, made by TitleTabBarBinding.bind on the view found under
   * family_rich_title_rela.
   */
  @NonNull
  public final TitleTabBarBinding familyRichTitleRela;

  /**
   * Uses NsLivehallLoadingBinding, not the NsLivehallLoadingNewBinding type used by the other
   * bindings in this package.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  private RankFamilyRichBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStrip familyRichRankIndicator,
      @NonNull LinearLayout familyRichRankTypeView, @NonNull ViewPager familyRichRankviewpager,
      @NonNull TitleTabBarBinding familyRichTitleRela,
      @NonNull NsLivehallLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.familyRichRankIndicator = familyRichRankIndicator;
    this.familyRichRankTypeView = familyRichRankTypeView;
    this.familyRichRankviewpager = familyRichRankviewpager;
    this.familyRichTitleRela = familyRichTitleRela;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFamilyRichBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFamilyRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and attachment happens just below. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.rank_family_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFamilyRichBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so the error path can name it.
    int id;
    missingId: {
      id = R.id.family_rich_rank_indicator;
      PagerSlidingTabStrip familyRichRankIndicator = rootView.findViewById(id);
      if (familyRichRankIndicator == null) {
        break missingId;
      }

      id = R.id.family_rich_rank_type_view;
      LinearLayout familyRichRankTypeView = rootView.findViewById(id);
      if (familyRichRankTypeView == null) {
        break missingId;
      }

      id = R.id.family_rich_rankviewpager;
      ViewPager familyRichRankviewpager = rootView.findViewById(id);
      if (familyRichRankviewpager == null) {
        break missingId;
      }

      id = R.id.family_rich_title_rela;
      // Found as a plain View, because its fields come from the nested binding below and not from
      // this class.
      View familyRichTitleRela = rootView.findViewById(id);
      if (familyRichTitleRela == null) {
        break missingId;
      }
      // The nested bind checks the title bar's own children and may throw before the loading
      // layout is looked up.
      TitleTabBarBinding binding_familyRichTitleRela = TitleTabBarBinding.bind(familyRichTitleRela);

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // This is the last step that can fail. The loading layout's own bind runs its checks on the
      // included view.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      // The root is cast to RelativeLayout here, so a root of another type fails with
      // ClassCastException only after every lookup has succeeded.
      return new RankFamilyRichBinding((RelativeLayout) rootView, familyRichRankIndicator,
          familyRichRankTypeView, familyRichRankviewpager, binding_familyRichTitleRela, binding_loadingLayout);
    }
    // Reached only by a break. If family_rich_rankviewpager is absent, for example, id holds that
    // value, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
