/*
 * Binds the dialog_my_props layout to thirteen typed child fields plus the root. These cover a
 * props container, a banner group with its image and title, a cover image, a number text, a
 * background, buy and action buttons, name, state and remaining-time texts, and a placeholder.
 * Both inflate methods end in bind. bind looks each child up by id in a fixed order and calls the
 * private constructor only when all are found; otherwise it throws, naming the first missing id.
 * tvBg, tvPropsBuy and tvPropsOpt all have the same RoundTextView type, whether it is written
 * imported or fully qualified.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * 道具详情弹窗
 */
public final class DialogMyPropsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to ConstraintLayout after every
   * child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 道具容器
   */
  @NonNull
  public final RoundConstraintLayout clMyPropsContainer;

  /**
   * banner 组
   */
  @NonNull
  public final Group gpBanner;

  /**
   * banner
   */
  @NonNull
  public final ImageView ivBanner;

  /**
   * 道具图
   */
  @NonNull
  public final ImageView ivPropsCover;

  /**
   * banner 名称
   */
  @NonNull
  public final TextView tvBannerTitle;

  /**
   * 靓号
   */
  @NonNull
  public final TextView tvBeautyNumber;

  /**
   * 背景
   */
  @NonNull
  public final RoundTextView tvBg;

  /**
   * 道具购买按钮
   */
  @NonNull
  public final com.ixvavel.sixninexiu.view.shape.RoundTextView tvPropsBuy;

  /**
   * 道具名称
   */
  @NonNull
  public final TextView tvPropsName;

  /**
   * 道具操作按钮
   */
  @NonNull
  public final com.ixvavel.sixninexiu.view.shape.RoundTextView tvPropsOpt;

  /**
   * 道具使用状态
   */
  @NonNull
  public final TextView tvPropsState;

  /**
   * 道具剩余时间
   */
  @NonNull
  public final TextView tvPropsTimeRemain;

  /**
   * 占位图
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * The fully qualified RoundTextView parameters name the same class as the imported RoundTextView
   * used for tvBg.
   */
  private DialogMyPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clMyPropsContainer, @NonNull Group gpBanner,
      @NonNull ImageView ivBanner, @NonNull ImageView ivPropsCover,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvBeautyNumber,
      @NonNull RoundTextView tvBg,
      @NonNull com.ixvavel.sixninexiu.view.shape.RoundTextView tvPropsBuy,
      @NonNull TextView tvPropsName,
      @NonNull com.ixvavel.sixninexiu.view.shape.RoundTextView tvPropsOpt,
      @NonNull TextView tvPropsState, @NonNull TextView tvPropsTimeRemain,
      @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.clMyPropsContainer = clMyPropsContainer;
    this.gpBanner = gpBanner;
    this.ivBanner = ivBanner;
    this.ivPropsCover = ivPropsCover;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvBg = tvBg;
    this.tvPropsBuy = tvPropsBuy;
    this.tvPropsName = tvPropsName;
    this.tvPropsOpt = tvPropsOpt;
    this.tvPropsState = tvPropsState;
    this.tvPropsTimeRemain = tvPropsTimeRemain;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static DialogMyPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching with true would make the inflater return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_my_props, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPropsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives failed lookups one shared exit: break leaves id at the missing
    // view's id, and success returns from inside.
    missingId: {
      id = R.id.cl_my_props_container;
      RoundConstraintLayout clMyPropsContainer = rootView.findViewById(id);
      if (clMyPropsContainer == null) {
        break missingId;
      }

      // gpBanner is a ConstraintLayout Group, a helper whose visibility setting applies to the
      // views it references. This binding only stores the reference and changes nothing.
      id = R.id.gp_banner;
      Group gpBanner = rootView.findViewById(id);
      if (gpBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_props_cover;
      ImageView ivPropsCover = rootView.findViewById(id);
      if (ivPropsCover == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_beauty_number;
      TextView tvBeautyNumber = rootView.findViewById(id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      RoundTextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_props_buy;
      // The qualified name resolves to the same imported class, so this lookup behaves exactly
      // like the one for tvBg.
      com.ixvavel.sixninexiu.view.shape.RoundTextView tvPropsBuy = rootView.findViewById(id);
      if (tvPropsBuy == null) {
        break missingId;
      }

      id = R.id.tv_props_name;
      TextView tvPropsName = rootView.findViewById(id);
      if (tvPropsName == null) {
        break missingId;
      }

      id = R.id.tv_props_opt;
      com.ixvavel.sixninexiu.view.shape.RoundTextView tvPropsOpt = rootView.findViewById(id);
      if (tvPropsOpt == null) {
        break missingId;
      }

      id = R.id.tv_props_state;
      TextView tvPropsState = rootView.findViewById(id);
      if (tvPropsState == null) {
        break missingId;
      }

      id = R.id.tv_props_time_remain;
      TextView tvPropsTimeRemain = rootView.findViewById(id);
      if (tvPropsTimeRemain == null) {
        break missingId;
      }

      // Typed as plain View, so only the absence of view_placeholder can fail this step, not the
      // class of the view.
      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups. A root of
      // another type with every child present therefore fails with ClassCastException.
      return new DialogMyPropsBinding((ConstraintLayout) rootView, clMyPropsContainer, gpBanner,
          ivBanner, ivPropsCover, tvBannerTitle, tvBeautyNumber, tvBg, tvPropsBuy, tvPropsName,
          tvPropsOpt, tvPropsState, tvPropsTimeRemain, viewPlaceholder);
    }
    // For example, if every view up to tv_props_name was found but tv_props_opt was not, id holds
    // tv_props_opt and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate thus get either a complete binding or a NullPointerException,
    // never a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
