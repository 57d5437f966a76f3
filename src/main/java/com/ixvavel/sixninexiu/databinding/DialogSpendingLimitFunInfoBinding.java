/*
 * Binds a rounded info dialog holding a back image, a divider, a title text and a WebView. inflate
 * builds the tree and passes it to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogSpendingLimitFunInfoBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as a plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private DialogSpendingLimitFunInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView back, @NonNull View line, @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.line = line;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpendingLimitFunInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpendingLimitFunInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_spending_limit_fun_info, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpendingLimitFunInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is applied here, so only absence can fail this lookup, never a type mismatch.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The title and webView ids are read from other packages' R classes. The lookup compares
      // only the int value these constants hold.
      id = com.therouter.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.zalvotia.oaid.R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, or this line throws ClassCastException after all
      // four children were found.
      return new DialogSpendingLimitFunInfoBinding((RoundConstraintLayout) rootView, back, line,
          title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
