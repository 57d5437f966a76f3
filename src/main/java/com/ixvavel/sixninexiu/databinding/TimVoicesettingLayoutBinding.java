/*
 * Binds a settings screen layout with a ConstraintLayout root holding an included title bar and a
 * RecyclerView. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the title first and then the recycler, wrapping the title in a TitleTabBarBinding. If either id
 * is missing, bind throws a NullPointerException naming that id, so callers never receive a
 * binding with null fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class TimVoicesettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleTabBarBinding timPrivatesettingTitle;

  @NonNull
  public final RecyclerView timVoicesetRecycle;

  private TimVoicesettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleTabBarBinding timPrivatesettingTitle,
      @NonNull RecyclerView timVoicesetRecycle) {
    this.rootView = rootView;
    this.timPrivatesettingTitle = timPrivatesettingTitle;
    this.timVoicesetRecycle = timVoicesetRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimVoicesettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimVoicesettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.tim_voicesetting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimVoicesettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The title is looked up by tim_privatesetting_title, the same id
      // TimPrivatesettingLayoutBinding binds, so both screens share one title-bar id.
      id = R.id.tim_privatesetting_title;
      View timPrivatesettingTitle = rootView.findViewById(id);
      if (timPrivatesettingTitle == null) {
        break missingId;
      }
      // Binding the nested title only after its null check keeps a null view out of
      // TitleTabBarBinding.bind.
      TitleTabBarBinding binding_timPrivatesettingTitle = TitleTabBarBinding.bind(timPrivatesettingTitle);

      id = R.id.tim_voiceset_recycle;
      RecyclerView timVoicesetRecycle = rootView.findViewById(id);
      if (timVoicesetRecycle == null) {
        break missingId;
      }

      return new TimVoicesettingLayoutBinding((ConstraintLayout) rootView,
          binding_timPrivatesettingTitle, timVoicesetRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
