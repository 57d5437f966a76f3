/*
 * Binds R.layout.layout_pk_normal and turns twenty-nine id'd views into final typed fields. Many
 * come in pairs: Four and Six variants of an image, a container, a PkItemView and a
 * RoundRectSVGAImageView, plus status, time, title and countdown texts with a second copy suffixed
 * 2. Both inflate overloads pass the new tree to bind, the only route into the private
 * constructor. bind resolves every id before constructing, so a binding never holds a null view,
 * and no field changes afterwards.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.PkItemView;
import com.ixvavel.sixninexiu.common.RoundRectSVGAImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding class for the layout {@code R.layout.layout_pk_normal} that we can
 * access all the views with an id. Each view binding class implements {@link ViewBinding} so that
 * it can be accessed as a static type for shared code.
 */
public final class LayoutPkNormalBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlackHouseSinglePerson;

  @NonNull
  public final ImageView ivClassicRandomHouse;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPkBottom;

  @NonNull
  public final ImageView ivPkFour;

  @NonNull
  public final ImageView ivPkFourBlackHouse;

  @NonNull
  public final ImageView ivPkFourBlackHouse2;

  /**
   * Typed as SVGAImageView, so the view under R.id.ivPkHeadBg must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivPkHeadBg;

  @NonNull
  public final ImageView ivPkSix;

  @NonNull
  public final ConstraintLayout layoutPkFour;

  @NonNull
  public final ConstraintLayout layoutPkSix;

  /**
   * Held as plain View, so any view class under R.id.line satisfies its lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PkItemView pkItemFour;

  @NonNull
  public final PkItemView pkItemSix;

  @NonNull
  public final RoundRectSVGAImageView svgaPkFour;

  @NonNull
  public final RoundRectSVGAImageView svgaPkSix;

  @NonNull
  public final TextView tvClassicPK;

  @NonNull
  public final RoundTextView tvPkActivityItemStatus;

  @NonNull
  public final RoundTextView tvPkActivityItemStatus2;

  @NonNull
  public final RoundTextView tvPkItemStatus;

  @NonNull
  public final RoundTextView tvPkItemStatus2;

  @NonNull
  public final TextView tvPkItemTime;

  @NonNull
  public final TextView tvPkItemTime2;

  @NonNull
  public final TextView tvPkItemTitle;

  @NonNull
  public final TextView tvPkItemTitle2;

  @NonNull
  public final TextView tvPkTimeCountDown;

  @NonNull
  public final TextView tvPkTimeCountDown2;

  @NonNull
  public final RoundTextView tvRandomPk;

  @NonNull
  public final RoundTextView tvSinglePersonPk;

  /**
   * Only bind calls this, after checking each argument. The parameter order must match bind's
   * argument list exactly, because many neighbouring parameters share a type: swapping
   * tvPkItemTime and tvPkItemTime2 would still compile and silently cross the fields.
   */
  private LayoutPkNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBlackHouseSinglePerson, @NonNull ImageView ivClassicRandomHouse,
      @NonNull ImageView ivHead, @NonNull ImageView ivPkBottom, @NonNull ImageView ivPkFour,
      @NonNull ImageView ivPkFourBlackHouse, @NonNull ImageView ivPkFourBlackHouse2,
      @NonNull SVGAImageView ivPkHeadBg, @NonNull ImageView ivPkSix,
      @NonNull ConstraintLayout layoutPkFour, @NonNull ConstraintLayout layoutPkSix,
      @NonNull View line, @NonNull PkItemView pkItemFour, @NonNull PkItemView pkItemSix,
      @NonNull RoundRectSVGAImageView svgaPkFour, @NonNull RoundRectSVGAImageView svgaPkSix,
      @NonNull TextView tvClassicPK, @NonNull RoundTextView tvPkActivityItemStatus,
      @NonNull RoundTextView tvPkActivityItemStatus2, @NonNull RoundTextView tvPkItemStatus,
      @NonNull RoundTextView tvPkItemStatus2, @NonNull TextView tvPkItemTime,
      @NonNull TextView tvPkItemTime2, @NonNull TextView tvPkItemTitle,
      @NonNull TextView tvPkItemTitle2, @NonNull TextView tvPkTimeCountDown,
      @NonNull TextView tvPkTimeCountDown2, @NonNull RoundTextView tvRandomPk,
      @NonNull RoundTextView tvSinglePersonPk) {
    this.rootView = rootView;
    this.ivBlackHouseSinglePerson = ivBlackHouseSinglePerson;
    this.ivClassicRandomHouse = ivClassicRandomHouse;
    this.ivHead = ivHead;
    this.ivPkBottom = ivPkBottom;
    this.ivPkFour = ivPkFour;
    this.ivPkFourBlackHouse = ivPkFourBlackHouse;
    this.ivPkFourBlackHouse2 = ivPkFourBlackHouse2;
    this.ivPkHeadBg = ivPkHeadBg;
    this.ivPkSix = ivPkSix;
    this.layoutPkFour = layoutPkFour;
    this.layoutPkSix = layoutPkSix;
    this.line = line;
    this.pkItemFour = pkItemFour;
    this.pkItemSix = pkItemSix;
    this.svgaPkFour = svgaPkFour;
    this.svgaPkSix = svgaPkSix;
    this.tvClassicPK = tvClassicPK;
    this.tvPkActivityItemStatus = tvPkActivityItemStatus;
    this.tvPkActivityItemStatus2 = tvPkActivityItemStatus2;
    this.tvPkItemStatus = tvPkItemStatus;
    this.tvPkItemStatus2 = tvPkItemStatus2;
    this.tvPkItemTime = tvPkItemTime;
    this.tvPkItemTime2 = tvPkItemTime2;
    this.tvPkItemTitle = tvPkItemTitle;
    this.tvPkItemTitle2 = tvPkItemTitle2;
    this.tvPkTimeCountDown = tvPkTimeCountDown;
    this.tvPkTimeCountDown2 = tvPkTimeCountDown2;
    this.tvRandomPk = tvRandomPk;
    this.tvSinglePersonPk = tvSinglePersonPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so a given parent only supplies layout
    // parameters; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_pk_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit at any depth; a
   * duplicated id binds only its first match.
   */
  @NonNull
  public static LayoutPkNormalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order fixes which id is reported: if ivHead and tvRandomPk are both absent, the break
    // fires at ivHead and tvRandomPk is never checked.
    missingId: {
      id = R.id.ivBlackHouseSinglePerson;
      ImageView ivBlackHouseSinglePerson = rootView.findViewById(id);
      if (ivBlackHouseSinglePerson == null) {
        break missingId;
      }

      id = R.id.ivClassicRandomHouse;
      ImageView ivClassicRandomHouse = rootView.findViewById(id);
      if (ivClassicRandomHouse == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivPkBottom;
      ImageView ivPkBottom = rootView.findViewById(id);
      if (ivPkBottom == null) {
        break missingId;
      }

      // R.id names here mix snake_case and camelCase, so an id and its field can be spelled
      // differently, as iv_pk_four and ivPkFour are.
      id = R.id.iv_pk_four;
      ImageView ivPkFour = rootView.findViewById(id);
      if (ivPkFour == null) {
        break missingId;
      }

      id = R.id.iv_pk_four_black_house;
      ImageView ivPkFourBlackHouse = rootView.findViewById(id);
      if (ivPkFourBlackHouse == null) {
        break missingId;
      }

      id = R.id.iv_pk_four_black_house2;
      ImageView ivPkFourBlackHouse2 = rootView.findViewById(id);
      if (ivPkFourBlackHouse2 == null) {
        break missingId;
      }

      id = R.id.ivPkHeadBg;
      SVGAImageView ivPkHeadBg = rootView.findViewById(id);
      if (ivPkHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_six;
      ImageView ivPkSix = rootView.findViewById(id);
      if (ivPkSix == null) {
        break missingId;
      }

      id = R.id.layout_pk_four;
      ConstraintLayout layoutPkFour = rootView.findViewById(id);
      if (layoutPkFour == null) {
        break missingId;
      }

      id = R.id.layout_pk_six;
      ConstraintLayout layoutPkSix = rootView.findViewById(id);
      if (layoutPkSix == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pk_item_four;
      PkItemView pkItemFour = rootView.findViewById(id);
      if (pkItemFour == null) {
        break missingId;
      }

      id = R.id.pk_item_six;
      PkItemView pkItemSix = rootView.findViewById(id);
      if (pkItemSix == null) {
        break missingId;
      }

      id = R.id.svga_pk_four;
      // The cast to RoundRectSVGAImageView happens on assignment, so a differently typed view with
      // this id throws ClassCastException, not the NullPointerException below.
      RoundRectSVGAImageView svgaPkFour = rootView.findViewById(id);
      if (svgaPkFour == null) {
        break missingId;
      }

      id = R.id.svga_pk_six;
      RoundRectSVGAImageView svgaPkSix = rootView.findViewById(id);
      if (svgaPkSix == null) {
        break missingId;
      }

      id = R.id.tvClassicPK;
      TextView tvClassicPK = rootView.findViewById(id);
      if (tvClassicPK == null) {
        break missingId;
      }

      id = R.id.tvPkActivityItemStatus;
      RoundTextView tvPkActivityItemStatus = rootView.findViewById(id);
      if (tvPkActivityItemStatus == null) {
        break missingId;
      }

      // Each suffixed twin needs its own id; a layout lacking only tvPkActivityItemStatus2 fails
      // here even though tvPkActivityItemStatus was found.
      id = R.id.tvPkActivityItemStatus2;
      RoundTextView tvPkActivityItemStatus2 = rootView.findViewById(id);
      if (tvPkActivityItemStatus2 == null) {
        break missingId;
      }

      id = R.id.tvPkItemStatus;
      RoundTextView tvPkItemStatus = rootView.findViewById(id);
      if (tvPkItemStatus == null) {
        break missingId;
      }

      id = R.id.tvPkItemStatus2;
      RoundTextView tvPkItemStatus2 = rootView.findViewById(id);
      if (tvPkItemStatus2 == null) {
        break missingId;
      }

      id = R.id.tvPkItemTime;
      TextView tvPkItemTime = rootView.findViewById(id);
      if (tvPkItemTime == null) {
        break missingId;
      }

      id = R.id.tvPkItemTime2;
      TextView tvPkItemTime2 = rootView.findViewById(id);
      if (tvPkItemTime2 == null) {
        break missingId;
      }

      id = R.id.tvPkItemTitle;
      TextView tvPkItemTitle = rootView.findViewById(id);
      if (tvPkItemTitle == null) {
        break missingId;
      }

      id = R.id.tvPkItemTitle2;
      TextView tvPkItemTitle2 = rootView.findViewById(id);
      if (tvPkItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tvPkTimeCountDown;
      TextView tvPkTimeCountDown = rootView.findViewById(id);
      if (tvPkTimeCountDown == null) {
        break missingId;
      }

      id = R.id.tvPkTimeCountDown2;
      TextView tvPkTimeCountDown2 = rootView.findViewById(id);
      if (tvPkTimeCountDown2 == null) {
        break missingId;
      }

      id = R.id.tvRandomPk;
      RoundTextView tvRandomPk = rootView.findViewById(id);
      if (tvRandomPk == null) {
        break missingId;
      }

      id = R.id.tvSinglePersonPk;
      RoundTextView tvSinglePersonPk = rootView.findViewById(id);
      if (tvSinglePersonPk == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the cast also requires the root itself
      // to be a ConstraintLayout.
      return new LayoutPkNormalBinding((ConstraintLayout) rootView, ivBlackHouseSinglePerson,
          ivClassicRandomHouse, ivHead, ivPkBottom, ivPkFour, ivPkFourBlackHouse,
          ivPkFourBlackHouse2, ivPkHeadBg, ivPkSix, layoutPkFour, layoutPkSix, line, pkItemFour,
          pkItemSix, svgaPkFour, svgaPkSix, tvClassicPK, tvPkActivityItemStatus,
          tvPkActivityItemStatus2, tvPkItemStatus, tvPkItemStatus2, tvPkItemTime, tvPkItemTime2,
          tvPkItemTitle, tvPkItemTitle2, tvPkTimeCountDown, tvPkTimeCountDown2, tvRandomPk,
          tvSinglePersonPk);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
