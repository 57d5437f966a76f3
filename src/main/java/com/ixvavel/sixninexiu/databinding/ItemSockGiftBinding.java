/*
 * Binds item_sock_gift, a ConstraintLayout root holding one required TextView found by
 * stock_info_tv.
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

public final class ItemSockGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stockInfoTv;

  private ItemSockGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stockInfoTv) {
    this.rootView = rootView;
    this.stockInfoTv = stockInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSockGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSockGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below controls attachment; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_sock_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSockGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded first so the exception can name stock_info_tv if the lookup returns null.
      id = R.id.stock_info_tv;
      TextView stockInfoTv = rootView.findViewById(R.id.stock_info_tv);
      if (stockInfoTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSockGiftBinding((ConstraintLayout) rootView, stockInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
