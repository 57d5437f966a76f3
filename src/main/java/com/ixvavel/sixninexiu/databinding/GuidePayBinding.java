/*
 * Binds the guide_pay layout: a RelativeLayout root that holds a button and a close image. inflate
 * builds the view tree, optionally attaches it to a parent, then hands it to bind. bind resolves
 * both children by id in a fixed order and fails on the first one that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class GuidePayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button guidePayButton;

  @NonNull
  public final ImageView guidePayClose;

  private GuidePayBinding(@NonNull RelativeLayout rootView, @NonNull Button guidePayButton,
      @NonNull ImageView guidePayClose) {
    this.rootView = rootView;
    this.guidePayButton = guidePayButton;
    this.guidePayClose = guidePayClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind expects. It also leaves addView below as the only place the
    // view is attached.
    View root = inflater.inflate(R.layout.guide_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePayBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.guide_pay_button;
      Button guidePayButton = rootView.findViewById(id);
      if (guidePayButton == null) {
        break missingId;
      }

      id = R.id.guide_pay_close;
      ImageView guidePayClose = rootView.findViewById(id);
      if (guidePayClose == null) {
        break missingId;
      }

      return new GuidePayBinding((RelativeLayout) rootView, guidePayButton, guidePayClose);
    }
    // Example: with guide_pay_button present and guide_pay_close absent, id holds
    // R.id.guide_pay_close, and the message ends with that resource's full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
