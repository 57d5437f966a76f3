/*
 * Keeps typed references to the 24 child views of the dialog_living_setting layout plus its
 * RoundConstraintLayout root. The inflate overloads create the tree and pass it to bind, and bind
 * can also be called on a tree built elsewhere. bind looks up each child by id in the same order
 * as the constructor parameters, stops at the first missing one and reports that id in a
 * NullPointerException. The fields are final, so a binding is tied to one tree for its whole life,
 * and each view it holds was present when it was built.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogLivingSettingBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so a layout with a different root type fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * The settings rows follow one pattern of an ImageView, a title TextView and a description
   * TextView, often with a ConstraintLayout Group; the fields are sorted by name, not by screen
   * position.
   */
  @NonNull
  public final ImageView appInPlayCb;

  @NonNull
  public final TextView appInPlayDesc;

  /**
   * Group is a ConstraintLayout helper that sets the visibility of the views whose ids it lists,
   * so hiding it hides those views together. Which views each Group lists is set in the layout,
   * not here.
   */
  @NonNull
  public final Group appInPlayGroup;

  @NonNull
  public final TextView appInPlayTitle;

  @NonNull
  public final ImageView appOutPlayCb;

  @NonNull
  public final TextView appOutPlayDesc;

  @NonNull
  public final Group appOutPlayGroup;

  @NonNull
  public final TextView appOutPlayTitle;

  /**
   * The field names spell audio "Mode" for the Group and "Model" for the other views; each field
   * matches its layout id exactly, so renaming one means renaming the id as well.
   */
  @NonNull
  public final Group audioModeGroup;

  @NonNull
  public final ImageView audioModelCb;

  @NonNull
  public final TextView audioModelTitle;

  @NonNull
  public final TextView audioModeldesc;

  @NonNull
  public final ImageView historyInteractionCb;

  @NonNull
  public final TextView historyInteractionDesc;

  @NonNull
  public final Group historyInteractionGroup;

  @NonNull
  public final TextView historyInteractionTitle;

  @NonNull
  public final TextView onlyChatDesc;

  @NonNull
  public final TextView onlyChatTitle;

  @NonNull
  public final ImageView onlyChatlCb;

  /**
   * The two RoundTextView options for the video scale mode are separate views; nothing in this
   * class ties their states together.
   */
  @NonNull
  public final RoundTextView scaleAspectFillTv;

  @NonNull
  public final RoundTextView scaleAspectFitTv;

  /**
   * Bound from R.id.title, an id that other layouts may also use; the lookup is done from this
   * root, so it finds the title inside this tree.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final Group videoScaleModelGroup;

  @NonNull
  public final TextView videoViewScaleMode;

  /**
   * Private, so instances come only from bind, which checks every argument for null first; that
   * check backs the NonNull marks on the fields.
   */
  private DialogLivingSettingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView appInPlayCb, @NonNull TextView appInPlayDesc,
      @NonNull Group appInPlayGroup, @NonNull TextView appInPlayTitle,
      @NonNull ImageView appOutPlayCb, @NonNull TextView appOutPlayDesc,
      @NonNull Group appOutPlayGroup, @NonNull TextView appOutPlayTitle,
      @NonNull Group audioModeGroup, @NonNull ImageView audioModelCb,
      @NonNull TextView audioModelTitle, @NonNull TextView audioModeldesc,
      @NonNull ImageView historyInteractionCb, @NonNull TextView historyInteractionDesc,
      @NonNull Group historyInteractionGroup, @NonNull TextView historyInteractionTitle,
      @NonNull TextView onlyChatDesc, @NonNull TextView onlyChatTitle,
      @NonNull ImageView onlyChatlCb, @NonNull RoundTextView scaleAspectFillTv,
      @NonNull RoundTextView scaleAspectFitTv, @NonNull TextView title,
      @NonNull Group videoScaleModelGroup, @NonNull TextView videoViewScaleMode) {
    this.rootView = rootView;
    this.appInPlayCb = appInPlayCb;
    this.appInPlayDesc = appInPlayDesc;
    this.appInPlayGroup = appInPlayGroup;
    this.appInPlayTitle = appInPlayTitle;
    this.appOutPlayCb = appOutPlayCb;
    this.appOutPlayDesc = appOutPlayDesc;
    this.appOutPlayGroup = appOutPlayGroup;
    this.appOutPlayTitle = appOutPlayTitle;
    this.audioModeGroup = audioModeGroup;
    this.audioModelCb = audioModelCb;
    this.audioModelTitle = audioModelTitle;
    this.audioModeldesc = audioModeldesc;
    this.historyInteractionCb = historyInteractionCb;
    this.historyInteractionDesc = historyInteractionDesc;
    this.historyInteractionGroup = historyInteractionGroup;
    this.historyInteractionTitle = historyInteractionTitle;
    this.onlyChatDesc = onlyChatDesc;
    this.onlyChatTitle = onlyChatTitle;
    this.onlyChatlCb = onlyChatlCb;
    this.scaleAspectFillTv = scaleAspectFillTv;
    this.scaleAspectFitTv = scaleAspectFitTv;
    this.title = title;
    this.videoScaleModelGroup = videoScaleModelGroup;
    this.videoViewScaleMode = videoViewScaleMode;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params are left for the caller to set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_living_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivingSettingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left by a break it holds the
    // id that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null stops the search, so a layout missing two
      // views reports only the earlier one, for example appInPlayDesc before onlyChatTitle.
      id = R.id.appInPlayCb;
      ImageView appInPlayCb = rootView.findViewById(id);
      if (appInPlayCb == null) {
        break missingId;
      }

      id = R.id.appInPlayDesc;
      TextView appInPlayDesc = rootView.findViewById(id);
      if (appInPlayDesc == null) {
        break missingId;
      }

      id = R.id.appInPlayGroup;
      Group appInPlayGroup = rootView.findViewById(id);
      if (appInPlayGroup == null) {
        break missingId;
      }

      id = R.id.appInPlayTitle;
      TextView appInPlayTitle = rootView.findViewById(id);
      if (appInPlayTitle == null) {
        break missingId;
      }

      id = R.id.appOutPlayCb;
      ImageView appOutPlayCb = rootView.findViewById(id);
      if (appOutPlayCb == null) {
        break missingId;
      }

      id = R.id.appOutPlayDesc;
      TextView appOutPlayDesc = rootView.findViewById(id);
      if (appOutPlayDesc == null) {
        break missingId;
      }

      id = R.id.appOutPlayGroup;
      Group appOutPlayGroup = rootView.findViewById(id);
      if (appOutPlayGroup == null) {
        break missingId;
      }

      id = R.id.appOutPlayTitle;
      TextView appOutPlayTitle = rootView.findViewById(id);
      if (appOutPlayTitle == null) {
        break missingId;
      }

      id = R.id.audioModeGroup;
      Group audioModeGroup = rootView.findViewById(id);
      if (audioModeGroup == null) {
        break missingId;
      }

      id = R.id.audioModelCb;
      ImageView audioModelCb = rootView.findViewById(id);
      if (audioModelCb == null) {
        break missingId;
      }

      id = R.id.audioModelTitle;
      TextView audioModelTitle = rootView.findViewById(id);
      if (audioModelTitle == null) {
        break missingId;
      }

      id = R.id.audioModeldesc;
      TextView audioModeldesc = rootView.findViewById(id);
      if (audioModeldesc == null) {
        break missingId;
      }

      id = R.id.historyInteractionCb;
      ImageView historyInteractionCb = rootView.findViewById(id);
      if (historyInteractionCb == null) {
        break missingId;
      }

      id = R.id.historyInteractionDesc;
      TextView historyInteractionDesc = rootView.findViewById(id);
      if (historyInteractionDesc == null) {
        break missingId;
      }

      id = R.id.historyInteractionGroup;
      Group historyInteractionGroup = rootView.findViewById(id);
      if (historyInteractionGroup == null) {
        break missingId;
      }

      id = R.id.historyInteractionTitle;
      TextView historyInteractionTitle = rootView.findViewById(id);
      if (historyInteractionTitle == null) {
        break missingId;
      }

      id = R.id.onlyChatDesc;
      TextView onlyChatDesc = rootView.findViewById(id);
      if (onlyChatDesc == null) {
        break missingId;
      }

      id = R.id.onlyChatTitle;
      TextView onlyChatTitle = rootView.findViewById(id);
      if (onlyChatTitle == null) {
        break missingId;
      }

      id = R.id.onlyChatlCb;
      ImageView onlyChatlCb = rootView.findViewById(id);
      if (onlyChatlCb == null) {
        break missingId;
      }

      // findViewById returns the first match in the tree, and the assignment to RoundTextView
      // compiles only because the method is generic; a view with this id of another type fails
      // with a ClassCastException here.
      id = R.id.scaleAspectFillTv;
      RoundTextView scaleAspectFillTv = rootView.findViewById(id);
      if (scaleAspectFillTv == null) {
        break missingId;
      }

      id = R.id.scaleAspectFitTv;
      RoundTextView scaleAspectFitTv = rootView.findViewById(id);
      if (scaleAspectFitTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoScaleModelGroup;
      Group videoScaleModelGroup = rootView.findViewById(id);
      if (videoScaleModelGroup == null) {
        break missingId;
      }

      id = R.id.videoViewScaleMode;
      TextView videoViewScaleMode = rootView.findViewById(id);
      if (videoViewScaleMode == null) {
        break missingId;
      }

      // Runs only once all 24 lookups have returned non-null, so every field of the binding holds
      // a view.
      return new DialogLivingSettingBinding((RoundConstraintLayout) rootView, appInPlayCb,
          appInPlayDesc, appInPlayGroup, appInPlayTitle, appOutPlayCb, appOutPlayDesc,
          appOutPlayGroup, appOutPlayTitle, audioModeGroup, audioModelCb, audioModelTitle,
          audioModeldesc, historyInteractionCb, historyInteractionDesc, historyInteractionGroup,
          historyInteractionTitle, onlyChatDesc, onlyChatTitle, onlyChatlCb, scaleAspectFillTv,
          scaleAspectFitTv, title, videoScaleModelGroup, videoViewScaleMode);
    }
    // getResourceName turns the int id into its package:type/name form for the message, which
    // makes a missing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
