/*
 * Binds the views of the ns_hotnew_table layout to typed fields: a list view, a pull-to-refresh
 * frame and an included title bar under a LinearLayout root. Both inflate overloads build the view
 * tree and end in bind. bind either returns an instance with every field set or throws, naming the
 * first view it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public final class NsHotnewTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvHotTable;

  /**
   * Holds a nested binding rather than a view, because the title bar comes from an included layout
   * that bind wraps separately.
   */
  @NonNull
  public final TitleTabBarBinding messageTitle;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  private NsHotnewTableBinding(@NonNull LinearLayout rootView, @NonNull ListView lvHotTable,
      @NonNull TitleTabBarBinding messageTitle,
      @NonNull PtrClassicFrameLayout ptrpFrameLayout) {
    this.rootView = rootView;
    this.lvHotTable = lvHotTable;
    this.messageTitle = messageTitle;
    this.ptrpFrameLayout = ptrpFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsHotnewTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsHotnewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params; attaching is left to
    // addView below. When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ns_hotnew_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsHotnewTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv_hotTable;
      ListView lvHotTable = rootView.findViewById(id);
      if (lvHotTable == null) {
        break missingId;
      }

      id = R.id.message_title;
      View messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which can throw for that layout's own missing
      // children before this method's remaining lookup runs.
      TitleTabBarBinding binding_messageTitle = TitleTabBarBinding.bind(messageTitle);

      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view exception.
      return new NsHotnewTableBinding((LinearLayout) rootView, lvHotTable, binding_messageTitle,
          ptrpFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
