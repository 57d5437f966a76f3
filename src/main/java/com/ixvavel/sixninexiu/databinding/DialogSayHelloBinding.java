/*
 * Binds the dialog_say_hello layout, a ConstraintLayout root holding text views, an edit text,
 * image views, a recycler view, a flow layout, an audio item view and several containers. bind
 * resolves twenty-one children by id in a fixed order and stops at the first missing one. The root
 * is not looked up: it is exposed both through getRoot() and as rootViewSayHi. The inflate
 * overloads only create the tree and pass it to bind, so every entry point applies the same
 * checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.view.FlowLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogSayHelloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioItemView aivVoice;

  /**
   * Found by the cl_say_hello id, unlike rootViewSayHi, which is taken from the root directly.
   */
  @NonNull
  public final ConstraintLayout clSayHello;

  @NonNull
  public final RoundConstraintLayout clVoiceContainer;

  @NonNull
  public final EditText editClickInput;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final RoundedImageView halfgreetIvHeadimg;

  @NonNull
  public final RoundLinearLayout halfgreetLlVoice;

  @NonNull
  public final RelativeLayout halfgreetRvTooshort;

  @NonNull
  public final TextView halfgreetTvSend;

  @NonNull
  public final ImageView ivDeleteVoice;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by an id lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootViewSayHi;

  @NonNull
  public final TextView tvClickInput;

  @NonNull
  public final TextView tvMaxhintVaule;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPressRecord;

  @NonNull
  public final RoundTextView tvVoiceEnable;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final RecyclerView wordRecy;

  @NonNull
  public final RelativeLayout wordView;

  /**
   * Only bind calls this private constructor, so the non-null annotations hold because bind
   * checked every lookup before calling it. The constructor itself only stores the references.
   */
  private DialogSayHelloBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioItemView aivVoice, @NonNull ConstraintLayout clSayHello,
      @NonNull RoundConstraintLayout clVoiceContainer, @NonNull EditText editClickInput,
      @NonNull FlowLayout flowLayout, @NonNull RoundedImageView halfgreetIvHeadimg,
      @NonNull RoundLinearLayout halfgreetLlVoice, @NonNull RelativeLayout halfgreetRvTooshort,
      @NonNull TextView halfgreetTvSend, @NonNull ImageView ivDeleteVoice,
      @NonNull ImageView ivRefresh, @NonNull ImageView recordingIcon,
      @NonNull TextView recordingTips, @NonNull ConstraintLayout rootViewSayHi,
      @NonNull TextView tvClickInput, @NonNull TextView tvMaxhintVaule,
      @NonNull TextView tvNickname, @NonNull TextView tvPressRecord,
      @NonNull RoundTextView tvVoiceEnable, @NonNull View viewPlaceholder,
      @NonNull RecyclerView wordRecy, @NonNull RelativeLayout wordView) {
    this.rootView = rootView;
    this.aivVoice = aivVoice;
    this.clSayHello = clSayHello;
    this.clVoiceContainer = clVoiceContainer;
    this.editClickInput = editClickInput;
    this.flowLayout = flowLayout;
    this.halfgreetIvHeadimg = halfgreetIvHeadimg;
    this.halfgreetLlVoice = halfgreetLlVoice;
    this.halfgreetRvTooshort = halfgreetRvTooshort;
    this.halfgreetTvSend = halfgreetTvSend;
    this.ivDeleteVoice = ivDeleteVoice;
    this.ivRefresh = ivRefresh;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.rootViewSayHi = rootViewSayHi;
    this.tvClickInput = tvClickInput;
    this.tvMaxhintVaule = tvMaxhintVaule;
    this.tvNickname = tvNickname;
    this.tvPressRecord = tvPressRecord;
    this.tvVoiceEnable = tvVoiceEnable;
    this.viewPlaceholder = viewPlaceholder;
    this.wordRecy = wordRecy;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a parent only supplies layout params. Attaching happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHelloBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, and each assignment casts
      // implicitly to the declared type. A view with the right id but another class therefore
      // throws ClassCastException rather than being reported missing.
      id = R.id.aiv_voice;
      AudioItemView aivVoice = rootView.findViewById(id);
      if (aivVoice == null) {
        break missingId;
      }

      id = R.id.cl_say_hello;
      ConstraintLayout clSayHello = rootView.findViewById(id);
      if (clSayHello == null) {
        break missingId;
      }

      id = R.id.cl_voice_container;
      RoundConstraintLayout clVoiceContainer = rootView.findViewById(id);
      if (clVoiceContainer == null) {
        break missingId;
      }

      id = R.id.edit_click_input;
      EditText editClickInput = rootView.findViewById(id);
      if (editClickInput == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.halfgreet_iv_headimg;
      RoundedImageView halfgreetIvHeadimg = rootView.findViewById(id);
      if (halfgreetIvHeadimg == null) {
        break missingId;
      }

      id = R.id.halfgreet_ll_voice;
      RoundLinearLayout halfgreetLlVoice = rootView.findViewById(id);
      if (halfgreetLlVoice == null) {
        break missingId;
      }

      id = R.id.halfgreet_rv_tooshort;
      RelativeLayout halfgreetRvTooshort = rootView.findViewById(id);
      if (halfgreetRvTooshort == null) {
        break missingId;
      }

      id = R.id.halfgreet_tv_send;
      TextView halfgreetTvSend = rootView.findViewById(id);
      if (halfgreetTvSend == null) {
        break missingId;
      }

      id = R.id.iv_deleteVoice;
      ImageView ivDeleteVoice = rootView.findViewById(id);
      if (ivDeleteVoice == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = rootView.findViewById(id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = rootView.findViewById(id);
      if (recordingTips == null) {
        break missingId;
      }

      // No lookup here: the root is taken as it is. id still holds R.id.recording_tips, which is
      // harmless because no break can happen until id is set again below.
      ConstraintLayout rootViewSayHi = (ConstraintLayout) rootView;

      // Example: if recording_tips was found but tv_click_input is absent, id is
      // R.id.tv_click_input at the break, and the exception message names that id.
      id = R.id.tv_click_input;
      TextView tvClickInput = rootView.findViewById(id);
      if (tvClickInput == null) {
        break missingId;
      }

      id = R.id.tv_maxhint_vaule;
      TextView tvMaxhintVaule = rootView.findViewById(id);
      if (tvMaxhintVaule == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_press_record;
      TextView tvPressRecord = rootView.findViewById(id);
      if (tvPressRecord == null) {
        break missingId;
      }

      id = R.id.tv_voiceEnable;
      RoundTextView tvVoiceEnable = rootView.findViewById(id);
      if (tvVoiceEnable == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.wordRecy;
      RecyclerView wordRecy = rootView.findViewById(id);
      if (wordRecy == null) {
        break missingId;
      }

      id = R.id.wordView;
      RelativeLayout wordView = rootView.findViewById(id);
      if (wordView == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootViewSayHi, so getRoot() and rootViewSayHi
      // return the same instance.
      return new DialogSayHelloBinding((ConstraintLayout) rootView, aivVoice, clSayHello,
          clVoiceContainer, editClickInput, flowLayout, halfgreetIvHeadimg, halfgreetLlVoice,
          halfgreetRvTooshort, halfgreetTvSend, ivDeleteVoice, ivRefresh, recordingIcon,
          recordingTips, rootViewSayHi, tvClickInput, tvMaxhintVaule, tvNickname, tvPressRecord,
          tvVoiceEnable, viewPlaceholder, wordRecy, wordView);
    }
    // id holds the id of the last attempted lookup, so only the first missing view is named even
    // if several are absent. getResourceName throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
