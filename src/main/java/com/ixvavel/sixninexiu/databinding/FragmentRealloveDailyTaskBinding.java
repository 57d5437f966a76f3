/*
 * Binds the fragment_reallove_daily_task layout, a ConstraintLayout holding one RecyclerView.
 * inflate creates the tree, and bind fetches rv_reallove_daily_task, then either returns a binding
 * or throws a NullPointerException that names the id.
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

public final class FragmentRealloveDailyTaskBinding implements ViewBinding {
  
/**
 * Layout root returned by getRoot. bind casts the given view to ConstraintLayout, so any other
 * root type fails with ClassCastException.
 */
@NonNull
  
private final ConstraintLayout rootView;
  
@NonNull
  public final RecyclerView rvRealloveDailyTask;

  private FragmentRealloveDailyTaskBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRealloveDailyTask) {
    this.rootView = rootView;
    this.rvRealloveDailyTask = rvRealloveDailyTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealloveDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealloveDailyTaskBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent so the inflater can build LayoutParams, but not attached by the
    // inflater. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reallove_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealloveDailyTaskBinding bind(@NonNull View rootView) {
    // id holds the required view that could not be found, for the error message.
    int id;
    // With only one lookup there is no break: a null result falls off the end of the block
    // straight to the throw, with id still set to rv_reallove_daily_task.
    missingId: {
      id = R.id.rv_reallove_daily_task;
      RecyclerView rvRealloveDailyTask = rootView.findViewById(id);
      if (rvRealloveDailyTask != null) {
        return new FragmentRealloveDailyTaskBinding((ConstraintLayout) rootView,
            rvRealloveDailyTask);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
