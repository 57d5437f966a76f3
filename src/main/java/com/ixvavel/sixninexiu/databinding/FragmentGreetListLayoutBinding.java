/*
 * Holds typed references to the greet list layout: a RecyclerView, a SmartRefreshLayout and the
 * nested title bar as its own binding object. bind resolves them in order and throws with the
 * first missing ID's name; inflate only inflates and delegates to bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentGreetListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView greetListRv;

  /**
   * A binding object for the included title bar, built by TitleTabBarBinding.bind from the view
   * found under layout_title, rather than a raw view.
   */
  @NonNull
  public final TitleTabBarBinding layoutTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentGreetListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView greetListRv, @NonNull TitleTabBarBinding layoutTitle,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.greetListRv = greetListRv;
    this.layoutTitle = layoutTitle;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_greet_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.greetListRv;
      RecyclerView greetListRv = rootView.findViewById(id);
      if (greetListRv == null) {
        break missingId;
      }

      // Only the presence of the include's root is checked here; resolving its children is left to
      // TitleTabBarBinding.bind, and the remaining lookup runs only after that call returns.
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleTabBarBinding binding_layoutTitle = TitleTabBarBinding.bind(layoutTitle);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new FragmentGreetListLayoutBinding((RelativeLayout) rootView, greetListRv,
          binding_layoutTitle, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
