/*
 * Binds video_item_danmu, a RelativeLayout root with one TextView, to a final field. inflate
 * builds the tree and hands it to bind, which finds the single child by id or throws naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class VideoItemDanmuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSendContent;

  private VideoItemDanmuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSendContent) {
    this.rootView = rootView;
    this.tvSendContent = tvSendContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. Adding comes afterwards, so the returned view
    // is this layout's root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.video_item_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemDanmuBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // With a single lookup, any missing-view error names tv_send_content. The root cast runs only
    // after that view is found.
    missingId: {
      id = R.id.tv_send_content;
      TextView tvSendContent = rootView.findViewById(id);
      if (tvSendContent == null) {
        break missingId;
      }

      return new VideoItemDanmuBinding((RelativeLayout) rootView, tvSendContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
