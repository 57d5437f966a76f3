/*
 * Binds the dialog_pk_ban layout, which is inflated through the app's own R class while its five
 * child ids come from three different R classes. bind looks up each view in turn: a RoundTextView
 * bgView, an ImageView close, two TextViews and a second RoundTextView surebt. It throws for the
 * first one that is absent.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Holds the views of dialog_pk_ban. Here the imported R is com.zalvotia.ttad.video.R, so any id
 * without a package prefix comes from that class.
 */
public final class DialogPkBanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView pkBanTv;

  @NonNull
  public final RoundTextView surebt;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances only come from bind after every lookup has succeeded.
   */
  private DialogPkBanBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView bgView,
      @NonNull ImageView close, @NonNull TextView pkBanTv, @NonNull RoundTextView surebt,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.close = close;
    this.pkBanTv = pkBanTv;
    this.surebt = surebt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written fully qualified because the imported R is a different class; a bare
    // R.layout here would refer to that imported class instead.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_pk_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkBanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unqualified R here resolves to com.zalvotia.ttad.video.R through the import. Matching is
      // by integer, so the layout view needs that same value.
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        break missingId;
      }

      // From here the ids switch to the app's own R class, written with its full package because
      // the short name R is taken by the import.
      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = rootView.findViewById(com.ixvavel.sixninexiu.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.pk_ban_tv;
      TextView pkBanTv = rootView.findViewById(com.ixvavel.sixninexiu.R.id.pk_ban_tv);
      if (pkBanTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.surebt;
      RoundTextView surebt = rootView.findViewById(com.ixvavel.sixninexiu.R.id.surebt);
      if (surebt == null) {
        break missingId;
      }

      // The title id comes from yet another library's R class. As with bgView, the view in the
      // layout must carry this exact integer value.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(com.therouter.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class in the layout throws
      // ClassCastException here.
      return new DialogPkBanBinding((ConstraintLayout) rootView, bgView, close, pkBanTv, surebt,
          title);
    }
    // Converts the failing id into resource-name text for the exception; id still holds the value
    // assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
