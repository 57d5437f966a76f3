/*
 * Gives typed access to twelve children of a friend-search layout rooted at a RelativeLayout: a
 * search field, a clear icon, count and search rows, a decorated list and several labels. The
 * title bar is an included layout, so it is held as a TitleTabBarBinding rather than a raw view.
 * inflate creates the tree and hands it to bind. bind looks up the children in field order and
 * builds the instance only after every lookup succeeds.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class FragmentSearchFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final RoundLinearLayout llTop;

  @NonNull
  public final DecorationRecyclerView recyclerView;

  /**
   * This is the nested binding for the included title bar, so its inner views are reached through
   * this object rather than through findViewById on the root.
   */
  @NonNull
  public final TitleTabBarBinding timSettingTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchTop;

  @NonNull
  public final TextView tvTule;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentSearchFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchTop,
      @NonNull RoundLinearLayout llTop, @NonNull DecorationRecyclerView recyclerView,
      @NonNull TitleTabBarBinding timSettingTitle, @NonNull TextView tvNum,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchTop, @NonNull TextView tvTule) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llNum = llNum;
    this.llSearch = llSearch;
    this.llSearchTop = llSearchTop;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.timSettingTitle = timSettingTitle;
    this.tvNum = tvNum;
    this.tvSearch = tvSearch;
    this.tvSearchTop = tvSearchTop;
    this.tvTule = tvTule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself; with attachToParent true and a
    // null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups stop at the first miss, so only that view is reported. For example, when ll_num is
    // absent, id still holds R.id.ll_num at the break and the message ends with ll_num's resource
    // name.
    missingId: {
      id = R.id.etSearch;
      // findViewById searches the whole subtree, root included, and the result is cast to the
      // declared type. A view with this id but another class throws ClassCastException here
      // instead of failing the null check.
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_top;
      LinearLayout llSearchTop = rootView.findViewById(id);
      if (llSearchTop == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RoundLinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DecorationRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tim_setting_title;
      // The included layout's root is found as a plain View and then wrapped by
      // TitleTabBarBinding.bind before the next lookup runs.
      View timSettingTitle = rootView.findViewById(id);
      if (timSettingTitle == null) {
        break missingId;
      }
      TitleTabBarBinding binding_timSettingTitle = TitleTabBarBinding.bind(timSettingTitle);

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_top;
      TextView tvSearchTop = rootView.findViewById(id);
      if (tvSearchTop == null) {
        break missingId;
      }

      id = R.id.tv_tule;
      TextView tvTule = rootView.findViewById(id);
      if (tvTule == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // surface as ClassCastException.
      return new FragmentSearchFriendsBinding((RelativeLayout) rootView, etSearch, ivClear, llNum,
          llSearch, llSearchTop, llTop, recyclerView, binding_timSettingTitle, tvNum, tvSearch,
          tvSearchTop, tvTule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
