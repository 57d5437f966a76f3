/*
 * Binds the party_dynamic_notice_item layout: a ConstraintLayout root with two ImageViews, four
 * TextViews and one plain View. The inflate overloads create the layout and hand its root to bind.
 * bind finds the seven children by id in a fixed order and passes them to the private constructor.
 * If any child is absent, bind throws instead of returning a partial binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PartyDynamicNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDynamicPartyIcon;

  @NonNull
  public final ImageView ivPartyUserAvatar;

  @NonNull
  public final TextView tvDynamicPartySendTime;

  @NonNull
  public final TextView tvPartyDynamicContent;

  @NonNull
  public final TextView tvPartyDynamicContent2;

  @NonNull
  public final TextView tvPartyUserName;

  /**
   * Typed only as View, so bind accepts a view of any class under the id view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after checking each child for null, so the public fields are never null.
   */
  private PartyDynamicNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDynamicPartyIcon, @NonNull ImageView ivPartyUserAvatar,
      @NonNull TextView tvDynamicPartySendTime, @NonNull TextView tvPartyDynamicContent,
      @NonNull TextView tvPartyDynamicContent2, @NonNull TextView tvPartyUserName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDynamicPartyIcon = ivDynamicPartyIcon;
    this.ivPartyUserAvatar = ivPartyUserAvatar;
    this.tvDynamicPartySendTime = tvDynamicPartySendTime;
    this.tvPartyDynamicContent = tvPartyDynamicContent;
    this.tvPartyDynamicContent2 = tvPartyDynamicContent2;
    this.tvPartyUserName = tvPartyUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDynamicNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDynamicNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the layout params without the view being attached, and the manual addView
    // keeps the returned view as the layout root rather than parent. A true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.party_dynamic_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDynamicNoticeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      // Lookups run in field order. For example, if tv_party_dynamic_content2 is the only view
      // missing, the first four lookups succeed, id is left at R.id.tv_party_dynamic_content2, and
      // the last two ids are never looked up.
      id = R.id.iv_dynamic_party_icon;
      ImageView ivDynamicPartyIcon = rootView.findViewById(id);
      if (ivDynamicPartyIcon == null) {
        break missingId;
      }

      id = R.id.iv_party_user_avatar;
      ImageView ivPartyUserAvatar = rootView.findViewById(id);
      if (ivPartyUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_party_sendTime;
      TextView tvDynamicPartySendTime = rootView.findViewById(id);
      if (tvDynamicPartySendTime == null) {
        break missingId;
      }

      id = R.id.tv_party_dynamic_content;
      TextView tvPartyDynamicContent = rootView.findViewById(id);
      if (tvPartyDynamicContent == null) {
        break missingId;
      }

      id = R.id.tv_party_dynamic_content2;
      TextView tvPartyDynamicContent2 = rootView.findViewById(id);
      if (tvPartyDynamicContent2 == null) {
        break missingId;
      }

      id = R.id.tv_party_user_name;
      TextView tvPartyUserName = rootView.findViewById(id);
      if (tvPartyUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new PartyDynamicNoticeItemBinding((ConstraintLayout) rootView, ivDynamicPartyIcon,
          ivPartyUserAvatar, tvDynamicPartySendTime, tvPartyDynamicContent, tvPartyDynamicContent2,
          tvPartyUserName, viewLine);
    }
    // The message carries the full resource name taken from the resources, so it names the absent
    // view even though id is a plain int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
