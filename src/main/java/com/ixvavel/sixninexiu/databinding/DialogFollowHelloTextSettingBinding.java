/*
 * Wraps the dialog_follow_hello_text_setting layout in one object holding a reference to each of
 * its four views: an edit box plus count, save and title views. inflate builds the tree and hands
 * it to bind. bind fetches the four views in field order and stops at the first one absent, so
 * only a fully resolved set reaches the private constructor. getRoot returns the ConstraintLayout
 * root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogFollowHelloTextSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTextSetting;

  @NonNull
  public final TextView tvTextSettingCount;

  @NonNull
  public final RoundTextView tvTextSettingSave;

  @NonNull
  public final TextView tvTextSettingTitle;

  private DialogFollowHelloTextSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTextSetting, @NonNull TextView tvTextSettingCount,
      @NonNull RoundTextView tvTextSettingSave, @NonNull TextView tvTextSettingTitle) {
    this.rootView = rootView;
    this.etTextSetting = etTextSetting;
    this.tvTextSettingCount = tvTextSettingCount;
    this.tvTextSettingSave = tvTextSettingSave;
    this.tvTextSettingTitle = tvTextSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowHelloTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is built detached, with no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowHelloTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root; when attachToParent is true,
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_follow_hello_text_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowHelloTextSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing id.
    missingId: {
      id = R.id.et_text_setting;
      // Throws ClassCastException if the view with this id is not an EditText.
      EditText etTextSetting = (EditText) rootView.findViewById(id);
      if (etTextSetting == null) {
        break missingId;
      }

      id = R.id.tv_text_setting_count;
      TextView tvTextSettingCount = (TextView) rootView.findViewById(id);
      if (tvTextSettingCount == null) {
        break missingId;
      }

      id = R.id.tv_text_setting_save;
      RoundTextView tvTextSettingSave = (RoundTextView) rootView.findViewById(id);
      if (tvTextSettingSave == null) {
        break missingId;
      }

      id = R.id.tv_text_setting_title;
      TextView tvTextSettingTitle = (TextView) rootView.findViewById(id);
      if (tvTextSettingTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogFollowHelloTextSettingBinding((ConstraintLayout) rootView, etTextSetting,
          tvTextSettingCount, tvTextSettingSave, tvTextSettingTitle);
    }
    // For example, a missing edit box gives a name of the form package:id/et_text_setting, which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
