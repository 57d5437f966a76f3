/*
 * Binds the show_picture_list_dir_item layout, a RelativeLayout root with a count TextView, an
 * ImageView and a name TextView, to typed fields. inflate creates the tree and hands it to bind,
 * which searches once for each child in that order. The first child not found stops binding with a
 * NullPointerException carrying its resource name.
 */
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

public final class ShowPictureListDirItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idDirItemCount;

  @NonNull
  public final ImageView idDirItemImage;

  @NonNull
  public final TextView idDirItemName;

  private ShowPictureListDirItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idDirItemCount, @NonNull ImageView idDirItemImage,
      @NonNull TextView idDirItemName) {
    this.rootView = rootView;
    this.idDirItemCount = idDirItemCount;
    this.idDirItemImage = idDirItemImage;
    this.idDirItemName = idDirItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPictureListDirItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned unattached, and its root layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPictureListDirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams, and the add below runs only when requested and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.show_picture_list_dir_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPictureListDirItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search. If both the image and the name are missing, only the
    // image is reported, because its lookup comes first.
    missingId: {
      id = R.id.id_dir_item_count;
      TextView idDirItemCount = rootView.findViewById(id);
      if (idDirItemCount == null) {
        break missingId;
      }

      id = R.id.id_dir_item_image;
      ImageView idDirItemImage = rootView.findViewById(id);
      if (idDirItemImage == null) {
        break missingId;
      }

      id = R.id.id_dir_item_name;
      TextView idDirItemName = rootView.findViewById(id);
      if (idDirItemName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ShowPictureListDirItemBinding((RelativeLayout) rootView, idDirItemCount,
          idDirItemImage, idDirItemName);
    }
    // For example, a missing name view yields a message ending in ":id/id_dir_item_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
