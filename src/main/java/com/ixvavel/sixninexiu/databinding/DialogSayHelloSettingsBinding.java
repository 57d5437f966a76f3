/*
 * Binds the dialog_say_hello_settings layout, whose root is a RoundConstraintLayout holding a
 * plain view, two text views, an SVGAImageView and a rounded text view. bind casts the root first,
 * then looks up the five children in order and throws on the first one not found. The inflate
 * overloads only create the tree and delegate to bind. The root is stored twice, as rootView and
 * as layout.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogSayHelloSettingsBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * The same instance that getRoot() returns, not a child found by id.
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final View sayHelloSettingBg;

  @NonNull
  public final TextView sayHelloSettingContentTv;

  @NonNull
  public final SVGAImageView sayHelloSettingIv;

  @NonNull
  public final TextView sayHelloSettingTitleTv;

  @NonNull
  public final RoundTextView sayHelloSettingToSettingsTv;

  /**
   * Only bind calls this constructor, so the non-null annotations hold because bind checked each
   * lookup first.
   */
  private DialogSayHelloSettingsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout layout, @NonNull View sayHelloSettingBg,
      @NonNull TextView sayHelloSettingContentTv, @NonNull SVGAImageView sayHelloSettingIv,
      @NonNull TextView sayHelloSettingTitleTv,
      @NonNull RoundTextView sayHelloSettingToSettingsTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.sayHelloSettingBg = sayHelloSettingBg;
    this.sayHelloSettingContentTv = sayHelloSettingContentTv;
    this.sayHelloSettingIv = sayHelloSettingIv;
    this.sayHelloSettingTitleTv = sayHelloSettingTitleTv;
    this.sayHelloSettingToSettingsTv = sayHelloSettingToSettingsTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSayHelloSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHelloSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attach below is explicit. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_say_hello_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHelloSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // before a missing child could be reported. Because no break can happen here, id needs no
      // value yet.
      RoundConstraintLayout layout = (RoundConstraintLayout) rootView;

      // From here on, id tracks the current lookup, so the error message always names the child
      // being looked up when the block breaks.
      id = R.id.sayHello_setting_bg;
      View sayHelloSettingBg = rootView.findViewById(id);
      if (sayHelloSettingBg == null) {
        break missingId;
      }

      id = R.id.sayHello_setting_content_tv;
      TextView sayHelloSettingContentTv = rootView.findViewById(id);
      if (sayHelloSettingContentTv == null) {
        break missingId;
      }

      id = R.id.sayHello_setting_iv;
      SVGAImageView sayHelloSettingIv = rootView.findViewById(id);
      if (sayHelloSettingIv == null) {
        break missingId;
      }

      id = R.id.sayHello_setting_title_tv;
      TextView sayHelloSettingTitleTv = rootView.findViewById(id);
      if (sayHelloSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.sayHello_setting_to_settings_tv;
      RoundTextView sayHelloSettingToSettingsTv = rootView.findViewById(id);
      if (sayHelloSettingToSettingsTv == null) {
        break missingId;
      }

      // rootView is cast again and passed as both rootView and layout, so the two fields refer to
      // the same object.
      return new DialogSayHelloSettingsBinding((RoundConstraintLayout) rootView, layout,
          sayHelloSettingBg, sayHelloSettingContentTv, sayHelloSettingIv, sayHelloSettingTitleTv,
          sayHelloSettingToSettingsTv);
    }
    // Example: if sayHello_setting_bg is found but sayHello_setting_content_tv is not, id holds
    // the second id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
