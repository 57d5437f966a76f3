/*
 * Binds the dialog_first_recharge_new layout and exposes twenty-five of its children as fields:
 * ten images, five text views, three RecyclerViews, two RoundTextViews, a CheckBox, a
 * ConstraintLayout Group, a progress bar, an SVGA animation view and an inner ConstraintLayout.
 * inflate creates the tree from the layout and hands it to bind. bind looks up every child by id
 * in a fixed order, keeping the current id so that the first lookup returning null can be named in
 * a NullPointerException. Ids and the layout are written with two R classes, so which class each
 * constant comes from decides what bind searches for.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogFirstRechargeNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a tree with any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * Declared as a TextView, so the layout must use a TextView or a subclass for close; a mismatch
   * throws ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final TextView countDownTime;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final ImageView getBt;

  /**
   * Like titleLoction, typed as the app's RoundTextView, so the layout must declare that class or
   * a subclass for this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView giftContentDateBg;

  @NonNull
  public final RecyclerView giftContentDateRecy;

  @NonNull
  public final RecyclerView giftContentRecy;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final ImageView moreDialog;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CheckBox remindCb;

  /**
   * A ConstraintLayout Group does not contain the views it controls; setting its visibility
   * changes the views it references in the layout rather than a subtree.
   */
  @NonNull
  public final Group remindGroup;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final ImageView saleBg;

  @NonNull
  public final ImageView salePriceBg;

  @NonNull
  public final ImageView salePriceIv;

  @NonNull
  public final ImageView selectBg;

  @NonNull
  public final ImageView selectCover;

  /**
   * Typed as SVGAImageView, so the layout must declare that class or a subclass for startSvga, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SVGAImageView startSvga;

  @NonNull
  public final RoundTextView titleLoction;

  @NonNull
  public final RecyclerView titleRecy;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and called only from bind after all twenty-five lookups succeed, so no field of a
   * built instance is null.
   */
  private DialogFirstRechargeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView close, @NonNull ImageView contentBg,
      @NonNull TextView countDownTime, @NonNull ConstraintLayout dialogView, @NonNull ImageView getBt,
      @NonNull RoundTextView giftContentDateBg, @NonNull RecyclerView giftContentDateRecy,
      @NonNull RecyclerView giftContentRecy, @NonNull ImageView infoIv,
      @NonNull ImageView moreDialog, @NonNull TextView originalPriceTv,
      @NonNull ProgressBar pbLoading, @NonNull CheckBox remindCb, @NonNull Group remindGroup,
      @NonNull TextView remindTv, @NonNull ImageView saleBg, @NonNull ImageView salePriceBg,
      @NonNull ImageView salePriceIv, @NonNull ImageView selectBg, @NonNull ImageView selectCover,
      @NonNull SVGAImageView startSvga, @NonNull RoundTextView titleLoction,
      @NonNull RecyclerView titleRecy, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.close = close;
    this.contentBg = contentBg;
    this.countDownTime = countDownTime;
    this.dialogView = dialogView;
    this.getBt = getBt;
    this.giftContentDateBg = giftContentDateBg;
    this.giftContentDateRecy = giftContentDateRecy;
    this.giftContentRecy = giftContentRecy;
    this.infoIv = infoIv;
    this.moreDialog = moreDialog;
    this.originalPriceTv = originalPriceTv;
    this.pbLoading = pbLoading;
    this.remindCb = remindCb;
    this.remindGroup = remindGroup;
    this.remindTv = remindTv;
    this.saleBg = saleBg;
    this.salePriceBg = salePriceBg;
    this.salePriceIv = salePriceIv;
    this.selectBg = selectBg;
    this.selectCover = selectCover;
    this.startSvga = startSvga;
    this.titleLoction = titleLoction;
    this.titleRecy = titleRecy;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent there is no container to supply layout parameters
    // for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified, so it resolves against the app's own R even though the
    // plain name R in this file refers to the imported class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_first_recharge_new, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // bgView and titleTv take their ids from the imported com.zalvotia.ttad.video.R, while every
      // other lookup and the layout use com.ixvavel.sixninexiu.R. Changing the import or these
      // qualifiers changes which id constant is searched for.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // From here on each id is fully qualified, so these lookups follow the same R class as the
      // layout.
      id = com.ixvavel.sixninexiu.R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.contentBg;
      ImageView contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.countDownTime;
      TextView countDownTime = rootView.findViewById(id);
      if (countDownTime == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.dialogView;
      ConstraintLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.getBt;
      ImageView getBt = rootView.findViewById(id);
      if (getBt == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftContentDateBg;
      RoundTextView giftContentDateBg = rootView.findViewById(id);
      if (giftContentDateBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftContentDateRecy;
      RecyclerView giftContentDateRecy = rootView.findViewById(id);
      if (giftContentDateRecy == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftContentRecy;
      RecyclerView giftContentRecy = rootView.findViewById(id);
      if (giftContentRecy == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.infoIv;
      ImageView infoIv = rootView.findViewById(id);
      if (infoIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.moreDialog;
      ImageView moreDialog = rootView.findViewById(id);
      if (moreDialog == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.originalPriceTv;
      TextView originalPriceTv = rootView.findViewById(id);
      if (originalPriceTv == null) {
        break missingId;
      }

      // The id is pb_loading while the field is pbLoading; renaming the id in the layout means
      // updating this constant, not the field.
      id = com.ixvavel.sixninexiu.R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.remindCb;
      CheckBox remindCb = rootView.findViewById(id);
      if (remindCb == null) {
        break missingId;
      }

      // Like any other child, the Group must be present; its absence stops the binding even though
      // it draws nothing itself.
      id = com.ixvavel.sixninexiu.R.id.remindGroup;
      Group remindGroup = rootView.findViewById(id);
      if (remindGroup == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.remindTv;
      TextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.saleBg;
      ImageView saleBg = rootView.findViewById(id);
      if (saleBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.salePriceBg;
      ImageView salePriceBg = rootView.findViewById(id);
      if (salePriceBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.salePriceIv;
      ImageView salePriceIv = rootView.findViewById(id);
      if (salePriceIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.selectBg;
      ImageView selectBg = rootView.findViewById(id);
      if (selectBg == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.selectCover;
      ImageView selectCover = rootView.findViewById(id);
      if (selectCover == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.startSvga;
      SVGAImageView startSvga = rootView.findViewById(id);
      if (startSvga == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.titleLoction;
      RoundTextView titleLoction = rootView.findViewById(id);
      if (titleLoction == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.titleRecy;
      RecyclerView titleRecy = rootView.findViewById(id);
      if (titleRecy == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, in the same order as the constructor's
      // parameters.
      return new DialogFirstRechargeNewBinding((ConstraintLayout) rootView, bgView, close,
          contentBg, countDownTime, dialogView, getBt, giftContentDateBg, giftContentDateRecy,
          giftContentRecy, infoIv, moreDialog, originalPriceTv, pbLoading, remindCb, remindGroup,
          remindTv, saleBg, salePriceBg, salePriceIv, selectBg, selectCover, startSvga, titleLoction,
          titleRecy, titleTv);
    }
    // id still holds the constant of the failed lookup; for example, a null from remindCb leaves
    // that id here, and its name is resolved through the view's Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
