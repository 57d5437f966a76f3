/*
 * Binds the views of active_fans_pay_layout to typed fields. inflate builds the view tree, and
 * bind looks up by id a recharge button, a checkbox, two PayTypeItemView payment rows and two text
 * views. Every id must be found, or bind throws instead of returning a binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

/**
 * 活跃粉丝支付页面
 */
public final class ActiveFansPayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 充值
   */
  @NonNull
  public final Button btRecharge;

  @NonNull
  public final CheckBox cbPay;

  @NonNull
  public final PayTypeItemView rlAlipay;

  @NonNull
  public final PayTypeItemView rlWechat;

  /**
   * 封禁
   */
  @NonNull
  public final TextView tvForbid;

  @NonNull
  public final TextView tvTipsStart;

  private ActiveFansPayLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btRecharge,
      @NonNull CheckBox cbPay, @NonNull PayTypeItemView rlAlipay, @NonNull PayTypeItemView rlWechat,
      @NonNull TextView tvForbid, @NonNull TextView tvTipsStart) {
    this.rootView = rootView;
    this.btRecharge = btRecharge;
    this.cbPay = cbPay;
    this.rlAlipay = rlAlipay;
    this.rlWechat = rlWechat;
    this.tvForbid = tvForbid;
    this.tvTipsStart = tvTipsStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveFansPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveFansPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so the parent only supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.active_fans_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveFansPayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found, and the
    // exception after the block can report it.
    missingId: {
      id = R.id.bt_recharge;
      Button btRecharge = rootView.findViewById(id);
      if (btRecharge == null) {
        break missingId;
      }

      id = R.id.cb_pay;
      CheckBox cbPay = rootView.findViewById(id);
      if (cbPay == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      PayTypeItemView rlAlipay = rootView.findViewById(id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      PayTypeItemView rlWechat = rootView.findViewById(id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_forbid;
      TextView tvForbid = rootView.findViewById(id);
      if (tvForbid == null) {
        break missingId;
      }

      id = R.id.tv_tips_start;
      TextView tvTipsStart = rootView.findViewById(id);
      if (tvTipsStart == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or the cast fails.
      return new ActiveFansPayLayoutBinding((LinearLayout) rootView, btRecharge, cbPay, rlAlipay,
          rlWechat, tvForbid, tvTipsStart);
    }
    // Reached only by a break; getResourceName turns the missing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
