/*
 * Inflates the fragment_gift_pictorial_book_detail layout, or takes an already inflated root, and
 * turns each required child view into a typed public final field, so callers avoid repeated
 * findViewById calls and casts. Both inflate overloads end in bind, which looks the views up in a
 * fixed order inside a labeled block and passes the results to the private constructor. The first
 * lookup that returns null stops binding with a NullPointerException naming that id, so a binding
 * is either complete or never created. An instance holds nothing but these references, and none of
 * them change after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances come only from bind, because the constructor is private. Every field is assigned once
 * there and is non-null because of the checks in bind.
 */
public final class FragmentGiftPictorialBookDetailBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. It is the same object as consGiftPictorial.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout, so
   * this field and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout consGiftPictorial;

  @NonNull
  public final ConstraintLayout consGiftPictorialContent;

  @NonNull
  public final View giftPictorialRecyleBottom;

  /**
   * A ConstraintLayout Group. Visibility set on it is applied to all the views it references in
   * the layout, not to children of its own.
   */
  @NonNull
  public final Group gpCollected;

  @NonNull
  public final Group gpCustomRule;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGiftPictorialBg;

  @NonNull
  public final ImageView ivGiftPictorialBookContent;

  @NonNull
  public final ImageView ivGiftPictorialBookRule;

  @NonNull
  public final ImageView ivGiftPictorialDetailBack;

  @NonNull
  public final ImageView ivHourglass;

  /**
   * Typed as RoundLinearLayout despite its prefix, so only that layout class's API is reachable
   * through this field.
   */
  @NonNull
  public final RoundLinearLayout ivSvgBg;

  @NonNull
  public final RoundLinearLayout linearCountDown;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBarGiftPictorialDetail;

  @NonNull
  public final RecyclerView rvGiftPictorialBookContentList;

  /**
   * An SVGAImageView from the svgaplayer library. Nothing in this class loads or starts an
   * animation on it.
   */
  @NonNull
  public final SVGAImageView svgGiftPictorialUpdate;

  @NonNull
  public final TextView tvCustomRule;

  @NonNull
  public final TextView tvGiftPictorialBookContentHint;

  @NonNull
  public final TextView tvGiftPictorialBookContentNum;

  @NonNull
  public final TextView tvGiftPictorialBookContentTime;

  @NonNull
  public final TextView tvGiftPictorialDetailBtn;

  @NonNull
  public final TextView tvGiftPictorialDetailTitle;

  @NonNull
  public final TextView tvGiftPictorialSvgName;

  @NonNull
  public final TextView tvGiftPictorialUpdateProgress;

  @NonNull
  public final TextView tvHourglass;

  @NonNull
  public final View viewTouch;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, so two
   * swapped arguments would still compile and silently bind the wrong views.
   */
  private FragmentGiftPictorialBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consGiftPictorial,
      @NonNull ConstraintLayout consGiftPictorialContent,
      @NonNull View giftPictorialRecyleBottom, @NonNull Group gpCollected,
      @NonNull Group gpCustomRule, @NonNull ImageView ivBg, @NonNull ImageView ivGiftPictorialBg,
      @NonNull ImageView ivGiftPictorialBookContent, @NonNull ImageView ivGiftPictorialBookRule,
      @NonNull ImageView ivGiftPictorialDetailBack, @NonNull ImageView ivHourglass,
      @NonNull RoundLinearLayout ivSvgBg, @NonNull RoundLinearLayout linearCountDown,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBarGiftPictorialDetail,
      @NonNull RecyclerView rvGiftPictorialBookContentList,
      @NonNull SVGAImageView svgGiftPictorialUpdate, @NonNull TextView tvCustomRule,
      @NonNull TextView tvGiftPictorialBookContentHint,
      @NonNull TextView tvGiftPictorialBookContentNum,
      @NonNull TextView tvGiftPictorialBookContentTime,
      @NonNull TextView tvGiftPictorialDetailBtn, @NonNull TextView tvGiftPictorialDetailTitle,
      @NonNull TextView tvGiftPictorialSvgName, @NonNull TextView tvGiftPictorialUpdateProgress,
      @NonNull TextView tvHourglass, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.consGiftPictorial = consGiftPictorial;
    this.consGiftPictorialContent = consGiftPictorialContent;
    this.giftPictorialRecyleBottom = giftPictorialRecyleBottom;
    this.gpCollected = gpCollected;
    this.gpCustomRule = gpCustomRule;
    this.ivBg = ivBg;
    this.ivGiftPictorialBg = ivGiftPictorialBg;
    this.ivGiftPictorialBookContent = ivGiftPictorialBookContent;
    this.ivGiftPictorialBookRule = ivGiftPictorialBookRule;
    this.ivGiftPictorialDetailBack = ivGiftPictorialDetailBack;
    this.ivHourglass = ivHourglass;
    this.ivSvgBg = ivSvgBg;
    this.linearCountDown = linearCountDown;
    this.nestedScrollView = nestedScrollView;
    this.progressBarGiftPictorialDetail = progressBarGiftPictorialDetail;
    this.rvGiftPictorialBookContentList = rvGiftPictorialBookContentList;
    this.svgGiftPictorialUpdate = svgGiftPictorialUpdate;
    this.tvCustomRule = tvCustomRule;
    this.tvGiftPictorialBookContentHint = tvGiftPictorialBookContentHint;
    this.tvGiftPictorialBookContentNum = tvGiftPictorialBookContentNum;
    this.tvGiftPictorialBookContentTime = tvGiftPictorialBookContentTime;
    this.tvGiftPictorialDetailBtn = tvGiftPictorialDetailBtn;
    this.tvGiftPictorialDetailTitle = tvGiftPictorialDetailTitle;
    this.tvGiftPictorialSvgName = tvGiftPictorialSvgName;
    this.tvGiftPictorialUpdateProgress = tvGiftPictorialUpdateProgress;
    this.tvHourglass = tvHourglass;
    this.viewTouch = viewTouch;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and its XML layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static FragmentGiftPictorialBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced directly.
   * Passing a parent with false still lets the inflater build matching layout params without
   * attaching.
   */
  @NonNull
  public static FragmentGiftPictorialBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. With attach set to
    // true, LayoutInflater would return the parent, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_gift_pictorial_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, but it must be a ConstraintLayout, or the cast below throws
   * ClassCastException before any id is checked. findViewById searches the root and its
   * descendants. A view found under the right id but of another class fails at the assignment with
   * ClassCastException.
   */
  @NonNull
  public static FragmentGiftPictorialBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      ConstraintLayout consGiftPictorial = (ConstraintLayout) rootView;

      // The lookup order decides which id gets reported. If both cons_gift_pictorial_content and
      // view_touch are missing, only cons_gift_pictorial_content is named.
      id = R.id.cons_gift_pictorial_content;
      ConstraintLayout consGiftPictorialContent = rootView.findViewById(id);
      if (consGiftPictorialContent == null) {
        break missingId;
      }

      id = R.id.gift_pictorial_recyle_bottom;
      View giftPictorialRecyleBottom = rootView.findViewById(id);
      if (giftPictorialRecyleBottom == null) {
        break missingId;
      }

      id = R.id.gp_collected;
      Group gpCollected = rootView.findViewById(id);
      if (gpCollected == null) {
        break missingId;
      }

      id = R.id.gp_custom_rule;
      Group gpCustomRule = rootView.findViewById(id);
      if (gpCustomRule == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_bg;
      ImageView ivGiftPictorialBg = rootView.findViewById(id);
      if (ivGiftPictorialBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_book_content;
      ImageView ivGiftPictorialBookContent = rootView.findViewById(id);
      if (ivGiftPictorialBookContent == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_book_rule;
      ImageView ivGiftPictorialBookRule = rootView.findViewById(id);
      if (ivGiftPictorialBookRule == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_detail_back;
      ImageView ivGiftPictorialDetailBack = rootView.findViewById(id);
      if (ivGiftPictorialDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_hourglass;
      ImageView ivHourglass = rootView.findViewById(id);
      if (ivHourglass == null) {
        break missingId;
      }

      id = R.id.iv_svg_bg;
      RoundLinearLayout ivSvgBg = rootView.findViewById(id);
      if (ivSvgBg == null) {
        break missingId;
      }

      id = R.id.linear_count_down;
      RoundLinearLayout linearCountDown = rootView.findViewById(id);
      if (linearCountDown == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar_gift_pictorial_detail;
      ProgressBar progressBarGiftPictorialDetail = rootView.findViewById(id);
      if (progressBarGiftPictorialDetail == null) {
        break missingId;
      }

      id = R.id.rv_gift_pictorial_book_content_list;
      RecyclerView rvGiftPictorialBookContentList = rootView.findViewById(id);
      if (rvGiftPictorialBookContentList == null) {
        break missingId;
      }

      id = R.id.svg_gift_pictorial_update;
      SVGAImageView svgGiftPictorialUpdate = rootView.findViewById(id);
      if (svgGiftPictorialUpdate == null) {
        break missingId;
      }

      id = R.id.tv_custom_rule;
      TextView tvCustomRule = rootView.findViewById(id);
      if (tvCustomRule == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_content_hint;
      TextView tvGiftPictorialBookContentHint = rootView.findViewById(id);
      if (tvGiftPictorialBookContentHint == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_content_num;
      TextView tvGiftPictorialBookContentNum = rootView.findViewById(id);
      if (tvGiftPictorialBookContentNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_content_time;
      TextView tvGiftPictorialBookContentTime = rootView.findViewById(id);
      if (tvGiftPictorialBookContentTime == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_detail_btn;
      TextView tvGiftPictorialDetailBtn = rootView.findViewById(id);
      if (tvGiftPictorialDetailBtn == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_detail_title;
      TextView tvGiftPictorialDetailTitle = rootView.findViewById(id);
      if (tvGiftPictorialDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_svg_name;
      TextView tvGiftPictorialSvgName = rootView.findViewById(id);
      if (tvGiftPictorialSvgName == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_update_progress;
      TextView tvGiftPictorialUpdateProgress = rootView.findViewById(id);
      if (tvGiftPictorialUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_hourglass;
      TextView tvHourglass = rootView.findViewById(id);
      if (tvHourglass == null) {
        break missingId;
      }

      id = R.id.view_touch;
      View viewTouch = rootView.findViewById(id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field
      // and is also passed as consGiftPictorial.
      return new FragmentGiftPictorialBookDetailBinding((ConstraintLayout) rootView,
          consGiftPictorial, consGiftPictorialContent, giftPictorialRecyleBottom, gpCollected,
          gpCustomRule, ivBg, ivGiftPictorialBg, ivGiftPictorialBookContent, ivGiftPictorialBookRule,
          ivGiftPictorialDetailBack, ivHourglass, ivSvgBg, linearCountDown, nestedScrollView,
          progressBarGiftPictorialDetail, rvGiftPictorialBookContentList, svgGiftPictorialUpdate,
          tvCustomRule, tvGiftPictorialBookContentHint, tvGiftPictorialBookContentNum,
          tvGiftPictorialBookContentTime, tvGiftPictorialDetailBtn, tvGiftPictorialDetailTitle,
          tvGiftPictorialSvgName, tvGiftPictorialUpdateProgress, tvHourglass, viewTouch);
    }
    // id holds the last value assigned, which is the lookup that returned null. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
