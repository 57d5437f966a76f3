/*
 * Binds the gift pictorial book layout. inflate creates the R.layout.view_gift_pictorial_book_home
 * tree, and bind resolves twenty-two child views by ID and stores them, with the root, in final
 * public fields for screen code to fill and toggle. Lookups run in the order of the constructor's
 * parameters, and the first ID that finds no view stops binding with a NullPointerException that
 * names it. consGiftPictorialParent is not looked up: it is the root itself, so the holder keeps
 * that one object in two fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewGiftPictorialBookHomeBinding implements ViewBinding {
  /**
   * Same object as consGiftPictorialParent; getRoot returns it as the view to place in a
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consGiftPictorialContent;

  /**
   * Not found by ID: bind assigns the root view here, so it is always the same object that getRoot
   * returns, and any change made through it changes the root.
   */
  @NonNull
  public final ConstraintLayout consGiftPictorialParent;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references, so one call shows or hides that whole set of views.
   */
  @NonNull
  public final Group gpNoData;

  /**
   * Like gpNoData, a Group whose visibility is pushed to each view it references, so its set of
   * views is shown or hidden together.
   */
  @NonNull
  public final Group gpSvg;

  /**
   * A Guideline only gives constrained views a line to attach to and draws nothing itself; moving
   * it moves whatever is constrained to it.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivGiftPictorialBg;

  @NonNull
  public final ImageView ivGiftPictorialBookBack;

  @NonNull
  public final ImageView ivGiftPictorialBookRule;

  @NonNull
  public final ImageView ivGiftPictorialBookTab;

  @NonNull
  public final ImageView ivGiftPictorialNoData;

  @NonNull
  public final ImageView ivGiftPictorialTabSelect;

  @NonNull
  public final ImageView ivSvgBag;

  /**
   * Binding attaches no adapter, so the list stays empty until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvGiftPictorialBook;

  /**
   * An SVGAImageView from the svgaplayer library, which plays SVGA animations once an animation is
   * given to it.
   */
  @NonNull
  public final SVGAImageView svgGiftPictorialGet;

  @NonNull
  public final TextView tvGiftPictorialBookTitle;

  @NonNull
  public final TextView tvGiftPictorialBtn;

  @NonNull
  public final TextView tvGiftPictorialCollectable;

  @NonNull
  public final TextView tvGiftPictorialCollected;

  @NonNull
  public final TextView tvGiftPictorialNoData;

  @NonNull
  public final TextView tvGiftPictorialSvgName;

  @NonNull
  public final TextView tvSvgJump;

  @NonNull
  public final RoundTextView tvSvgNum;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View viewSvg;

  private ViewGiftPictorialBookHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consGiftPictorialContent,
      @NonNull ConstraintLayout consGiftPictorialParent, @NonNull Group gpNoData,
      @NonNull Group gpSvg, @NonNull Guideline guideline3, @NonNull ImageView ivGiftPictorialBg,
      @NonNull ImageView ivGiftPictorialBookBack, @NonNull ImageView ivGiftPictorialBookRule,
      @NonNull ImageView ivGiftPictorialBookTab, @NonNull ImageView ivGiftPictorialNoData,
      @NonNull ImageView ivGiftPictorialTabSelect, @NonNull ImageView ivSvgBag,
      @NonNull RecyclerView rvGiftPictorialBook, @NonNull SVGAImageView svgGiftPictorialGet,
      @NonNull TextView tvGiftPictorialBookTitle, @NonNull TextView tvGiftPictorialBtn,
      @NonNull TextView tvGiftPictorialCollectable, @NonNull TextView tvGiftPictorialCollected,
      @NonNull TextView tvGiftPictorialNoData, @NonNull TextView tvGiftPictorialSvgName,
      @NonNull TextView tvSvgJump, @NonNull RoundTextView tvSvgNum, @NonNull View viewSvg) {
    this.rootView = rootView;
    this.consGiftPictorialContent = consGiftPictorialContent;
    this.consGiftPictorialParent = consGiftPictorialParent;
    this.gpNoData = gpNoData;
    this.gpSvg = gpSvg;
    this.guideline3 = guideline3;
    this.ivGiftPictorialBg = ivGiftPictorialBg;
    this.ivGiftPictorialBookBack = ivGiftPictorialBookBack;
    this.ivGiftPictorialBookRule = ivGiftPictorialBookRule;
    this.ivGiftPictorialBookTab = ivGiftPictorialBookTab;
    this.ivGiftPictorialNoData = ivGiftPictorialNoData;
    this.ivGiftPictorialTabSelect = ivGiftPictorialTabSelect;
    this.ivSvgBag = ivSvgBag;
    this.rvGiftPictorialBook = rvGiftPictorialBook;
    this.svgGiftPictorialGet = svgGiftPictorialGet;
    this.tvGiftPictorialBookTitle = tvGiftPictorialBookTitle;
    this.tvGiftPictorialBtn = tvGiftPictorialBtn;
    this.tvGiftPictorialCollectable = tvGiftPictorialCollectable;
    this.tvGiftPictorialCollected = tvGiftPictorialCollected;
    this.tvGiftPictorialNoData = tvGiftPictorialNoData;
    this.tvGiftPictorialSvgName = tvGiftPictorialSvgName;
    this.tvSvgJump = tvSvgJump;
    this.tvSvgNum = tvSvgNum;
    this.viewSvg = viewSvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftPictorialBookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached, and the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftPictorialBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only turns the root's layout_ attributes into layout
    // parameters. The root is added below when attachToParent is true, which requires parent to be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_gift_pictorial_book_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftPictorialBookHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break, id holds the ID that found no view,
    // and the code after the block can name it.
    missingId: {
      id = R.id.cons_gift_pictorial_content;
      ConstraintLayout consGiftPictorialContent = rootView.findViewById(id);
      if (consGiftPictorialContent == null) {
        break missingId;
      }

      // The root is used directly, with no lookup, so id is not updated here. This cast throws
      // ClassCastException if the bound root is not a ConstraintLayout.
      ConstraintLayout consGiftPictorialParent = (ConstraintLayout) rootView;

      // From here on, every child follows the same steps: set id, search the root's tree, and
      // break out if nothing is found. The first missing one therefore decides the reported ID.
      id = R.id.gp_no_data;
      Group gpNoData = rootView.findViewById(id);
      if (gpNoData == null) {
        break missingId;
      }

      id = R.id.gp_svg;
      Group gpSvg = rootView.findViewById(id);
      if (gpSvg == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_bg;
      ImageView ivGiftPictorialBg = rootView.findViewById(id);
      if (ivGiftPictorialBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_book_back;
      ImageView ivGiftPictorialBookBack = rootView.findViewById(id);
      if (ivGiftPictorialBookBack == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_book_rule;
      ImageView ivGiftPictorialBookRule = rootView.findViewById(id);
      if (ivGiftPictorialBookRule == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_book_tab;
      ImageView ivGiftPictorialBookTab = rootView.findViewById(id);
      if (ivGiftPictorialBookTab == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_no_data;
      ImageView ivGiftPictorialNoData = rootView.findViewById(id);
      if (ivGiftPictorialNoData == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_tab_select;
      ImageView ivGiftPictorialTabSelect = rootView.findViewById(id);
      if (ivGiftPictorialTabSelect == null) {
        break missingId;
      }

      id = R.id.iv_svg_bag;
      ImageView ivSvgBag = rootView.findViewById(id);
      if (ivSvgBag == null) {
        break missingId;
      }

      id = R.id.rv_gift_pictorial_book;
      RecyclerView rvGiftPictorialBook = rootView.findViewById(id);
      if (rvGiftPictorialBook == null) {
        break missingId;
      }

      id = R.id.svg_gift_pictorial_get;
      SVGAImageView svgGiftPictorialGet = rootView.findViewById(id);
      if (svgGiftPictorialGet == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_title;
      TextView tvGiftPictorialBookTitle = rootView.findViewById(id);
      if (tvGiftPictorialBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_btn;
      TextView tvGiftPictorialBtn = rootView.findViewById(id);
      if (tvGiftPictorialBtn == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_collectable;
      TextView tvGiftPictorialCollectable = rootView.findViewById(id);
      if (tvGiftPictorialCollectable == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_collected;
      TextView tvGiftPictorialCollected = rootView.findViewById(id);
      if (tvGiftPictorialCollected == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_no_data;
      TextView tvGiftPictorialNoData = rootView.findViewById(id);
      if (tvGiftPictorialNoData == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_svg_name;
      TextView tvGiftPictorialSvgName = rootView.findViewById(id);
      if (tvGiftPictorialSvgName == null) {
        break missingId;
      }

      id = R.id.tv_svg_jump;
      TextView tvSvgJump = rootView.findViewById(id);
      if (tvSvgJump == null) {
        break missingId;
      }

      id = R.id.tv_svg_num;
      RoundTextView tvSvgNum = rootView.findViewById(id);
      if (tvSvgNum == null) {
        break missingId;
      }

      id = R.id.view_svg;
      View viewSvg = rootView.findViewById(id);
      if (viewSvg == null) {
        break missingId;
      }

      // This root cast repeats the one made for consGiftPictorialParent, so the first and third
      // arguments are the same object.
      return new ViewGiftPictorialBookHomeBinding((ConstraintLayout) rootView,
          consGiftPictorialContent, consGiftPictorialParent, gpNoData, gpSvg, guideline3,
          ivGiftPictorialBg, ivGiftPictorialBookBack, ivGiftPictorialBookRule, ivGiftPictorialBookTab,
          ivGiftPictorialNoData, ivGiftPictorialTabSelect, ivSvgBag, rvGiftPictorialBook,
          svgGiftPictorialGet, tvGiftPictorialBookTitle, tvGiftPictorialBtn, tvGiftPictorialCollectable,
          tvGiftPictorialCollected, tvGiftPictorialNoData, tvGiftPictorialSvgName, tvSvgJump,
          tvSvgNum, viewSvg);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, so the exception message
    // shows which view is absent by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
