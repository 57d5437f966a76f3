/*
 * Binds the views of the layout_animal_pk layout, whose root must be a FrameLayout, to public
 * final fields so callers need no id lookups of their own. Both inflate overloads end in bind, and
 * bind is also the entry point for a root inflated elsewhere. bind resolves every id in a fixed
 * order and throws at the first one it cannot find. It calls the private constructor only after
 * that, so an instance exists only when all twenty-two views were found. Apart from inflating,
 * nothing here sets any view property.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AnimalPkProgress;

public final class LayoutAnimalPkBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; it is the same view that was passed to
   * bind, narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View centerLine;

  /**
   * A ConstraintLayout Group draws nothing itself; it references other views by id, and visibility
   * or elevation set on it is applied to each referenced view.
   */
  @NonNull
  public final Group gpLeftHead;

  @NonNull
  public final Group gpRightHead;

  @NonNull
  public final ImageView ivAnimalPkCountDown;

  @NonNull
  public final ImageView ivImageLeftBg;

  @NonNull
  public final ImageView ivLeftHead;

  @NonNull
  public final ImageView ivLeftHeadBg;

  @NonNull
  public final ImageView ivLeftPkBg;

  @NonNull
  public final ImageView ivPkBg;

  @NonNull
  public final ImageView ivPkResultLeft;

  @NonNull
  public final ImageView ivPkResultRight;

  @NonNull
  public final ImageView ivRightHead;

  @NonNull
  public final ImageView ivRightHeadBg;

  @NonNull
  public final ImageView ivRightPkBg;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final TextView pkTitleTv;

  @NonNull
  public final AnimalPkProgress progressLeftPk;

  @NonNull
  public final AnimalPkProgress progressRightPk;

  @NonNull
  public final TextView tvAnimalPkLeftNum;

  @NonNull
  public final TextView tvAnimalPkLeftRealNum;

  @NonNull
  public final TextView tvAnimalPkRightNum;

  @NonNull
  public final TextView tvAnimalPkRightRealNum;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument and therefore
   * each final field is non-null.
   */
  private LayoutAnimalPkBinding(@NonNull FrameLayout rootView, @NonNull View centerLine,
      @NonNull Group gpLeftHead, @NonNull Group gpRightHead,
      @NonNull ImageView ivAnimalPkCountDown, @NonNull ImageView ivImageLeftBg,
      @NonNull ImageView ivLeftHead, @NonNull ImageView ivLeftHeadBg, @NonNull ImageView ivLeftPkBg,
      @NonNull ImageView ivPkBg, @NonNull ImageView ivPkResultLeft,
      @NonNull ImageView ivPkResultRight, @NonNull ImageView ivRightHead,
      @NonNull ImageView ivRightHeadBg, @NonNull ImageView ivRightPkBg, @NonNull TextView pkTimeTv,
      @NonNull TextView pkTitleTv, @NonNull AnimalPkProgress progressLeftPk,
      @NonNull AnimalPkProgress progressRightPk, @NonNull TextView tvAnimalPkLeftNum,
      @NonNull TextView tvAnimalPkLeftRealNum, @NonNull TextView tvAnimalPkRightNum,
      @NonNull TextView tvAnimalPkRightRealNum) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.gpLeftHead = gpLeftHead;
    this.gpRightHead = gpRightHead;
    this.ivAnimalPkCountDown = ivAnimalPkCountDown;
    this.ivImageLeftBg = ivImageLeftBg;
    this.ivLeftHead = ivLeftHead;
    this.ivLeftHeadBg = ivLeftHeadBg;
    this.ivLeftPkBg = ivLeftPkBg;
    this.ivPkBg = ivPkBg;
    this.ivPkResultLeft = ivPkResultLeft;
    this.ivPkResultRight = ivPkResultRight;
    this.ivRightHead = ivRightHead;
    this.ivRightHeadBg = ivRightHeadBg;
    this.ivRightPkBg = ivRightPkBg;
    this.pkTimeTv = pkTimeTv;
    this.pkTitleTv = pkTitleTv;
    this.progressLeftPk = progressLeftPk;
    this.progressRightPk = progressRightPk;
    this.tvAnimalPkLeftNum = tvAnimalPkLeftNum;
    this.tvAnimalPkLeftRealNum = tvAnimalPkLeftRealNum;
    this.tvAnimalPkRightNum = tvAnimalPkRightNum;
    this.tvAnimalPkRightRealNum = tvAnimalPkRightRealNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimalPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root element's layout_ attributes are not turned into
    // LayoutParams; whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimalPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the new root, and bind would then search the parent and cast it to FrameLayout.
    // The parent is still passed so that LayoutParams for the root are built from it.
    View root = inflater.inflate(R.layout.layout_animal_pk, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimalPkBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block, skipping the constructor call,
    // and id still holds that lookup's id. Lookups run in field order, so the error names the
    // first missing id in that order. For example, if iv_pk_bg is absent, the eight lookups before
    // it succeed, id holds R.id.iv_pk_bg, and the throw below reports it even if later ids are
    // missing too.
    missingId: {
      id = R.id.center_line;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.gp_left_head;
      Group gpLeftHead = rootView.findViewById(id);
      if (gpLeftHead == null) {
        break missingId;
      }

      id = R.id.gp_right_head;
      Group gpRightHead = rootView.findViewById(id);
      if (gpRightHead == null) {
        break missingId;
      }

      id = R.id.iv_animal_pk_count_down;
      ImageView ivAnimalPkCountDown = rootView.findViewById(id);
      if (ivAnimalPkCountDown == null) {
        break missingId;
      }

      id = R.id.iv_image_left_bg;
      ImageView ivImageLeftBg = rootView.findViewById(id);
      if (ivImageLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_left_head;
      ImageView ivLeftHead = rootView.findViewById(id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.iv_left_head_bg;
      ImageView ivLeftHeadBg = rootView.findViewById(id);
      if (ivLeftHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_left_pk_bg;
      ImageView ivLeftPkBg = rootView.findViewById(id);
      if (ivLeftPkBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_bg;
      ImageView ivPkBg = rootView.findViewById(id);
      if (ivPkBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_left;
      ImageView ivPkResultLeft = rootView.findViewById(id);
      if (ivPkResultLeft == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_right;
      ImageView ivPkResultRight = rootView.findViewById(id);
      if (ivPkResultRight == null) {
        break missingId;
      }

      id = R.id.iv_right_head;
      ImageView ivRightHead = rootView.findViewById(id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = R.id.iv_right_head_bg;
      ImageView ivRightHeadBg = rootView.findViewById(id);
      if (ivRightHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_right_pk_bg;
      ImageView ivRightPkBg = rootView.findViewById(id);
      if (ivRightPkBg == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.pk_title_tv;
      TextView pkTitleTv = rootView.findViewById(id);
      if (pkTitleTv == null) {
        break missingId;
      }

      id = R.id.progress_left_pk;
      // The assignment casts the found view to AnimalPkProgress; a view of a different class under
      // this id throws ClassCastException here rather than taking the missing-id path.
      AnimalPkProgress progressLeftPk = rootView.findViewById(id);
      if (progressLeftPk == null) {
        break missingId;
      }

      id = R.id.progress_right_pk;
      AnimalPkProgress progressRightPk = rootView.findViewById(id);
      if (progressRightPk == null) {
        break missingId;
      }

      id = R.id.tv_animal_pk_left_num;
      TextView tvAnimalPkLeftNum = rootView.findViewById(id);
      if (tvAnimalPkLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_animal_pk_left_real_num;
      TextView tvAnimalPkLeftRealNum = rootView.findViewById(id);
      if (tvAnimalPkLeftRealNum == null) {
        break missingId;
      }

      id = R.id.tv_animal_pk_right_num;
      TextView tvAnimalPkRightNum = rootView.findViewById(id);
      if (tvAnimalPkRightNum == null) {
        break missingId;
      }

      id = R.id.tv_animal_pk_right_real_num;
      TextView tvAnimalPkRightRealNum = rootView.findViewById(id);
      if (tvAnimalPkRightRealNum == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups, so a root that is not a FrameLayout fails
      // with ClassCastException even when every child was found.
      return new LayoutAnimalPkBinding((FrameLayout) rootView, centerLine, gpLeftHead, gpRightHead,
          ivAnimalPkCountDown, ivImageLeftBg, ivLeftHead, ivLeftHeadBg, ivLeftPkBg, ivPkBg,
          ivPkResultLeft, ivPkResultRight, ivRightHead, ivRightHeadBg, ivRightPkBg, pkTimeTv,
          pkTitleTv, progressLeftPk, progressRightPk, tvAnimalPkLeftNum, tvAnimalPkLeftRealNum,
          tvAnimalPkRightNum, tvAnimalPkRightRealNum);
    }
    // getResourceName returns the full package:type/entry form, so in the example above the
    // message ends with id/iv_pk_bg after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract: callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
