/*
 * Holds typed references to the nineteen named child views of the fragment_gift_wall_float layout,
 * whose root must be a LinearLayout, so callers reach them without repeated lookups. Callers get
 * an instance from one of the two inflate methods, which inflate the layout and pass the root to
 * bind, or by calling bind directly on a root that is already inflated. bind looks up each view by
 * ID in a fixed order and builds the binding only when all are present; otherwise it throws,
 * naming the first missing ID. All references are final and set once, so they point at the views
 * found at bind time.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class FragmentGiftWallFloatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView giftWallFloatBackIb;

  @NonNull
  public final RecyclerView giftWallFloatBanRv;

  @NonNull
  public final AppCompatImageView giftWallFloatBanTopIv;

  @NonNull
  public final AppCompatImageView giftWallFloatBgIv;

  @NonNull
  public final TextView giftWallFloatLightPromptTv;

  @NonNull
  public final AppCompatImageView giftWallFloatNoLightIv;

  @NonNull
  public final TextView giftWallFloatNoLightPromptTv;

  @NonNull
  public final RecyclerView giftWallFloatNoLightRv;

  @NonNull
  public final TextView giftWallFloatPackCount;

  @NonNull
  public final TextView giftWallFloatPromptBanTv;

  @NonNull
  public final AppCompatImageView giftWallFloatRemindIv;

  @NonNull
  public final AppCompatImageView giftWallFloatToLightIv;

  @NonNull
  public final RecyclerView giftWallFloatToLightRv;

  @NonNull
  public final CircleImageFrameView giftWallFloatUserHeadIv;

  @NonNull
  public final TextView giftWallFloatUserNameTv;

  @NonNull
  public final ImageView giftWallRoomLightIv;

  @NonNull
  public final TextView giftWallRoomLightTempTv;

  @NonNull
  public final TextView giftWallRoomLightTv;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a view only after
   * checking that it is non-null, which is what backs the NonNull markers on the public fields.
   */
  private FragmentGiftWallFloatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView giftWallFloatBackIb, @NonNull RecyclerView giftWallFloatBanRv,
      @NonNull AppCompatImageView giftWallFloatBanTopIv,
      @NonNull AppCompatImageView giftWallFloatBgIv, @NonNull TextView giftWallFloatLightPromptTv,
      @NonNull AppCompatImageView giftWallFloatNoLightIv,
      @NonNull TextView giftWallFloatNoLightPromptTv, @NonNull RecyclerView giftWallFloatNoLightRv,
      @NonNull TextView giftWallFloatPackCount, @NonNull TextView giftWallFloatPromptBanTv,
      @NonNull AppCompatImageView giftWallFloatRemindIv,
      @NonNull AppCompatImageView giftWallFloatToLightIv, @NonNull RecyclerView giftWallFloatToLightRv,
      @NonNull CircleImageFrameView giftWallFloatUserHeadIv,
      @NonNull TextView giftWallFloatUserNameTv, @NonNull ImageView giftWallRoomLightIv,
      @NonNull TextView giftWallRoomLightTempTv, @NonNull TextView giftWallRoomLightTv,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.giftWallFloatBackIb = giftWallFloatBackIb;
    this.giftWallFloatBanRv = giftWallFloatBanRv;
    this.giftWallFloatBanTopIv = giftWallFloatBanTopIv;
    this.giftWallFloatBgIv = giftWallFloatBgIv;
    this.giftWallFloatLightPromptTv = giftWallFloatLightPromptTv;
    this.giftWallFloatNoLightIv = giftWallFloatNoLightIv;
    this.giftWallFloatNoLightPromptTv = giftWallFloatNoLightPromptTv;
    this.giftWallFloatNoLightRv = giftWallFloatNoLightRv;
    this.giftWallFloatPackCount = giftWallFloatPackCount;
    this.giftWallFloatPromptBanTv = giftWallFloatPromptBanTv;
    this.giftWallFloatRemindIv = giftWallFloatRemindIv;
    this.giftWallFloatToLightIv = giftWallFloatToLightIv;
    this.giftWallFloatToLightRv = giftWallFloatToLightRv;
    this.giftWallFloatUserHeadIv = giftWallFloatUserHeadIv;
    this.giftWallFloatUserNameTv = giftWallFloatUserNameTv;
    this.giftWallRoomLightIv = giftWallRoomLightIv;
    this.giftWallRoomLightTempTv = giftWallRoomLightTempTv;
    this.giftWallRoomLightTv = giftWallRoomLightTv;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout_ attributes on the root element are
    // not turned into LayoutParams until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. The parent only lets the inflater
    // build matching LayoutParams for the root. Attaching is done separately below, so bind
    // receives the inflated root rather than the parent that inflate would return if attaching
    // were requested here.
    View root = inflater.inflate(R.layout.fragment_gift_wall_float, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent there is nothing to add the root to, so a
      // parent is required whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallFloatBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the ID that
    // failed and the error message can name it.
    int id;
    // Each break jumps past the return to the throw below; only a run where all nineteen lookups
    // succeed returns normally. Lookups run in this order, so if both the back button and view_top
    // were missing, the message would name gift_wall_float_back_ib.
    missingId: {
      id = R.id.gift_wall_float_back_ib;
      // findViewById searches the root and its descendants, and its generic result is assigned to
      // the declared type. A view with this ID but of another class therefore fails with
      // ClassCastException rather than with the missing-view error.
      AppCompatImageView giftWallFloatBackIb = rootView.findViewById(id);
      if (giftWallFloatBackIb == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_ban_rv;
      RecyclerView giftWallFloatBanRv = rootView.findViewById(id);
      if (giftWallFloatBanRv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_ban_top_iv;
      AppCompatImageView giftWallFloatBanTopIv = rootView.findViewById(id);
      if (giftWallFloatBanTopIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_bg_iv;
      AppCompatImageView giftWallFloatBgIv = rootView.findViewById(id);
      if (giftWallFloatBgIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_light_prompt_tv;
      TextView giftWallFloatLightPromptTv = rootView.findViewById(id);
      if (giftWallFloatLightPromptTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_no_light_iv;
      AppCompatImageView giftWallFloatNoLightIv = rootView.findViewById(id);
      if (giftWallFloatNoLightIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_no_light_prompt_tv;
      TextView giftWallFloatNoLightPromptTv = rootView.findViewById(id);
      if (giftWallFloatNoLightPromptTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_no_light_rv;
      RecyclerView giftWallFloatNoLightRv = rootView.findViewById(id);
      if (giftWallFloatNoLightRv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_pack_count;
      TextView giftWallFloatPackCount = rootView.findViewById(id);
      if (giftWallFloatPackCount == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_prompt_ban_tv;
      TextView giftWallFloatPromptBanTv = rootView.findViewById(id);
      if (giftWallFloatPromptBanTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_remind_iv;
      AppCompatImageView giftWallFloatRemindIv = rootView.findViewById(id);
      if (giftWallFloatRemindIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_to_light_iv;
      AppCompatImageView giftWallFloatToLightIv = rootView.findViewById(id);
      if (giftWallFloatToLightIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_to_light_rv;
      RecyclerView giftWallFloatToLightRv = rootView.findViewById(id);
      if (giftWallFloatToLightRv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_user_head_iv;
      CircleImageFrameView giftWallFloatUserHeadIv = rootView.findViewById(id);
      if (giftWallFloatUserHeadIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_float_user_name_tv;
      TextView giftWallFloatUserNameTv = rootView.findViewById(id);
      if (giftWallFloatUserNameTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_room_light_iv;
      ImageView giftWallRoomLightIv = rootView.findViewById(id);
      if (giftWallRoomLightIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_room_light_temp_tv;
      TextView giftWallRoomLightTempTv = rootView.findViewById(id);
      if (giftWallRoomLightTempTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_room_light_tv;
      TextView giftWallRoomLightTv = rootView.findViewById(id);
      if (giftWallRoomLightTv == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException here, even after all child lookups have succeeded.
      return new FragmentGiftWallFloatBinding((LinearLayout) rootView, giftWallFloatBackIb,
          giftWallFloatBanRv, giftWallFloatBanTopIv, giftWallFloatBgIv, giftWallFloatLightPromptTv,
          giftWallFloatNoLightIv, giftWallFloatNoLightPromptTv, giftWallFloatNoLightRv,
          giftWallFloatPackCount, giftWallFloatPromptBanTv, giftWallFloatRemindIv,
          giftWallFloatToLightIv, giftWallFloatToLightRv, giftWallFloatUserHeadIv,
          giftWallFloatUserNameTv, giftWallRoomLightIv, giftWallRoomLightTempTv,
          giftWallRoomLightTv, viewTop);
    }
    // Converts the numeric ID into its resource name in the form package:id/entry, so a missing
    // view_top produces a message ending in id/view_top instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a named ID exposes a mismatch between the layout and this binding at bind
    // time, rather than as a later null dereference in code that uses a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
