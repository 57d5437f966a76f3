/*
 * Binds the mb_play_select_tab layout, a LinearLayout root holding a RippleImageButton, a ListView
 * and a title TextView. Both inflate overloads pass their root to bind, which checks all three ids
 * and builds the instance.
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
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class MbPlaySelectTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleImageButton leftBtn;

  /**
   * A ListView, not a RecyclerView like the lists in the PK bindings. Any adapter given to it must
   * be a ListAdapter.
   */
  @NonNull
  public final ListView lvTab;

  @NonNull
  public final TextView tvTitle;

  private MbPlaySelectTabBinding(@NonNull LinearLayout rootView,
      @NonNull RippleImageButton leftBtn, @NonNull ListView lvTab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.lvTab = lvTab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlaySelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlaySelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mb_play_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlaySelectTabBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the reporting code with id naming
    // the absent view. If left_btn and tv_title are both missing, left_btn is reported because it
    // is checked first.
    missingId: {
      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.lv_tab;
      ListView lvTab = rootView.findViewById(id);
      if (lvTab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three children were
      // found.
      return new MbPlaySelectTabBinding((LinearLayout) rootView, leftBtn, lvTab, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
