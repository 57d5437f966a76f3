/*
 * Gives typed access to the charge_input_mobile_card_layout, whose root is a RelativeLayout,
 * unlike the LinearLayout roots of the sibling bindings. bind looks up a Button, two EditTexts,
 * two ImageViews and two LinearLayouts, and resolves an included title bar through
 * TitleTabBarBinding.bind. It stops at the first missing ID and throws. Otherwise the private
 * constructor stores all results in final public fields, reached from inflate or directly from
 * bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ChargeInputMobileCardLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type, and bind's cast requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOk;

  /**
   * A nested binding. The title bar's inner views live on this object, not on this class.
   */
  @NonNull
  public final TitleTabBarBinding chargMobileCardTitleLayout;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etCardPwd;

  @NonNull
  public final ImageView imageShoujiliantong;

  @NonNull
  public final ImageView imageShoujiyidong;

  @NonNull
  public final LinearLayout linearLiantong;

  @NonNull
  public final LinearLayout linearYidong;

  private ChargeInputMobileCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOk, @NonNull TitleTabBarBinding chargMobileCardTitleLayout,
      @NonNull EditText etCardNum, @NonNull EditText etCardPwd,
      @NonNull ImageView imageShoujiliantong, @NonNull ImageView imageShoujiyidong,
      @NonNull LinearLayout linearLiantong, @NonNull LinearLayout linearYidong) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.chargMobileCardTitleLayout = chargMobileCardTitleLayout;
    this.etCardNum = etCardNum;
    this.etCardPwd = etCardPwd;
    this.imageShoujiliantong = imageShoujiliantong;
    this.imageShoujiyidong = imageShoujiyidong;
    this.linearLiantong = linearLiantong;
    this.linearYidong = linearYidong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeInputMobileCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeInputMobileCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added afterwards. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.charge_input_mobile_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeInputMobileCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order. With both et_card_pwd and linear_yidong missing, only
    // et_card_pwd is reported.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.charg_mobile_card_title_layout;
      // Only presence is tested here. TitleTabBarBinding.bind on the next step checks the views
      // inside the include.
      View chargMobileCardTitleLayout = rootView.findViewById(id);
      if (chargMobileCardTitleLayout == null) {
        break missingId;
      }
      // Runs before the card fields are looked up, so a fault in the included title bar is
      // reported ahead of any missing ID below.
      TitleTabBarBinding binding_chargMobileCardTitleLayout = TitleTabBarBinding.bind(chargMobileCardTitleLayout);

      id = R.id.et_card_num;
      EditText etCardNum = rootView.findViewById(id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.et_card_pwd;
      EditText etCardPwd = rootView.findViewById(id);
      if (etCardPwd == null) {
        break missingId;
      }

      // Each ImageView lookup infers its type from the assignment. A view of another class under
      // this ID throws a ClassCastException rather than breaking out.
      id = R.id.image_shoujiliantong;
      ImageView imageShoujiliantong = rootView.findViewById(id);
      if (imageShoujiliantong == null) {
        break missingId;
      }

      id = R.id.image_shoujiyidong;
      ImageView imageShoujiyidong = rootView.findViewById(id);
      if (imageShoujiyidong == null) {
        break missingId;
      }

      id = R.id.linear_liantong;
      LinearLayout linearLiantong = rootView.findViewById(id);
      if (linearLiantong == null) {
        break missingId;
      }

      id = R.id.linear_yidong;
      LinearLayout linearYidong = rootView.findViewById(id);
      if (linearYidong == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. Binding a view of any other type throws a
      // ClassCastException here.
      return new ChargeInputMobileCardLayoutBinding((RelativeLayout) rootView, btOk,
          binding_chargMobileCardTitleLayout, etCardNum, etCardPwd, imageShoujiliantong,
          imageShoujiyidong, linearLiantong, linearYidong);
    }
    // The message carries the resource name of the failed ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
