/*
 * Connects the views of the dialog_zhifu_fast layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout detached, add it to a
 * parent if asked, and hand the root to bind. bind looks up every required child by id in a fixed
 * order. It either builds the instance or throws, naming the first id it could not find. After
 * construction an instance only holds references: nothing changes, and each field points at a view
 * object owned by the inflated hierarchy.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PayTypeItemView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogZhifuFastBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot, whose return type is narrowed to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final RoundAngleFrameLayout adConstraintLayout;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final CheckBox cbPay;

  @NonNull
  public final BGABanner ivBanner;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout morePayType;

  @NonNull
  public final ConstraintLayout noActivityLayout;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final PayTypeItemView rlOne;

  @NonNull
  public final PayTypeItemView rlTwo;

  @NonNull
  public final RoundTextView selectOneBt;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final RoundConstraintLayout selectTwoTipView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvFastAgree;

  @NonNull
  public final TextView tvFastPolicy;

  @NonNull
  public final TextView tvForbid;

  @NonNull
  public final RoundTextView tvPayOneTip;

  @NonNull
  public final RoundTextView tvPayTwoTip;

  @NonNull
  public final TextView tvYu;

  @NonNull
  public final View viewCancel;

  @NonNull
  public final ZhiFuItemTypeView zhifuTypeOne;

  @NonNull
  public final ZhiFuItemTypeView zhifuTypeTwo;

  /**
   * Private so that instances come only from bind, which makes sure every argument was found and
   * is non-null before this runs.
   */
  private DialogZhifuFastBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull RoundAngleFrameLayout adConstraintLayout,
      @NonNull Button btConfirm, @NonNull CheckBox cbPay, @NonNull BGABanner ivBanner,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llPolicy, @NonNull LinearLayout morePayType,
      @NonNull ConstraintLayout noActivityLayout, @NonNull RecyclerView recy,
      @NonNull RelativeLayout rlBottom, @NonNull PayTypeItemView rlOne,
      @NonNull PayTypeItemView rlTwo, @NonNull RoundTextView selectOneBt,
      @NonNull TextView selectTip, @NonNull RoundConstraintLayout selectTwoTipView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv4, @NonNull TextView tvDis,
      @NonNull TextView tvFastAgree, @NonNull TextView tvFastPolicy, @NonNull TextView tvForbid,
      @NonNull RoundTextView tvPayOneTip, @NonNull RoundTextView tvPayTwoTip, @NonNull TextView tvYu,
      @NonNull View viewCancel, @NonNull ZhiFuItemTypeView zhifuTypeOne,
      @NonNull ZhiFuItemTypeView zhifuTypeTwo) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.adConstraintLayout = adConstraintLayout;
    this.btConfirm = btConfirm;
    this.cbPay = cbPay;
    this.ivBanner = ivBanner;
    this.llDiscount = llDiscount;
    this.llOther = llOther;
    this.llPolicy = llPolicy;
    this.morePayType = morePayType;
    this.noActivityLayout = noActivityLayout;
    this.recy = recy;
    this.rlBottom = rlBottom;
    this.rlOne = rlOne;
    this.rlTwo = rlTwo;
    this.selectOneBt = selectOneBt;
    this.selectTip = selectTip;
    this.selectTwoTipView = selectTwoTipView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tvDis = tvDis;
    this.tvFastAgree = tvFastAgree;
    this.tvFastPolicy = tvFastPolicy;
    this.tvForbid = tvForbid;
    this.tvPayOneTip = tvPayOneTip;
    this.tvPayTwoTip = tvPayTwoTip;
    this.tvYu = tvYu;
    this.viewCancel = viewCancel;
    this.zhifuTypeOne = zhifuTypeOne;
    this.zhifuTypeTwo = zhifuTypeTwo;
  }

  /**
   * Narrows the ViewBinding return type; the same object was cast in bind, so a layout whose root
   * is not a RelativeLayout never gets this far.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the root gets no layout parameters
   * generated from a parent.
   */
  @NonNull
  public static DialogZhifuFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhifuFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attachment under the flag while the
    // non-null parent still supplies layout parameters; with attach false, inflate returns the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_zhifu_fast, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since parent is dereferenced
      // here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one from inflate; the root must
   * be a RelativeLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DialogZhifuFastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that was missing; checks stop at the first miss, so only one absent id is reported per
    // call.
    missingId: {
      id = R.id.activity_layout;
      // findViewById searches the root and its descendants; the assignment casts the result to the
      // declared type, so a view with the right id but a different class throws ClassCastException
      // instead of taking the missing-id path.
      LinearLayout activityLayout = rootView.findViewById(id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.ad_constraintLayout;
      RoundAngleFrameLayout adConstraintLayout = rootView.findViewById(id);
      if (adConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cb_pay;
      CheckBox cbPay = rootView.findViewById(id);
      if (cbPay == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      BGABanner ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = rootView.findViewById(id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.morePayType;
      LinearLayout morePayType = rootView.findViewById(id);
      if (morePayType == null) {
        break missingId;
      }

      id = R.id.no_activity_layout;
      ConstraintLayout noActivityLayout = rootView.findViewById(id);
      if (noActivityLayout == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_one;
      PayTypeItemView rlOne = rootView.findViewById(id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rl_two;
      PayTypeItemView rlTwo = rootView.findViewById(id);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.select_one_bt;
      RoundTextView selectOneBt = rootView.findViewById(id);
      if (selectOneBt == null) {
        break missingId;
      }

      id = R.id.select_tip;
      TextView selectTip = rootView.findViewById(id);
      if (selectTip == null) {
        break missingId;
      }

      id = R.id.select_two_tip_view;
      RoundConstraintLayout selectTwoTipView = rootView.findViewById(id);
      if (selectTwoTipView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvDis;
      TextView tvDis = rootView.findViewById(id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_fast_agree;
      TextView tvFastAgree = rootView.findViewById(id);
      if (tvFastAgree == null) {
        break missingId;
      }

      id = R.id.tv_fast_policy;
      TextView tvFastPolicy = rootView.findViewById(id);
      if (tvFastPolicy == null) {
        break missingId;
      }

      id = R.id.tvForbid;
      TextView tvForbid = rootView.findViewById(id);
      if (tvForbid == null) {
        break missingId;
      }

      id = R.id.tv_pay_one_tip;
      RoundTextView tvPayOneTip = rootView.findViewById(id);
      if (tvPayOneTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_two_tip;
      RoundTextView tvPayTwoTip = rootView.findViewById(id);
      if (tvPayTwoTip == null) {
        break missingId;
      }

      id = R.id.tvYu;
      TextView tvYu = rootView.findViewById(id);
      if (tvYu == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      // Typed as a plain View, so any widget class carrying view_cancel in the layout satisfies
      // this lookup.
      View viewCancel = rootView.findViewById(id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.zhifu_type_one;
      ZhiFuItemTypeView zhifuTypeOne = rootView.findViewById(id);
      if (zhifuTypeOne == null) {
        break missingId;
      }

      id = R.id.zhifu_type_two;
      ZhiFuItemTypeView zhifuTypeTwo = rootView.findViewById(id);
      if (zhifuTypeTwo == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets the
      // constructor's @NonNull parameters hold.
      return new DialogZhifuFastBinding((RelativeLayout) rootView, activityLayout,
          adConstraintLayout, btConfirm, cbPay, ivBanner, llDiscount, llOther, llPolicy,
          morePayType, noActivityLayout, recy, rlBottom, rlOne, rlTwo, selectOneBt, selectTip,
          selectTwoTipView, tv1, tv2, tv4, tvDis, tvFastAgree, tvFastPolicy, tvForbid, tvPayOneTip,
          tvPayTwoTip, tvYu, viewCancel, zhifuTypeOne, zhifuTypeTwo);
    }
    // Example: if bt_confirm were absent, id still holds R.id.bt_confirm, and getResourceName
    // returns its full name in package:type/entry form, ending in id/bt_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an exception instead of returning null, so callers never receive a half-bound
    // object; getResourceName itself throws if the id has no resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
