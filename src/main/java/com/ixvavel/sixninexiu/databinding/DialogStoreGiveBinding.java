/*
 * Binds the dialog_store_give layout, a ConstraintLayout root holding an EditText, an ImageView,
 * several TextViews and round views, to final fields. The inflate overloads build the tree and
 * pass its root to bind, which resolves ids one by one and throws naming the first missing view.
 * Nearly every id and the layout itself are written with the app's fully qualified R class, and
 * the root is exposed twice, through getRoot and as clGiveRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogStoreGiveBinding implements ViewBinding {
  /**
   * Same object as clGiveRoot; both refer to the inflated root once bind has cast it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clGiveContainer;

  @NonNull
  public final ConstraintLayout clGiveRoot;

  @NonNull
  public final EditText etStoreGive;

  @NonNull
  public final ImageView ivGiveClose;

  @NonNull
  public final TextView tvBlance9bi;

  @NonNull
  public final TextView tvBlance9dian;

  @NonNull
  public final RoundTextView tvGive;

  @NonNull
  public final TextView tvStoreGiveDesc;

  @NonNull
  public final TextView tvStoreGivePrice;

  /**
   * Declared as a TextView, so the view bound here must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView viewLine;

  @NonNull
  public final View viewPlaceholder;

  private DialogStoreGiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clGiveContainer, @NonNull ConstraintLayout clGiveRoot,
      @NonNull EditText etStoreGive, @NonNull ImageView ivGiveClose, @NonNull TextView tvBlance9bi,
      @NonNull TextView tvBlance9dian, @NonNull RoundTextView tvGive,
      @NonNull TextView tvStoreGiveDesc, @NonNull TextView tvStoreGivePrice,
      @NonNull TextView viewLine, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.clGiveContainer = clGiveContainer;
    this.clGiveRoot = clGiveRoot;
    this.etStoreGive = etStoreGive;
    this.ivGiveClose = ivGiveClose;
    this.tvBlance9bi = tvBlance9bi;
    this.tvBlance9dian = tvBlance9dian;
    this.tvGive = tvGive;
    this.tvStoreGiveDesc = tvStoreGiveDesc;
    this.tvStoreGivePrice = tvStoreGivePrice;
    this.viewLine = viewLine;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreGiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned binding's root is detached until the caller adds it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified com.ixvavel.sixninexiu.R, because bare R in
    // this file is the imported com.zalvotia.ttad.video.R.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_store_give, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreGiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so a break leaves it holding the failed view's id; the ids
      // are fully qualified for the same reason the layout is, so each must exist in
      // com.ixvavel.sixninexiu.R.
      id = com.ixvavel.sixninexiu.R.id.cl_give_container;
      RoundConstraintLayout clGiveContainer = rootView.findViewById(id);
      if (clGiveContainer == null) {
        break missingId;
      }

      // clGiveRoot is not looked up: it is rootView cast to ConstraintLayout, so a root of another
      // class throws ClassCastException here.
      ConstraintLayout clGiveRoot = (ConstraintLayout) rootView;

      id = com.ixvavel.sixninexiu.R.id.et_store_give;
      EditText etStoreGive = rootView.findViewById(id);
      if (etStoreGive == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.iv_give_close;
      ImageView ivGiveClose = rootView.findViewById(id);
      if (ivGiveClose == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_blance_9bi;
      TextView tvBlance9bi = rootView.findViewById(id);
      if (tvBlance9bi == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_blance_9dian;
      TextView tvBlance9dian = rootView.findViewById(id);
      if (tvBlance9dian == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_give;
      RoundTextView tvGive = rootView.findViewById(id);
      if (tvGive == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_store_give_desc;
      TextView tvStoreGiveDesc = rootView.findViewById(id);
      if (tvStoreGiveDesc == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_store_give_price;
      TextView tvStoreGivePrice = rootView.findViewById(id);
      if (tvStoreGivePrice == null) {
        break missingId;
      }

      // Bare R here resolves to com.zalvotia.ttad.video.R, unlike every other id in this method.
      // The view is found only if that constant matches the id in the layout.
      id = R.id.view_line;
      TextView viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast repeats the one made for
      // clGiveRoot, so the private root and clGiveRoot hold the same object.
      return new DialogStoreGiveBinding((ConstraintLayout) rootView, clGiveContainer, clGiveRoot,
          etStoreGive, ivGiveClose, tvBlance9bi, tvBlance9dian, tvGive, tvStoreGiveDesc,
          tvStoreGivePrice, viewLine, viewPlaceholder);
    }
    // With id left at the failed constant, for example the one for tv_give when that view is
    // absent, the message reads Missing required view with ID: followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
