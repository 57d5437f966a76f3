/*
 * Exposes six children of the dialog_banned_list layout, among them a RecyclerView and a
 * constraint Group, as typed fields. Callers use inflate to build the layout, which then defers to
 * bind, or call bind on an existing tree. bind looks up each id in order and throws on the first
 * that is not found, so every field of a returned binding is non-null. The root must be a
 * ConstraintLayout because bind casts it.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogBannedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is found by id like any view, and bind requires it to be present just as it
   * does the visible views.
   */
  @NonNull
  public final Group gpNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView recyclerBannedList;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBanned;

  private DialogBannedListBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpNoData,
      @NonNull ImageView ivNoData, @NonNull RecyclerView recyclerBannedList,
      @NonNull TextView tvNoData, @NonNull TextView tvTitle, @NonNull View viewBanned) {
    this.rootView = rootView;
    this.gpNoData = gpNoData;
    this.ivNoData = ivNoData;
    this.recyclerBannedList = recyclerBannedList;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.viewBanned = viewBanned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_banned_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannedListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gp_no_data;
      Group gpNoData = rootView.findViewById(id);
      if (gpNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.recycler_banned_list;
      // Declared as RecyclerView, so the element with this id must be one. A mismatch fails the
      // assignment with a ClassCastException rather than yielding null.
      RecyclerView recyclerBannedList = rootView.findViewById(id);
      if (recyclerBannedList == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_banned;
      View viewBanned = rootView.findViewById(id);
      if (viewBanned == null) {
        break missingId;
      }

      return new DialogBannedListBinding((ConstraintLayout) rootView, gpNoData, ivNoData,
          recyclerBannedList, tvNoData, tvTitle, viewBanned);
    }
    // If recycler_banned_list were absent, for example, id would hold that id after the break, and
    // the message would carry its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
