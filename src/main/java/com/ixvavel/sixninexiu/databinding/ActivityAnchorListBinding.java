/*
 * Holds typed references to the activity_anchor_list layout, whose LinearLayout root holds a plain
 * View with id line, a DiscoveryPagerTipsTabSrip and a ViewPager. inflate creates the tree and
 * passes it to bind, which resolves the three children in that order and either returns the holder
 * or throws, naming the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class ActivityAnchorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final DiscoveryPagerTipsTabSrip ptIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAnchorListBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull DiscoveryPagerTipsTabSrip ptIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.ptIndicator = ptIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorListBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // Typed only as View, so a view of any class with this id passes the lookup.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pt_indicator;
      DiscoveryPagerTipsTabSrip ptIndicator = rootView.findViewById(id);
      if (ptIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityAnchorListBinding((LinearLayout) rootView, line, ptIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
