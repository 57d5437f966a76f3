/*
 * Wraps the ns_livehall_typepage_list layout so callers reach each view through a typed field
 * instead of repeated lookups. Its root is a FrameLayout holding two RecyclerViews, a
 * SmartRefreshLayout and a set of city-selection views. Either inflate overload inflates the
 * layout and hands the root to bind. bind finds all fifteen child views by id, in field order, and
 * only then builds the binding through the private constructor. Every public field is therefore
 * non-null once an instance exists.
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
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsLivehallTypepageListBinding implements ViewBinding {
  /**
   * The inflated layout root. It is kept private, so callers reach it only through getRoot, which
   * types it as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView allCityRcy;

  @NonNull
  public final TextView allCityTv;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final TextView cacleBtn;

  @NonNull
  public final View closeCitySelect;

  @NonNull
  public final RoundTextView myCitySelected;

  @NonNull
  public final TextView myCityTv;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final LinearLayout searchEditLayout;

  @NonNull
  public final RoundConstraintLayout selectCityCl;

  @NonNull
  public final ImageView selectCityIv;

  @NonNull
  public final TextView selectCityTv;

  @NonNull
  public final ConstraintLayout selectCityView;

  @NonNull
  public final RoundConstraintLayout selectedCityCl;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor stores the references as given and does not check them again.
   */
  private NsLivehallTypepageListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView allCityRcy, @NonNull TextView allCityTv, @NonNull RoundTextView bgView,
      @NonNull TextView cacleBtn, @NonNull View closeCitySelect,
      @NonNull RoundTextView myCitySelected, @NonNull TextView myCityTv, @NonNull RecyclerView recy,
      @NonNull LinearLayout searchEditLayout, @NonNull RoundConstraintLayout selectCityCl,
      @NonNull ImageView selectCityIv, @NonNull TextView selectCityTv,
      @NonNull ConstraintLayout selectCityView, @NonNull RoundConstraintLayout selectedCityCl,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.allCityRcy = allCityRcy;
    this.allCityTv = allCityTv;
    this.bgView = bgView;
    this.cacleBtn = cacleBtn;
    this.closeCitySelect = closeCitySelect;
    this.myCitySelected = myCitySelected;
    this.myCityTv = myCityTv;
    this.recy = recy;
    this.searchEditLayout = searchEditLayout;
    this.selectCityCl = selectCityCl;
    this.selectCityIv = selectCityIv;
    this.selectCityTv = selectCityTv;
    this.selectCityView = selectCityView;
    this.selectedCityCl = selectedCityCl;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller
   * attaches it itself, for example through setContentView(getRoot()).
   */
  @NonNull
  public static NsLivehallTypepageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root's layout params are built for that
   * container. Attachment happens separately below.
   */
  @NonNull
  public static NsLivehallTypepageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.ns_livehall_typepage_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root that was inflated elsewhere, as long as it is a FrameLayout holding every
   * required id. Otherwise the cast at the end throws ClassCastException, or the failed lookup
   * throws NullPointerException.
   */
  @NonNull
  public static NsLivehallTypepageListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.allCityRcy;
      RecyclerView allCityRcy = rootView.findViewById(id);
      if (allCityRcy == null) {
        break missingId;
      }

      id = R.id.allCityTv;
      TextView allCityTv = rootView.findViewById(id);
      if (allCityTv == null) {
        break missingId;
      }

      // This id is read from the com.zalvotia.ttad.video R class, not this package's R. The lookup
      // finds bgView only if that value is the id the layout gives it.
      id = com.zalvotia.ttad.video.R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cacle_btn;
      TextView cacleBtn = rootView.findViewById(id);
      if (cacleBtn == null) {
        break missingId;
      }

      id = R.id.closeCitySelect;
      View closeCitySelect = rootView.findViewById(id);
      if (closeCitySelect == null) {
        break missingId;
      }

      id = R.id.myCitySelected;
      RoundTextView myCitySelected = rootView.findViewById(id);
      if (myCitySelected == null) {
        break missingId;
      }

      id = R.id.myCityTv;
      TextView myCityTv = rootView.findViewById(id);
      if (myCityTv == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      LinearLayout searchEditLayout = rootView.findViewById(id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.selectCityCl;
      RoundConstraintLayout selectCityCl = rootView.findViewById(id);
      if (selectCityCl == null) {
        break missingId;
      }

      id = R.id.selectCityIv;
      ImageView selectCityIv = rootView.findViewById(id);
      if (selectCityIv == null) {
        break missingId;
      }

      id = R.id.selectCityTv;
      TextView selectCityTv = rootView.findViewById(id);
      if (selectCityTv == null) {
        break missingId;
      }

      id = R.id.selectCityView;
      ConstraintLayout selectCityView = rootView.findViewById(id);
      if (selectCityView == null) {
        break missingId;
      }

      id = R.id.selectedCityCl;
      RoundConstraintLayout selectedCityCl = rootView.findViewById(id);
      if (selectedCityCl == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views. The cast requires the root
      // to be a FrameLayout.
      return new NsLivehallTypepageListBinding((FrameLayout) rootView, allCityRcy, allCityTv,
          bgView, cacleBtn, closeCitySelect, myCitySelected, myCityTv, recy, searchEditLayout,
          selectCityCl, selectCityIv, selectCityTv, selectCityView, selectedCityCl,
          smartRefreshLayout);
    }
    // id still holds the id of the lookup that failed. For example, if allCityRcy, allCityTv and
    // bgView are found but the cacle_btn lookup returns null, the message ends with the full
    // resource name of cacle_btn in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
