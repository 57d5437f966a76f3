/*
 * Binds one inflated layout whose root is a LinearLayout and exposes its two buttons and four text
 * views as typed final fields. The inflate overloads create the view tree and delegate to bind.
 * bind looks up each child by id in a fixed order, and the first one it cannot find ends the
 * lookup with an exception naming that id. A binding is built only when all six children exist.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbplayPkMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btRefuse;

  @NonNull
  public final TextView tvMessageDuration;

  @NonNull
  public final TextView tvMessageNickname;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageType;

  private MbplayPkMessageItemBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept,
      @NonNull Button btRefuse, @NonNull TextView tvMessageDuration,
      @NonNull TextView tvMessageNickname, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageType) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btRefuse = btRefuse;
    this.tvMessageDuration = tvMessageDuration;
    this.tvMessageNickname = tvMessageNickname;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageType = tvMessageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbplayPkMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbplayPkMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it without attaching. When
    // attachToParent is true, the next step needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.mbplay_pk_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbplayPkMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break from this labelled block jumps past the return to the throw below. At that point
    // id holds whichever lookup found nothing.
    missingId: {
      // Checking starts with bt_accept, so if several ids are missing, the exception names the
      // earliest one in this order.
      id = R.id.bt_accept;
      Button btAccept = rootView.findViewById(id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_refuse;
      Button btRefuse = rootView.findViewById(id);
      if (btRefuse == null) {
        break missingId;
      }

      id = R.id.tv_message_duration;
      TextView tvMessageDuration = rootView.findViewById(id);
      if (tvMessageDuration == null) {
        break missingId;
      }

      id = R.id.tv_message_nickname;
      TextView tvMessageNickname = rootView.findViewById(id);
      if (tvMessageNickname == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_type;
      TextView tvMessageType = rootView.findViewById(id);
      if (tvMessageType == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a LinearLayout
      // passes every check and then fails here with a ClassCastException.
      return new MbplayPkMessageItemBinding((LinearLayout) rootView, btAccept, btRefuse,
          tvMessageDuration, tvMessageNickname, tvMessageTime, tvMessageType);
    }
    // For example, if both buttons and tv_message_duration are found but tv_message_nickname is
    // not, the message names tv_message_nickname's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
