/*
 * Binds fragment_store_parent to typed fields: a FrameLayout, a RadioGroup, three RadioButtons and
 * a NoScrollViewPager under a ConstraintLayout root. Inflate builds the tree and calls bind. Bind
 * looks the six ids up one by one, stops at the first that is absent and throws with its resource
 * name. The references are set once in the private constructor and never reassigned.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.NoScrollViewPager;

public final class FragmentStoreParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * The three buttons are bound as separate fields. Bind only checks that each id exists somewhere
   * under the root, not that the buttons sit inside rgStoreTitle.
   */
  @NonNull
  public final RadioButton rbStoreTitleBeautyNumber;

  @NonNull
  public final RadioButton rbStoreTitleProp;

  @NonNull
  public final RadioButton rbStoreTitleVip;

  @NonNull
  public final RadioGroup rgStoreTitle;

  /**
   * Typed as NoScrollViewPager, so bind's cast requires that class, or a subclass of it, under
   * vp_store.
   */
  @NonNull
  public final NoScrollViewPager vpStore;

  private FragmentStoreParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull RadioButton rbStoreTitleBeautyNumber,
      @NonNull RadioButton rbStoreTitleProp, @NonNull RadioButton rbStoreTitleVip,
      @NonNull RadioGroup rgStoreTitle, @NonNull NoScrollViewPager vpStore) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.rbStoreTitleBeautyNumber = rbStoreTitleBeautyNumber;
    this.rbStoreTitleProp = rbStoreTitleProp;
    this.rbStoreTitleVip = rbStoreTitleVip;
    this.rgStoreTitle = rgStoreTitle;
    this.vpStore = vpStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. The addView below does the attaching and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is fl_title, the three buttons, the group, then the pager. When several are
    // missing, the first in this order is the one named.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.rb_store_title_beauty_number;
      RadioButton rbStoreTitleBeautyNumber = (RadioButton) rootView.findViewById(id);
      if (rbStoreTitleBeautyNumber == null) {
        break missingId;
      }

      id = R.id.rb_store_title_prop;
      RadioButton rbStoreTitleProp = (RadioButton) rootView.findViewById(id);
      if (rbStoreTitleProp == null) {
        break missingId;
      }

      id = R.id.rb_store_title_vip;
      RadioButton rbStoreTitleVip = (RadioButton) rootView.findViewById(id);
      if (rbStoreTitleVip == null) {
        break missingId;
      }

      id = R.id.rg_store_title;
      RadioGroup rgStoreTitle = (RadioGroup) rootView.findViewById(id);
      if (rgStoreTitle == null) {
        break missingId;
      }

      id = R.id.vp_store;
      NoScrollViewPager vpStore = (NoScrollViewPager) rootView.findViewById(id);
      if (vpStore == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root is cast to ConstraintLayout
      // only at this point.
      return new FragmentStoreParentBinding((ConstraintLayout) rootView, flTitle,
          rbStoreTitleBeautyNumber, rbStoreTitleProp, rbStoreTitleVip, rgStoreTitle, vpStore);
    }
    // Looks up the name of the id that failed, such as "<package>:id/rg_store_title" when the
    // group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
