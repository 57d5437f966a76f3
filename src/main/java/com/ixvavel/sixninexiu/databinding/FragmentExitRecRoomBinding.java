/*
 * Binds the fragment_exit_rec_room layout, a ConstraintLayout root holding two ImageViews, a
 * RecyclerView and a LinearLayout, to final fields. inflate builds and optionally attaches the
 * tree before delegating to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first absent one, so a returned binding always has all four
 * views set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentExitRecRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final RecyclerView recRoomList;

  @NonNull
  public final LinearLayout updateLayout;

  private FragmentExitRecRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView loadingIv,
      @NonNull RecyclerView recRoomList, @NonNull LinearLayout updateLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.loadingIv = loadingIv;
    this.recRoomList = recRoomList;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitRecRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitRecRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under this method's control. When parent
    // is non-null, it still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_exit_rec_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitRecRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The order is close_iv, loading_iv, rec_room_list, update_layout. If loading_iv is missing,
    // id is R.id.loading_iv when the break fires, and the last two ids are never looked up.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(R.id.loading_iv);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.rec_room_list;
      RecyclerView recRoomList = rootView.findViewById(R.id.rec_room_list);
      if (recRoomList == null) {
        break missingId;
      }

      id = R.id.update_layout;
      LinearLayout updateLayout = rootView.findViewById(R.id.update_layout);
      if (updateLayout == null) {
        break missingId;
      }

      // All four views are non-null here. The cast to ConstraintLayout throws ClassCastException
      // if the layout root is of another type.
      return new FragmentExitRecRoomBinding((ConstraintLayout) rootView, closeIv, loadingIv,
          recRoomList, updateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
