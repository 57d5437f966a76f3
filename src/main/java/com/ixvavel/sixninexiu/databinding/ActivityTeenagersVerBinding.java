/*
 * Wraps the activity_teenagers_ver layout in a ViewBinding whose root is a LinearLayout holding
 * three TextViews and a VerificationCodeView. inflate builds the layout unattached, adds it to a
 * parent on request, and passes the root to bind. bind looks each child up by id and stops at the
 * first missing one, throwing a NullPointerException with its resource name; otherwise it returns
 * a binding with every field non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.VerificationCodeView;

public final class ActivityTeenagersVerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentPrompt;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSetPassword;

  @NonNull
  public final VerificationCodeView verCodeView;

  private ActivityTeenagersVerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentPrompt, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvSetPassword, @NonNull VerificationCodeView verCodeView) {
    this.rootView = rootView;
    this.tvContentPrompt = tvContentPrompt;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSetPassword = tvSetPassword;
    this.verCodeView = verCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_teenagers_ver, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersVerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // id is updated before every lookup so the code after the block reports the right view. A
      // lookup added without its own id assignment would be reported under the previous id.
      id = R.id.tv_content_prompt;
      TextView tvContentPrompt = rootView.findViewById(R.id.tv_content_prompt);
      if (tvContentPrompt == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(R.id.tv_forget_password);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_set_password;
      TextView tvSetPassword = rootView.findViewById(R.id.tv_set_password);
      if (tvSetPassword == null) {
        break missingId;
      }

      id = R.id.ver_code_view;
      // The VerificationCodeView type is enforced by the cast on assignment; a view of another
      // class at this id throws ClassCastException rather than the missing-view error.
      VerificationCodeView verCodeView = rootView.findViewById(R.id.ver_code_view);
      if (verCodeView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityTeenagersVerBinding((LinearLayout) rootView, tvContentPrompt,
          tvForgetPassword, tvSetPassword, verCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
