/*
 * Exposes the views of the dialog_store_buy layout as sixteen public final fields beside a private
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind; bind resolves
 * all sixteen ids in a fixed order, stops at the first that yields null and throws with that
 * view's resource name, so a binding object exists only when every view was found. Nothing here
 * sets text, listeners or adapters; the fields only give callers direct references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogStoreBuyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the inflated root to that class and getRoot returns
   * it without a further cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clBuyContainer;

  @NonNull
  public final View dressdialpgLine;

  @NonNull
  public final ImageView ivStoreGoodsCover;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvBeautyNumber;

  @NonNull
  public final TextView tvBlance9bi;

  @NonNull
  public final TextView tvBlance9dian;

  @NonNull
  public final RoundTextView tvGiveOther;

  @NonNull
  public final TextView tvPropsPreprice;

  @NonNull
  public final RoundTextView tvPropsRemind;

  @NonNull
  public final RoundTextView tvStoreGoodsBuy;

  @NonNull
  public final TextView tvStoreGoodsName;

  @NonNull
  public final TextView tvStoreGoodsPriceDesc;

  @NonNull
  public final RoundTextView tvStorePropHelp;

  @NonNull
  public final TextView tvStoreRemainTime;

  @NonNull
  public final View viewPlaceholder;

  private DialogStoreBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clBuyContainer, @NonNull View dressdialpgLine,
      @NonNull ImageView ivStoreGoodsCover, @NonNull RecyclerView rvPrice,
      @NonNull TextView tvBeautyNumber, @NonNull TextView tvBlance9bi,
      @NonNull TextView tvBlance9dian, @NonNull RoundTextView tvGiveOther,
      @NonNull TextView tvPropsPreprice, @NonNull RoundTextView tvPropsRemind,
      @NonNull RoundTextView tvStoreGoodsBuy, @NonNull TextView tvStoreGoodsName,
      @NonNull TextView tvStoreGoodsPriceDesc, @NonNull RoundTextView tvStorePropHelp,
      @NonNull TextView tvStoreRemainTime, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.clBuyContainer = clBuyContainer;
    this.dressdialpgLine = dressdialpgLine;
    this.ivStoreGoodsCover = ivStoreGoodsCover;
    this.rvPrice = rvPrice;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvBlance9bi = tvBlance9bi;
    this.tvBlance9dian = tvBlance9dian;
    this.tvGiveOther = tvGiveOther;
    this.tvPropsPreprice = tvPropsPreprice;
    this.tvPropsRemind = tvPropsRemind;
    this.tvStoreGoodsBuy = tvStoreGoodsBuy;
    this.tvStoreGoodsName = tvStoreGoodsName;
    this.tvStoreGoodsPriceDesc = tvStoreGoodsPriceDesc;
    this.tvStorePropHelp = tvStorePropHelp;
    this.tvStoreRemainTime = tvStoreRemainTime;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root's layout attributes are read without a
    // container, and the view is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the inflater returns the layout
    // root; the parent, when given, only supplies the LayoutParams type for it, and attaching
    // follows on the next line.
    View root = inflater.inflate(R.layout.dialog_store_buy, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, and a null result breaks out with id still naming
      // that view; with sixteen lookups in sequence, if both rv_price and view_placeholder were
      // absent the message would name rv_price, the earlier one.
      id = R.id.cl_buy_container;
      // findViewById's result is cast to the variable's type, so a view with this id but another
      // class throws ClassCastException instead of the missing-view error.
      RoundConstraintLayout clBuyContainer = rootView.findViewById(id);
      if (clBuyContainer == null) {
        break missingId;
      }

      id = R.id.dressdialpg_line;
      View dressdialpgLine = rootView.findViewById(id);
      if (dressdialpgLine == null) {
        break missingId;
      }

      id = R.id.iv_store_goods_cover;
      ImageView ivStoreGoodsCover = rootView.findViewById(id);
      if (ivStoreGoodsCover == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = rootView.findViewById(id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_beauty_number;
      TextView tvBeautyNumber = rootView.findViewById(id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_blance_9bi;
      TextView tvBlance9bi = rootView.findViewById(id);
      if (tvBlance9bi == null) {
        break missingId;
      }

      id = R.id.tv_blance_9dian;
      TextView tvBlance9dian = rootView.findViewById(id);
      if (tvBlance9dian == null) {
        break missingId;
      }

      id = R.id.tv_give_other;
      RoundTextView tvGiveOther = rootView.findViewById(id);
      if (tvGiveOther == null) {
        break missingId;
      }

      id = R.id.tv_props_preprice;
      TextView tvPropsPreprice = rootView.findViewById(id);
      if (tvPropsPreprice == null) {
        break missingId;
      }

      id = R.id.tv_props_remind;
      RoundTextView tvPropsRemind = rootView.findViewById(id);
      if (tvPropsRemind == null) {
        break missingId;
      }

      id = R.id.tv_store_goods_buy;
      RoundTextView tvStoreGoodsBuy = rootView.findViewById(id);
      if (tvStoreGoodsBuy == null) {
        break missingId;
      }

      id = R.id.tv_store_goods_name;
      TextView tvStoreGoodsName = rootView.findViewById(id);
      if (tvStoreGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_store_goods_price_desc;
      TextView tvStoreGoodsPriceDesc = rootView.findViewById(id);
      if (tvStoreGoodsPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_store_prop_help;
      RoundTextView tvStorePropHelp = rootView.findViewById(id);
      if (tvStorePropHelp == null) {
        break missingId;
      }

      id = R.id.tv_store_remain_time;
      TextView tvStoreRemainTime = rootView.findViewById(id);
      if (tvStoreRemainTime == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null, so every public field of the new
      // object is set; the root cast fails if the layout root is not a ConstraintLayout.
      return new DialogStoreBuyBinding((ConstraintLayout) rootView, clBuyContainer, dressdialpgLine,
          ivStoreGoodsCover, rvPrice, tvBeautyNumber, tvBlance9bi, tvBlance9dian, tvGiveOther,
          tvPropsPreprice, tvPropsRemind, tvStoreGoodsBuy, tvStoreGoodsName, tvStoreGoodsPriceDesc,
          tvStorePropHelp, tvStoreRemainTime, viewPlaceholder);
    }
    // getResourceName maps the saved id to its full resource name, which is appended to the
    // message so the absent view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
