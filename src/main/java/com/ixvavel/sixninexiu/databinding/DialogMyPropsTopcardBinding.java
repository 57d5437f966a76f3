/*
 * Wraps the views of the dialog_my_props_topcard layout in typed fields, so callers can reach the
 * room-id input, back icon, title and the day, time and use views without doing their own lookups.
 * inflate builds the layout and hands it to bind, or bind can be called on a tree that is already
 * inflated. bind either finds every view or throws, so a constructed binding never holds a missing
 * view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogMyPropsTopcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPropsRoomid;

  @NonNull
  public final ImageView ivPropsBack;

  @NonNull
  public final RoundTextView tvPropsDay;

  @NonNull
  public final RoundTextView tvPropsTime;

  @NonNull
  public final TextView tvPropsTitle;

  @NonNull
  public final RoundTextView tvPropsUse;

  @NonNull
  public final TextView txtPropsDay;

  @NonNull
  public final TextView txtPropsRoom;

  @NonNull
  public final TextView txtPropsTime;

  private DialogMyPropsTopcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPropsRoomid, @NonNull ImageView ivPropsBack,
      @NonNull RoundTextView tvPropsDay, @NonNull RoundTextView tvPropsTime,
      @NonNull TextView tvPropsTitle, @NonNull RoundTextView tvPropsUse,
      @NonNull TextView txtPropsDay, @NonNull TextView txtPropsRoom,
      @NonNull TextView txtPropsTime) {
    this.rootView = rootView;
    this.etPropsRoomid = etPropsRoomid;
    this.ivPropsBack = ivPropsBack;
    this.tvPropsDay = tvPropsDay;
    this.tvPropsTime = tvPropsTime;
    this.tvPropsTitle = tvPropsTitle;
    this.tvPropsUse = tvPropsUse;
    this.txtPropsDay = txtPropsDay;
    this.txtPropsRoom = txtPropsRoom;
    this.txtPropsTime = txtPropsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPropsTopcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false even when attaching, so the parent only supplies layout params and
   * addView attaches the view afterwards. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogMyPropsTopcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_props_topcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPropsTopcardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    // The lookups run in field order and leave this labeled block at the first miss. For example,
    // if tv_props_day is absent, id still holds R.id.tv_props_day and tv_props_time is never
    // searched.
    missingId: {
      id = R.id.et_props_roomid;
      EditText etPropsRoomid = rootView.findViewById(id);
      if (etPropsRoomid == null) {
        break missingId;
      }

      id = R.id.iv_props_back;
      ImageView ivPropsBack = rootView.findViewById(id);
      if (ivPropsBack == null) {
        break missingId;
      }

      id = R.id.tv_props_day;
      RoundTextView tvPropsDay = rootView.findViewById(id);
      if (tvPropsDay == null) {
        break missingId;
      }

      id = R.id.tv_props_time;
      RoundTextView tvPropsTime = rootView.findViewById(id);
      if (tvPropsTime == null) {
        break missingId;
      }

      id = R.id.tv_props_title;
      TextView tvPropsTitle = rootView.findViewById(id);
      if (tvPropsTitle == null) {
        break missingId;
      }

      id = R.id.tv_props_use;
      RoundTextView tvPropsUse = rootView.findViewById(id);
      if (tvPropsUse == null) {
        break missingId;
      }

      id = R.id.txt_props_day;
      TextView txtPropsDay = rootView.findViewById(id);
      if (txtPropsDay == null) {
        break missingId;
      }

      id = R.id.txt_props_room;
      TextView txtPropsRoom = rootView.findViewById(id);
      if (txtPropsRoom == null) {
        break missingId;
      }

      id = R.id.txt_props_time;
      TextView txtPropsTime = rootView.findViewById(id);
      if (txtPropsTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type fails with
      // ClassCastException even when every child exists.
      return new DialogMyPropsTopcardBinding((ConstraintLayout) rootView, etPropsRoomid,
          ivPropsBack, tvPropsDay, tvPropsTime, tvPropsTitle, tvPropsUse, txtPropsDay, txtPropsRoom,
          txtPropsTime);
    }
    // Turns the numeric id into its resource name for the message. getResourceName can itself
    // throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
