/*
 * Binds the special-effects settings dialog, whose root is a rounded linear layout holding eight
 * toggle image views and eight labels plus one rounded constraint section. inflate builds the tree
 * from the layout resource and passes it to bind. bind resolves seventeen children by id in a
 * fixed order and takes the root itself as one more field. The result is an instance only when
 * every lookup succeeds. Otherwise bind throws a NullPointerException naming the first id it could
 * not find. Callers get non-null typed references and never repeat findViewById themselves.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PersonCenterToggleImageView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

/**
 * A view binding class for the layout file {@code dialog_special_effects.xml}.
 *
 * Rather than instantiating this class directly, use one of the provided static methods listed
 * below:
 * <ul>
 *     <li>To inflate the layout file into a {@link View}, use {@link #inflate(LayoutInflater)},
 *     or {@link #inflate(LayoutInflater, ViewGroup, boolean)}.</li>
 *     <li>To inflate the layout file into an existing {@link ViewGroup}, use
 *     {@link #inflate(LayoutInflater, ViewGroup, boolean)}.</li>
 *     <li>To bind a view to an already inflated {@link View}, use {@link #bind(View)}.</li>
 * </ul>
 */
public final class DialogSpecialEffectsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its rounded layout type, so callers need no cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final PersonCenterToggleImageView buttonAll;

  @NonNull
  public final TextView carEffectTv;

  @NonNull
  public final TextView enterRoomTv;

  @NonNull
  public final TextView giftSelectedVibrator;

  @NonNull
  public final TextView giftTv;

  @NonNull
  public final RoundConstraintLayout giftVibratorEffectLayout;

  /**
   * Refers to the very same object as rootView, since bind assigns the root to it without any
   * lookup. Changes made through either field affect one view.
   */
  @NonNull
  public final RoundLinearLayout llSpecialEffects;

  @NonNull
  public final PersonCenterToggleImageView mytogglebuttonEnterRoom;

  @NonNull
  public final PersonCenterToggleImageView mytogglebuttonGift;

  @NonNull
  public final PersonCenterToggleImageView mytogglebuttonSound;

  @NonNull
  public final PersonCenterToggleImageView mytogglebuttonVibrator;

  @NonNull
  public final PersonCenterToggleImageView mytogglebuttonWinning;

  @NonNull
  public final PersonCenterToggleImageView pciEnterRoom;

  @NonNull
  public final PersonCenterToggleImageView tbCarEffect;

  @NonNull
  public final TextView tvEnterRoom;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView winningTv;

  /**
   * Private, so bind is the only way to build an instance. That keeps the guarantee that none of
   * the nineteen references is null.
   */
  private DialogSpecialEffectsBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView allTv,
      @NonNull PersonCenterToggleImageView buttonAll, @NonNull TextView carEffectTv,
      @NonNull TextView enterRoomTv, @NonNull TextView giftSelectedVibrator, @NonNull TextView giftTv,
      @NonNull RoundConstraintLayout giftVibratorEffectLayout,
      @NonNull RoundLinearLayout llSpecialEffects,
      @NonNull PersonCenterToggleImageView mytogglebuttonEnterRoom,
      @NonNull PersonCenterToggleImageView mytogglebuttonGift,
      @NonNull PersonCenterToggleImageView mytogglebuttonSound,
      @NonNull PersonCenterToggleImageView mytogglebuttonVibrator,
      @NonNull PersonCenterToggleImageView mytogglebuttonWinning,
      @NonNull PersonCenterToggleImageView pciEnterRoom,
      @NonNull PersonCenterToggleImageView tbCarEffect, @NonNull TextView tvEnterRoom,
      @NonNull TextView tvSound, @NonNull TextView winningTv) {
    this.rootView = rootView;
    this.allTv = allTv;
    this.buttonAll = buttonAll;
    this.carEffectTv = carEffectTv;
    this.enterRoomTv = enterRoomTv;
    this.giftSelectedVibrator = giftSelectedVibrator;
    this.giftTv = giftTv;
    this.giftVibratorEffectLayout = giftVibratorEffectLayout;
    this.llSpecialEffects = llSpecialEffects;
    this.mytogglebuttonEnterRoom = mytogglebuttonEnterRoom;
    this.mytogglebuttonGift = mytogglebuttonGift;
    this.mytogglebuttonSound = mytogglebuttonSound;
    this.mytogglebuttonVibrator = mytogglebuttonVibrator;
    this.mytogglebuttonWinning = mytogglebuttonWinning;
    this.pciEnterRoom = pciEnterRoom;
    this.tbCarEffect = tbCarEffect;
    this.tvEnterRoom = tvEnterRoom;
    this.tvSound = tvSound;
    this.winningTv = winningTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout root itself, while a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_special_effects, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent, addView is
      // called on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialEffectsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The seventeen lookups run from here in this order, and each assigns id before searching.
      // That way the shared exception path below always sees the id of the view that was not
      // found.
      id = R.id.all_tv;
      TextView allTv = (TextView) rootView.findViewById(id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.button_all;
      // Each lookup casts to the declared type. A view with the right id but a different class
      // throws ClassCastException rather than the missing-view exception.
      PersonCenterToggleImageView buttonAll = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.carEffectTv;
      TextView carEffectTv = (TextView) rootView.findViewById(id);
      if (carEffectTv == null) {
        break missingId;
      }

      id = R.id.enterRoom_tv;
      TextView enterRoomTv = (TextView) rootView.findViewById(id);
      if (enterRoomTv == null) {
        break missingId;
      }

      id = R.id.giftSelectedVibrator;
      TextView giftSelectedVibrator = (TextView) rootView.findViewById(id);
      if (giftSelectedVibrator == null) {
        break missingId;
      }

      id = R.id.gift_tv;
      TextView giftTv = (TextView) rootView.findViewById(id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.giftVibratorEffectLayout;
      RoundConstraintLayout giftVibratorEffectLayout = (RoundConstraintLayout) rootView.findViewById(id);
      if (giftVibratorEffectLayout == null) {
        break missingId;
      }

      // Uses the root itself with no findViewById and no null check, since rootView is non-null by
      // contract. If the root is not a RoundLinearLayout, the cast fails here before the later
      // lookups run.
      RoundLinearLayout llSpecialEffects = (RoundLinearLayout) rootView;

      // The five toggles from here on are each looked up by their own id. Every one must be
      // present, or binding stops at that id.
      id = R.id.mytogglebutton_enterRoom;
      PersonCenterToggleImageView mytogglebuttonEnterRoom = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (mytogglebuttonEnterRoom == null) {
        break missingId;
      }

      id = R.id.mytogglebutton_gift;
      PersonCenterToggleImageView mytogglebuttonGift = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (mytogglebuttonGift == null) {
        break missingId;
      }

      id = R.id.mytogglebutton_sound;
      PersonCenterToggleImageView mytogglebuttonSound = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (mytogglebuttonSound == null) {
        break missingId;
      }

      id = R.id.mytogglebutton_vibrator;
      PersonCenterToggleImageView mytogglebuttonVibrator = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (mytogglebuttonVibrator == null) {
        break missingId;
      }

      id = R.id.mytogglebutton_winning;
      PersonCenterToggleImageView mytogglebuttonWinning = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (mytogglebuttonWinning == null) {
        break missingId;
      }

      id = R.id.pci_enter_room;
      PersonCenterToggleImageView pciEnterRoom = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (pciEnterRoom == null) {
        break missingId;
      }

      id = R.id.tb_car_effect;
      PersonCenterToggleImageView tbCarEffect = (PersonCenterToggleImageView) rootView.findViewById(id);
      if (tbCarEffect == null) {
        break missingId;
      }

      id = R.id.tv_enter_room;
      TextView tvEnterRoom = (TextView) rootView.findViewById(id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = (TextView) rootView.findViewById(id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.winning_tv;
      TextView winningTv = (TextView) rootView.findViewById(id);
      if (winningTv == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups have succeeded. The root is cast once more here and
      // passed both as rootView and, through llSpecialEffects, as a child field.
      return new DialogSpecialEffectsBinding((RoundLinearLayout) rootView, allTv, buttonAll,
          carEffectTv, enterRoomTv, giftSelectedVibrator, giftTv, giftVibratorEffectLayout,
          llSpecialEffects, mytogglebuttonEnterRoom, mytogglebuttonGift, mytogglebuttonSound,
          mytogglebuttonVibrator, mytogglebuttonWinning, pciEnterRoom, tbCarEffect, tvEnterRoom,
          tvSound, winningTv);
    }
    // Converts the failing id to its resource name for the message. If the id is unknown to these
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
