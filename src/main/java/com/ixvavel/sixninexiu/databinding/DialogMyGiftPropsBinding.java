/*
 * Binds the dialog_my_gift_props layout to typed fields: a state button, two rounded containers, a
 * RecyclerView, an image and three text views for name, number and price, and a placeholder. Both
 * inflate methods inflate the layout and pass it to bind. bind finds nine children by id in a
 * fixed order, then casts the root to ConstraintLayout for the private constructor. The first
 * child that cannot be found ends the lookup with an exception naming its id, so no binding with
 * missing fields is ever created.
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
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogMyGiftPropsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout after all child
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView buttonState;

  @NonNull
  public final RoundFrameLayout clGiftContainer;

  @NonNull
  public final RoundConstraintLayout clMyGiftPropsContainer;

  /**
   * Only the reference is kept; this binding sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView giftInfoRv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final TextView giftNumTv;

  @NonNull
  public final TextView giftPriceTv;

  /**
   * 占位图
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * Private, so instances exist only through bind, after every lookup has returned a non-null
   * view.
   */
  private DialogMyGiftPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView buttonState, @NonNull RoundFrameLayout clGiftContainer,
      @NonNull RoundConstraintLayout clMyGiftPropsContainer, @NonNull RecyclerView giftInfoRv,
      @NonNull ImageView giftIv, @NonNull TextView giftNameTv, @NonNull TextView giftNumTv,
      @NonNull TextView giftPriceTv, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.buttonState = buttonState;
    this.clGiftContainer = clGiftContainer;
    this.clMyGiftPropsContainer = clMyGiftPropsContainer;
    this.giftInfoRv = giftInfoRv;
    this.giftIv = giftIv;
    this.giftNameTv = giftNameTv;
    this.giftNumTv = giftNumTv;
    this.giftPriceTv = giftPriceTv;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyGiftPropsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyGiftPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, when given, is used only to produce matching
    // layout params.
    View root = inflater.inflate(R.layout.dialog_my_gift_props, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyGiftPropsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor call, with id left at the id that was
    // missing.
    missingId: {
      // Lookups run in field order, starting with button_state, so this is the first id that can
      // be reported missing.
      id = R.id.button_state;
      RoundTextView buttonState = rootView.findViewById(id);
      if (buttonState == null) {
        break missingId;
      }

      id = R.id.cl_gift_container;
      RoundFrameLayout clGiftContainer = rootView.findViewById(id);
      if (clGiftContainer == null) {
        break missingId;
      }

      id = R.id.cl_my_gift_props_container;
      RoundConstraintLayout clMyGiftPropsContainer = rootView.findViewById(id);
      if (clMyGiftPropsContainer == null) {
        break missingId;
      }

      id = R.id.gift_info_rv;
      RecyclerView giftInfoRv = rootView.findViewById(id);
      if (giftInfoRv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      TextView giftNameTv = rootView.findViewById(id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_num_tv;
      TextView giftNumTv = rootView.findViewById(id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceTv = rootView.findViewById(id);
      if (giftPriceTv == null) {
        break missingId;
      }

      // The dressup and props dialog bindings look up the same id name, view_placeholder. Each
      // lookup searches only its own root, so the three do not clash.
      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a root of the wrong type throws
      // ClassCastException only when every child is present.
      return new DialogMyGiftPropsBinding((ConstraintLayout) rootView, buttonState,
          clGiftContainer, clMyGiftPropsContainer, giftInfoRv, giftIv, giftNameTv, giftNumTv,
          giftPriceTv, viewPlaceholder);
    }
    // Turns the failed numeric id into its full resource name so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
