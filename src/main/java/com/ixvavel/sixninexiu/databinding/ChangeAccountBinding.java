/*
 * Gives typed access to the change_account layout: a LinearLayout root with a Button, two
 * EditTexts and an included title bar exposed as a TitleTabBarBinding. inflate builds the layout
 * and passes the root to bind. bind checks each ID in order and delegates the title bar to
 * TitleTabBarBinding.bind, then builds the binding through the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ChangeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  /**
   * A nested binding for the included title bar. Its own views are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final TitleTabBarBinding changeTitleLayout;

  @NonNull
  public final EditText etSetAccountname;

  @NonNull
  public final EditText etSetAccountpwd;

  private ChangeAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull TitleTabBarBinding changeTitleLayout, @NonNull EditText etSetAccountname,
      @NonNull EditText etSetAccountpwd) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.changeTitleLayout = changeTitleLayout;
    this.etSetAccountname = etSetAccountname;
    this.etSetAccountpwd = etSetAccountpwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.change_title_layout;
      // Only the include's root is found here. TitleTabBarBinding.bind then resolves the views
      // inside it.
      View changeTitleLayout = rootView.findViewById(id);
      if (changeTitleLayout == null) {
        break missingId;
      }
      // If a view inside the title bar is missing, the exception comes from
      // TitleTabBarBinding.bind, and the two EditText lookups below never run.
      TitleTabBarBinding binding_changeTitleLayout = TitleTabBarBinding.bind(changeTitleLayout);

      id = R.id.et_set_accountname;
      EditText etSetAccountname = rootView.findViewById(id);
      if (etSetAccountname == null) {
        break missingId;
      }

      id = R.id.et_set_accountpwd;
      EditText etSetAccountpwd = rootView.findViewById(id);
      if (etSetAccountpwd == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ChangeAccountBinding((LinearLayout) rootView, btOk, binding_changeTitleLayout,
          etSetAccountname, etSetAccountpwd);
    }
    // Names the first missing ID in lookup order, taken from the value stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
