/*
 * Binds the fragment_store_beauty_number layout: a ConstraintLayout root with three required
 * children, namely a DiscoveryPagerTipsTabSrip, a RoundTextView and a ViewPager. Inflate creates
 * the tree and passes it to bind. Bind looks up each id in turn, throws on the first one that is
 * absent, and otherwise hands all the views to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentStoreBeautyNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscoveryPagerTipsTabSrip tabBeautyNumber;

  @NonNull
  public final RoundTextView tvSearch;

  /**
   * Held as a plain ViewPager. Bind casts, so a view of a different class under vp_beauty_number
   * fails with ClassCastException.
   */
  @NonNull
  public final ViewPager vpBeautyNumber;

  private FragmentStoreBeautyNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoveryPagerTipsTabSrip tabBeautyNumber, @NonNull RoundTextView tvSearch,
      @NonNull ViewPager vpBeautyNumber) {
    this.rootView = rootView;
    this.tabBeautyNumber = tabBeautyNumber;
    this.tvSearch = tvSearch;
    this.vpBeautyNumber = vpBeautyNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBeautyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBeautyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards by addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_store_beauty_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBeautyNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tab_beauty_number;
      DiscoveryPagerTipsTabSrip tabBeautyNumber = (DiscoveryPagerTipsTabSrip) rootView.findViewById(id);
      if (tabBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RoundTextView tvSearch = (RoundTextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_beauty_number;
      ViewPager vpBeautyNumber = (ViewPager) rootView.findViewById(id);
      if (vpBeautyNumber == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FragmentStoreBeautyNumberBinding((ConstraintLayout) rootView, tabBeautyNumber,
          tvSearch, vpBeautyNumber);
    }
    // For example, a missing tv_search produces "Missing required view with ID:
    // <package>:id/tv_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
