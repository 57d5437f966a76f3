/*
 * Binds item_ai_assistant_chat_list_layout, a ConstraintLayout row with a LinearLayout content
 * container, a head image and a time text, to typed fields. The root is exposed both through
 * getRoot and as rootLayout. The inflate overloads pass the inflated tree to bind, which fails
 * with a NullPointerException naming the first required child it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemAiAssistantChatListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView headImgIv;

  /**
   * The same object as rootView, because bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeTv;

  private ItemAiAssistantChatListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView headImgIv,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.headImgIv = headImgIv;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantChatListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent's layout params are kept. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_ai_assistant_chat_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantChatListLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in order: contentContainer, headImgIv, then timeTv. A break keeps the failing ID
    // in id, so only the first missing view is named.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of the wrong type throws ClassCastException
      // only after contentContainer and headImgIv have been found, and before timeTv is searched
      // for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as separate arguments but refer to the same
      // ConstraintLayout.
      return new ItemAiAssistantChatListLayoutBinding((ConstraintLayout) rootView, contentContainer,
          headImgIv, rootLayout, timeTv);
    }
    // Reached only by a break, with id holding the failing ID, which is reported as its
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
