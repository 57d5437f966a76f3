/*
 * Binds item_adapter_zhifu, a ConstraintLayout item, to an ImageView and a custom ZhiFuItemView.
 * Both inflate overloads finish in bind, which checks the two children in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ZhiFuItemView;

public final class ItemAdapterZhifuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mostSelectIv;

  @NonNull
  public final ZhiFuItemView zhifuItem;

  private ItemAdapterZhifuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mostSelectIv, @NonNull ZhiFuItemView zhifuItem) {
    this.rootView = rootView;
    this.mostSelectIv = mostSelectIv;
    this.zhifuItem = zhifuItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterZhifuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterZhifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent affects only the layout params. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_zhifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterZhifuBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // mostSelectIv is looked up before zhifuItem. When a lookup breaks out, id still holds that
    // view's ID, so the message names the first view missing.
    missingId: {
      id = R.id.mostSelectIv;
      ImageView mostSelectIv = rootView.findViewById(id);
      if (mostSelectIv == null) {
        break missingId;
      }

      id = R.id.zhifuItem;
      ZhiFuItemView zhifuItem = rootView.findViewById(id);
      if (zhifuItem == null) {
        break missingId;
      }

      // Both children were found. The root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ItemAdapterZhifuBinding((ConstraintLayout) rootView, mostSelectIv, zhifuItem);
    }
    // getResourceName turns the integer ID into a readable package:id/name string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
