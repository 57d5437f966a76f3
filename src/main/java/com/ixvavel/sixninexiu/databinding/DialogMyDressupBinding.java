/*
 * Binds the dialog_my_dressup layout to typed fields covering a suit's container, name,
 * description, use state, remaining and free times, buy button, animation view and placeholder.
 * Both inflate methods build the view tree and finish in bind. bind finds ten children by id in a
 * fixed order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * Lookups stop at the first absent child and the thrown exception names its id, so a returned
 * binding has every field set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView;
import com.ixvavel.sixninexiu.view.DressUpFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * 我的套装弹窗
 */
public final class DialogMyDressupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is always the view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 套装容器
   */
  @NonNull
  public final DressUpFrameView clDressupContainer;

  /**
   * 弹窗内容容器
   */
  @NonNull
  public final RoundConstraintLayout dressdialpgLlTop;

  /**
   * 套装剩余免费时间
   */
  @NonNull
  public final TextView tvDressFreeTimeRemain;

  /**
   * 套装购买按钮
   */
  @NonNull
  public final RoundTextView tvDressupBuy;

  /**
   * 套装描述
   */
  @NonNull
  public final TextView tvDressupDesc;

  /**
   * 套装名称
   */
  @NonNull
  public final TextView tvDressupName;

  /**
   * 套装使用状态
   */
  @NonNull
  public final RoundTextView tvDressupState;

  /**
   * 套装剩余使用时间
   */
  @NonNull
  public final TextView tvDressupTimeRemain;

  /**
   * Looked up from video_dress_up_anim as a LiveRoomGiftView. A view of another class under that
   * id would fail at runtime with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LiveRoomGiftView videoDressUpAnim;

  /**
   * 占位图
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * Stores references only and does no lookup or checking, which is why it stays private and is
   * reached only through bind once all lookups have succeeded.
   */
  private DialogMyDressupBinding(@NonNull ConstraintLayout rootView,
      @NonNull DressUpFrameView clDressupContainer,
      @NonNull RoundConstraintLayout dressdialpgLlTop, @NonNull TextView tvDressFreeTimeRemain,
      @NonNull RoundTextView tvDressupBuy, @NonNull TextView tvDressupDesc,
      @NonNull TextView tvDressupName, @NonNull RoundTextView tvDressupState,
      @NonNull TextView tvDressupTimeRemain, @NonNull LiveRoomGiftView videoDressUpAnim,
      @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.clDressupContainer = clDressupContainer;
    this.dressdialpgLlTop = dressdialpgLlTop;
    this.tvDressFreeTimeRemain = tvDressFreeTimeRemain;
    this.tvDressupBuy = tvDressupBuy;
    this.tvDressupDesc = tvDressupDesc;
    this.tvDressupName = tvDressupName;
    this.tvDressupState = tvDressupState;
    this.tvDressupTimeRemain = tvDressupTimeRemain;
    this.videoDressUpAnim = videoDressUpAnim;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyDressupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyDressupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout root.
    // Attaching separately below keeps the returned binding rooted at the layout itself.
    View root = inflater.inflate(R.layout.dialog_my_dressup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyDressupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id holding the id that was missing; success
    // returns from inside it.
    missingId: {
      id = R.id.cl_dressup_container;
      // Because the lookup order is fixed, when several views are absent the error always reports
      // the earliest one, starting with cl_dressup_container.
      DressUpFrameView clDressupContainer = rootView.findViewById(id);
      if (clDressupContainer == null) {
        break missingId;
      }

      id = R.id.dressdialpg_ll_top;
      RoundConstraintLayout dressdialpgLlTop = rootView.findViewById(id);
      if (dressdialpgLlTop == null) {
        break missingId;
      }

      id = R.id.tv_dress_free_time_remain;
      TextView tvDressFreeTimeRemain = rootView.findViewById(id);
      if (tvDressFreeTimeRemain == null) {
        break missingId;
      }

      id = R.id.tv_dressup_buy;
      RoundTextView tvDressupBuy = rootView.findViewById(id);
      if (tvDressupBuy == null) {
        break missingId;
      }

      id = R.id.tv_dressup_desc;
      TextView tvDressupDesc = rootView.findViewById(id);
      if (tvDressupDesc == null) {
        break missingId;
      }

      id = R.id.tv_dressup_name;
      TextView tvDressupName = rootView.findViewById(id);
      if (tvDressupName == null) {
        break missingId;
      }

      id = R.id.tv_dressup_state;
      RoundTextView tvDressupState = rootView.findViewById(id);
      if (tvDressupState == null) {
        break missingId;
      }

      id = R.id.tv_dressup_time_remain;
      TextView tvDressupTimeRemain = rootView.findViewById(id);
      if (tvDressupTimeRemain == null) {
        break missingId;
      }

      id = R.id.video_dress_up_anim;
      LiveRoomGiftView videoDressUpAnim = rootView.findViewById(id);
      if (videoDressUpAnim == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      // viewPlaceholder is typed as plain View, so any view class under view_placeholder passes;
      // only its absence fails.
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups succeed. A root of another
      // type with every child present still fails here with ClassCastException.
      return new DialogMyDressupBinding((ConstraintLayout) rootView, clDressupContainer,
          dressdialpgLlTop, tvDressFreeTimeRemain, tvDressupBuy, tvDressupDesc, tvDressupName,
          tvDressupState, tvDressupTimeRemain, videoDressUpAnim, viewPlaceholder);
    }
    // id is the first id in lookup order whose view was absent, and its full resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
