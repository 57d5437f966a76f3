/*
 * Holds typed references into the ns_anchor_city_position layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes its root to bind, which looks up six children
 * by id in order. The title area is found as a plain view and wrapped in its own
 * TitleTabBarBinding. A null lookup ends the search and throws a NullPointerException naming that
 * id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;

public final class NsAnchorCityPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexWord;

  /**
   * This is a nested binding rather than a view, so the included title layout's children are
   * reached through this object.
   */
  @NonNull
  public final TitleTabBarBinding positionTitleLayout;

  @NonNull
  public final QuickIndexbarView quickIndexbarView;

  @NonNull
  public final ListView quickListviewNoSwipe;

  @NonNull
  public final TextView showCityTv;

  @NonNull
  public final TextView showCityTvTop;

  private NsAnchorCityPositionBinding(@NonNull LinearLayout rootView, @NonNull TextView indexWord,
      @NonNull TitleTabBarBinding positionTitleLayout, @NonNull QuickIndexbarView quickIndexbarView,
      @NonNull ListView quickListviewNoSwipe, @NonNull TextView showCityTv,
      @NonNull TextView showCityTvTop) {
    this.rootView = rootView;
    this.indexWord = indexWord;
    this.positionTitleLayout = positionTitleLayout;
    this.quickIndexbarView = quickIndexbarView;
    this.quickListviewNoSwipe = quickListviewNoSwipe;
    this.showCityTv = showCityTv;
    this.showCityTvTop = showCityTvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorCityPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorCityPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent. attachToParent true needs a non-null parent, or addView below throws.
    View root = inflater.inflate(R.layout.ns_anchor_city_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchorCityPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.index_word;
      TextView indexWord = rootView.findViewById(R.id.index_word);
      if (indexWord == null) {
        break missingId;
      }

      id = R.id.position_title_layout;
      View positionTitleLayout = rootView.findViewById(R.id.position_title_layout);
      if (positionTitleLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives a real view
      // rather than null.
      TitleTabBarBinding binding_positionTitleLayout = TitleTabBarBinding.bind(positionTitleLayout);

      id = R.id.quick_indexbar_view;
      QuickIndexbarView quickIndexbarView = rootView.findViewById(R.id.quick_indexbar_view);
      if (quickIndexbarView == null) {
        break missingId;
      }

      id = R.id.quick_listview_noSwipe;
      ListView quickListviewNoSwipe = rootView.findViewById(R.id.quick_listview_noSwipe);
      if (quickListviewNoSwipe == null) {
        break missingId;
      }

      id = R.id.show_city_tv;
      TextView showCityTv = rootView.findViewById(R.id.show_city_tv);
      if (showCityTv == null) {
        break missingId;
      }

      id = R.id.show_city_tv_top;
      TextView showCityTvTop = rootView.findViewById(R.id.show_city_tv_top);
      if (showCityTvTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, at the end, so a root of another type passes
      // all lookups and then fails with a ClassCastException.
      return new NsAnchorCityPositionBinding((LinearLayout) rootView, indexWord,
          binding_positionTitleLayout, quickIndexbarView, quickListviewNoSwipe, showCityTv,
          showCityTvTop);
    }
    // If quick_indexbar_view were absent, id would still hold that id from its assignment just
    // before the failed lookup, and its resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
