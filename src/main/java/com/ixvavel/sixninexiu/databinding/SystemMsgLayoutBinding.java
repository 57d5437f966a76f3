/*
 * Binds the system message screen layout: a LinearLayout root with a list, a title bar button and
 * text, an empty-state view and an included loading layout. The inflate overloads inflate the
 * layout, attach it if asked, and hand the root to bind. bind looks up the six children in a fixed
 * order and wraps the loading view in its own binding. It throws with the resource name of the
 * first missing id, so a returned binding has every field set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class SystemMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final ListView msglist;

  @NonNull
  public final RippleImageButton notiLeft;

  @NonNull
  public final TextView notiTitleRight;

  @NonNull
  public final LinearLayout nsEmptyview;

  private SystemMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull NsLivehallLoadingBinding loadingLayout, @NonNull ListView msglist,
      @NonNull RippleImageButton notiLeft, @NonNull TextView notiTitleRight,
      @NonNull LinearLayout nsEmptyview) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.loadingLayout = loadingLayout;
    this.msglist = msglist;
    this.notiLeft = notiLeft;
    this.notiTitleRight = notiTitleRight;
    this.nsEmptyview = nsEmptyview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.system_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Because the first failure ends the block, a layout lacking both msglist and noti_left
    // reports msglist, which is looked up earlier.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The included layout's root view is wrapped by the nested binding's own bind, and the
      // loadingLayout field keeps that result, not the raw view.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.msglist;
      ListView msglist = rootView.findViewById(id);
      if (msglist == null) {
        break missingId;
      }

      id = R.id.noti_left;
      RippleImageButton notiLeft = rootView.findViewById(id);
      if (notiLeft == null) {
        break missingId;
      }

      id = R.id.noti_title_right;
      TextView notiTitleRight = rootView.findViewById(id);
      if (notiTitleRight == null) {
        break missingId;
      }

      id = R.id.ns_emptyview;
      LinearLayout nsEmptyview = rootView.findViewById(id);
      if (nsEmptyview == null) {
        break missingId;
      }

      return new SystemMsgLayoutBinding((LinearLayout) rootView, emptyText, binding_loadingLayout,
          msglist, notiLeft, notiTitleRight, nsEmptyview);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
