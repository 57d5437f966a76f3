/*
 * Binds the family_protocol_layout screen, a WebView under an included title bar, to typed fields.
 * inflate builds the layout and passes its root to bind. bind checks the two ids in order, wraps
 * the title include in its own binding, and names the first missing id in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyProtocolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView familyProtocolWebview;

  @NonNull
  public final TitleTabBarBinding familyTitle;

  private FamilyProtocolLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView familyProtocolWebview, @NonNull TitleTabBarBinding familyTitle) {
    this.rootView = rootView;
    this.familyProtocolWebview = familyProtocolWebview;
    this.familyTitle = familyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_protocol_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyProtocolLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The WebView is looked up first, so if both views are missing, the message names
      // family_protocol_webview.
      id = R.id.family_protocol_webview;
      WebView familyProtocolWebview = rootView.findViewById(id);
      if (familyProtocolWebview == null) {
        break missingId;
      }

      id = R.id.family_title;
      View familyTitle = rootView.findViewById(id);
      if (familyTitle == null) {
        break missingId;
      }
      // The field keeps this binding of the include, not the found view.
      TitleTabBarBinding binding_familyTitle = TitleTabBarBinding.bind(familyTitle);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FamilyProtocolLayoutBinding((LinearLayout) rootView, familyProtocolWebview,
          binding_familyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
