/*
 * Binds the setting row layout, whose views are inflated straight into a parent the caller
 * supplies, so that parent is the binding root. It exposes two Buttons, an ImageView, four
 * TextViews and a plain View. bind resolves them in a fixed order and throws with the first id it
 * cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;

import java.util.Objects;

public final class ViewSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btBind;

  @NonNull
  public final Button btUnBind;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvIdentification;

  @NonNull
  public final TextView tvThirdNickName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnIdentification;

  @NonNull
  public final View viewDot;

  private ViewSettingBinding(@NonNull View rootView, @NonNull Button btBind,
      @NonNull Button btUnBind, @NonNull ImageView ivArrow, @NonNull TextView tvIdentification,
      @NonNull TextView tvThirdNickName, @NonNull TextView tvTitle,
      @NonNull TextView tvUnIdentification, @NonNull View viewDot) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.btUnBind = btUnBind;
    this.ivArrow = ivArrow;
    this.tvIdentification = tvIdentification;
    this.tvThirdNickName = tvThirdNickName;
    this.tvTitle = tvTitle;
    this.tvUnIdentification = tvUnIdentification;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The imported R is com.zalvotia.oaid.R. The layout and most ids are therefore named with the
    // full com.ixvavel.sixninexiu.R prefix.
    inflater.inflate(com.ixvavel.sixninexiu.R.layout.view_setting, parent);
    // The two-argument inflate with a non-null parent attaches the views to it, so bind searches
    // the parent's tree. findViewById returns the first match, so a view with the same id already
    // in parent can be found instead.
    return bind(parent);
  }

  @NonNull
  public static ViewSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the first four lookups succeed and tvThirdNickName is absent, id is
    // com.ixvavel.sixninexiu.R.id.tvThirdNickName on exit, so getResourceName gives its full name
    // for the message.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.btBind;
      Button btBind = rootView.findViewById(id);
      if (btBind == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.btUnBind;
      Button btUnBind = rootView.findViewById(id);
      if (btUnBind == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvIdentification;
      TextView tvIdentification = rootView.findViewById(id);
      if (tvIdentification == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvThirdNickName;
      TextView tvThirdNickName = rootView.findViewById(id);
      if (tvThirdNickName == null) {
        break missingId;
      }

      // This id is read from the imported com.zalvotia.oaid.R, unlike the other lookups in this
      // method.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvUnIdentification;
      TextView tvUnIdentification = rootView.findViewById(id);
      if (tvUnIdentification == null) {
        break missingId;
      }

      // viewDot is looked up as a plain View, so a view of any type with this id satisfies it.
      id = com.ixvavel.sixninexiu.R.id.view_dot;
      View viewDot = rootView.findViewById(id);
      if (viewDot == null) {
        break missingId;
      }

      // rootView is stored without a cast; getRoot() returns the parent given to inflate or the
      // view given to bind.
      return new ViewSettingBinding(rootView, btBind, btUnBind, ivArrow, tvIdentification,
          tvThirdNickName, tvTitle, tvUnIdentification, viewDot);
    }
    // getResourceName turns the id held at exit into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
