package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Use this class to access [MbliveSoundsRoomListHeader] elements by ID instead of
 * using [findViewById] to resolve the correct type and null-checking it at every call site.
 * <br />
 * If a view is present in some layout resources but not in others, it will still be present
 * on this object.
 */
public final class MbliveSoundsRoomListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView soundsRoomContent;

  @NonNull
  public final ImageView soundsRoomLogo;

  private MbliveSoundsRoomListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView soundsRoomContent, @NonNull ImageView soundsRoomLogo) {
    this.rootView = rootView;
    this.soundsRoomContent = soundsRoomContent;
    this.soundsRoomLogo = soundsRoomLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveSoundsRoomListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is attached only by addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static MbliveSoundsRoomListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mblive_sounds_room_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks sounds_room_content before sounds_room_logo; the first missing one is named in the
   * exception.
   */
  @NonNull
  public static MbliveSoundsRoomListHeaderBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its id for the exception below.
    int id;
    missingId: {
      id = R.id.sounds_room_content;
      TextView soundsRoomContent = rootView.findViewById(id);
      if (soundsRoomContent == null) {
        break missingId;
      }

      id = R.id.sounds_room_logo;
      ImageView soundsRoomLogo = rootView.findViewById(id);
      if (soundsRoomLogo == null) {
        break missingId;
      }

      // A RelativeLayout root is required; otherwise this cast throws ClassCastException.
      return new MbliveSoundsRoomListHeaderBinding((RelativeLayout) rootView, soundsRoomContent,
          soundsRoomLogo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
