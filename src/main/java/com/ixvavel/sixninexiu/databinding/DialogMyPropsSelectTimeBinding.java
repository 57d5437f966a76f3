/*
 * Binds the dialog_my_props_select_time layout to typed fields for a back image, a state view, a
 * confirm text, a title and a time wheel. The inflate methods create the view tree and pass it to
 * bind. bind looks up all five children by id in a fixed order and casts the root to
 * ConstraintLayout for the private constructor. A missing child stops the lookups and throws with
 * that child's id name.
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

import com.contrarywind.view.WheelView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.StateView;

public final class DialogMyPropsSelectTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast only after all five children are
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 返回
   */
  @NonNull
  public final ImageView ivPropsBack;

  /**
   * 状态视图
   */
  @NonNull
  public final StateView svStateView;

  /**
   * 确定
   */
  @NonNull
  public final TextView tvMakeSure;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvPropsTitle;

  /**
   * 时间滚轮
   */
  @NonNull
  public final WheelView wheelTime;

  /**
   * Only bind calls this constructor, once every child lookup has succeeded, so no field is ever
   * null.
   */
  private DialogMyPropsSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPropsBack, @NonNull StateView svStateView, @NonNull TextView tvMakeSure,
      @NonNull TextView tvPropsTitle, @NonNull WheelView wheelTime) {
    this.rootView = rootView;
    this.ivPropsBack = ivPropsBack;
    this.svStateView = svStateView;
    this.tvMakeSure = tvMakeSure;
    this.tvPropsTitle = tvPropsTitle;
    this.wheelTime = wheelTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPropsSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPropsSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching is done below so the
    // returned root is the layout root.
    View root = inflater.inflate(R.layout.dialog_my_props_select_time, parent, false);
    if (attachToParent) {
      // A true flag with a null parent would fail here, since addView is called on the parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPropsSelectTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block carries id, the id of the missing view, to the error path after it.
    missingId: {
      id = R.id.iv_props_back;
      ImageView ivPropsBack = rootView.findViewById(id);
      if (ivPropsBack == null) {
        break missingId;
      }

      // The id name mixes cases as sv_stateView, and a failure reports it in exactly that form.
      id = R.id.sv_stateView;
      StateView svStateView = rootView.findViewById(id);
      if (svStateView == null) {
        break missingId;
      }

      id = R.id.tv_make_sure;
      TextView tvMakeSure = rootView.findViewById(id);
      if (tvMakeSure == null) {
        break missingId;
      }

      id = R.id.tv_props_title;
      TextView tvPropsTitle = rootView.findViewById(id);
      if (tvPropsTitle == null) {
        break missingId;
      }

      // WheelView comes from the com.contrarywind wheel library. This binding stores only the
      // reference and sets no items or listeners.
      id = R.id.wheel_time;
      WheelView wheelTime = rootView.findViewById(id);
      if (wheelTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups, so a wrong root type shows up
      // as ClassCastException, not as a missing view.
      return new DialogMyPropsSelectTimeBinding((ConstraintLayout) rootView, ivPropsBack,
          svStateView, tvMakeSure, tvPropsTitle, wheelTime);
    }
    // id here is the first absent id in lookup order, turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
