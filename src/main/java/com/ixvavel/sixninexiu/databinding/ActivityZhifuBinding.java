/*
 * Turns an inflated activity_zhifu view tree into one object that holds typed references to its
 * root ConstraintLayout and twenty-eight descendant views. Both inflate overloads end in bind, so
 * every path to an instance goes through the same lookups. bind finds each view by id in a fixed
 * order inside a labeled block, and the first lookup that returns null breaks out to throw an
 * exception naming that id. Only when all lookups succeed does it call the private constructor,
 * which stores each reference once in a public final field. Callers then reach views directly
 * through the fields and the root through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PayTypeItemView;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityZhifuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once in the constructor and is non-null, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final BGABanner bgaBanner;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final RoundConstraintLayout btConfirmView;

  @NonNull
  public final CheckBox cbPay;

  @NonNull
  public final ConstraintLayout constraintHead;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout morePayType;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noActivityLayout;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final PayTypeItemView rlOne;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final PayTypeItemView rlTwo;

  @NonNull
  public final RoundTextView selectOneBt;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final RoundConstraintLayout selectTwoTipView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvForbid;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvReadPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ZhiFuItemTypeView zhifuTypeAli;

  @NonNull
  public final ZhiFuItemTypeView zhifuTypeWechat;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * at the end of bind: with eight TextView and six LinearLayout parameters, swapping two of the
   * same type still compiles but binds the wrong view to a field.
   */
  private ActivityZhifuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull BGABanner bgaBanner,
      @NonNull Button btConfirm, @NonNull RoundConstraintLayout btConfirmView,
      @NonNull CheckBox cbPay, @NonNull ConstraintLayout constraintHead,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llList, @NonNull LinearLayout llPolicy,
      @NonNull LinearLayout morePayType, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout noActivityLayout, @NonNull RecyclerView recy,
      @NonNull PayTypeItemView rlOne, @NonNull RelativeLayout rlTitle,
      @NonNull PayTypeItemView rlTwo, @NonNull RoundTextView selectOneBt,
      @NonNull TextView selectTip, @NonNull RoundConstraintLayout selectTwoTipView,
      @NonNull TextView tvAmount, @NonNull TextView tvForbid, @NonNull TextView tvInfoContent,
      @NonNull TextView tvMoney, @NonNull TextView tvPolicy, @NonNull TextView tvReadPolicy,
      @NonNull TextView tvTitle, @NonNull ZhiFuItemTypeView zhifuTypeAli,
      @NonNull ZhiFuItemTypeView zhifuTypeWechat) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.bgaBanner = bgaBanner;
    this.btConfirm = btConfirm;
    this.btConfirmView = btConfirmView;
    this.cbPay = cbPay;
    this.constraintHead = constraintHead;
    this.llBack = llBack;
    this.llList = llList;
    this.llPolicy = llPolicy;
    this.morePayType = morePayType;
    this.nestedScrollView = nestedScrollView;
    this.noActivityLayout = noActivityLayout;
    this.recy = recy;
    this.rlOne = rlOne;
    this.rlTitle = rlTitle;
    this.rlTwo = rlTwo;
    this.selectOneBt = selectOneBt;
    this.selectTip = selectTip;
    this.selectTwoTipView = selectTwoTipView;
    this.tvAmount = tvAmount;
    this.tvForbid = tvForbid;
    this.tvInfoContent = tvInfoContent;
    this.tvMoney = tvMoney;
    this.tvPolicy = tvPolicy;
    this.tvReadPolicy = tvReadPolicy;
    this.tvTitle = tvTitle;
    this.zhifuTypeAli = zhifuTypeAli;
    this.zhifuTypeWechat = zhifuTypeWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhifuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout width and height attributes go unused until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with attaching done by addView below, so the inflater
    // still returns the layout's own root rather than the parent; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_zhifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhifuBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup being tried, so when a break leaves the block it names
    // the view that was missing.
    int id;
    // Lookups stop at the first null and later views are not checked, so one failure reports only
    // one missing id even if several are absent.
    missingId: {
      id = R.id.activityLayout;
      // findViewById searches rootView and all of its descendants, so a match may sit at any
      // depth. A view with the right id but another type fails the assignment with
      // ClassCastException instead of taking the missing-id path.
      LinearLayout activityLayout = rootView.findViewById(R.id.activityLayout);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.bgaBanner;
      BGABanner bgaBanner = rootView.findViewById(R.id.bgaBanner);
      if (bgaBanner == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      Button btConfirm = rootView.findViewById(R.id.btConfirm);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btConfirmView;
      RoundConstraintLayout btConfirmView = rootView.findViewById(R.id.btConfirmView);
      if (btConfirmView == null) {
        break missingId;
      }

      id = R.id.cbPay;
      CheckBox cbPay = rootView.findViewById(R.id.cbPay);
      if (cbPay == null) {
        break missingId;
      }

      id = R.id.constraintHead;
      ConstraintLayout constraintHead = rootView.findViewById(R.id.constraintHead);
      if (constraintHead == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(R.id.llBack);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = rootView.findViewById(R.id.llList);
      if (llList == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      LinearLayout llPolicy = rootView.findViewById(R.id.llPolicy);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.morePayType;
      LinearLayout morePayType = rootView.findViewById(R.id.morePayType);
      if (morePayType == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noActivityLayout;
      LinearLayout noActivityLayout = rootView.findViewById(R.id.noActivityLayout);
      if (noActivityLayout == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(R.id.recy);
      if (recy == null) {
        break missingId;
      }

      id = R.id.rlOne;
      PayTypeItemView rlOne = rootView.findViewById(R.id.rlOne);
      if (rlOne == null) {
        break missingId;
      }

      // The layout id is rl_title while the field is rlTitle, so renaming the id means changing
      // both constant uses on these two lines.
      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlTwo;
      PayTypeItemView rlTwo = rootView.findViewById(R.id.rlTwo);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.selectOneBt;
      RoundTextView selectOneBt = rootView.findViewById(R.id.selectOneBt);
      if (selectOneBt == null) {
        break missingId;
      }

      id = R.id.selectTip;
      TextView selectTip = rootView.findViewById(R.id.selectTip);
      if (selectTip == null) {
        break missingId;
      }

      id = R.id.selectTwoTipView;
      RoundConstraintLayout selectTwoTipView = rootView.findViewById(R.id.selectTwoTipView);
      if (selectTwoTipView == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(R.id.tvAmount);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvForbid;
      TextView tvForbid = rootView.findViewById(R.id.tvForbid);
      if (tvForbid == null) {
        break missingId;
      }

      id = R.id.tvInfoContent;
      TextView tvInfoContent = rootView.findViewById(R.id.tvInfoContent);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(R.id.tvMoney);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = rootView.findViewById(R.id.tvPolicy);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvReadPolicy;
      TextView tvReadPolicy = rootView.findViewById(R.id.tvReadPolicy);
      if (tvReadPolicy == null) {
        break missingId;
      }

      // This id constant comes from com.zalvotia.oaid.R rather than the app's R. The lookup finds
      // a view only if the layout's view carries that same id value.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.zalvotia.oaid.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The two payment item views use snake_case ids that map to the camelCase fields
      // zhifuTypeAli and zhifuTypeWechat.
      id = R.id.zhifu_type_ali;
      ZhiFuItemTypeView zhifuTypeAli = rootView.findViewById(R.id.zhifu_type_ali);
      if (zhifuTypeAli == null) {
        break missingId;
      }

      id = R.id.zhifu_type_wechat;
      ZhiFuItemTypeView zhifuTypeWechat = rootView.findViewById(R.id.zhifu_type_wechat);
      if (zhifuTypeWechat == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups found a view. The root is cast to
      // ConstraintLayout last, so a root of another type fails with ClassCastException only after
      // every child was found.
      return new ActivityZhifuBinding((ConstraintLayout) rootView, activityLayout, bgaBanner,
          btConfirm, btConfirmView, cbPay, constraintHead, llBack, llList, llPolicy, morePayType,
          nestedScrollView, noActivityLayout, recy, rlOne, rlTitle, rlTwo, selectOneBt, selectTip,
          selectTwoTipView, tvAmount, tvForbid, tvInfoContent, tvMoney, tvPolicy, tvReadPolicy,
          tvTitle, zhifuTypeAli, zhifuTypeWechat);
    }
    // Example: if the first four views exist but cbPay does not, id is R.id.cbPay at the break,
    // and the message ends with that id's full resource name in package:id/cbPay form.
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload see this same exception, since inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
