/*
 * Binds the show_picture_list_dir layout, a RelativeLayout containing a single ListView, to a
 * typed field. Both inflate methods delegate to bind, which performs the one lookup and throws if
 * the list is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShowPictureListDirBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView idListDir;

  private ShowPictureListDirBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView idListDir) {
    this.rootView = rootView;
    this.idListDir = idListDir;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPictureListDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result. With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPictureListDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives correct LayoutParams. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.show_picture_list_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPictureListDirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required child, a break can only mean id_list_dir was not found.
    missingId: {
      id = R.id.id_list_dir;
      ListView idListDir = rootView.findViewById(id);
      if (idListDir == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ShowPictureListDirBinding((RelativeLayout) rootView, idListDir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
