/*
 * Binds the views of the family_member_layout screen, which has a search area, a button, a list
 * with sticky headers and two included sub-layouts, to typed fields. inflate builds the layout and
 * passes the root to bind. bind looks up each child by id in a fixed order. Each included view is
 * wrapped in its own binding class as soon as it is found. The first missing id ends the lookups
 * and is named in a NullPointerException; otherwise everything goes to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FamilyMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout familyEditLayout;

  /**
   * Holds the binding that TitleTabBarBinding.bind returns for the included title view, not the
   * raw view.
   */
  @NonNull
  public final TitleTabBarBinding familyHallTitle;

  @NonNull
  public final TextView familyMemberBtn;

  @NonNull
  public final TextView familySearch;

  @NonNull
  public final EditText familySearchInput;

  @NonNull
  public final LinearLayout familySearchLl;

  @NonNull
  public final RelativeLayout familySearchRl;

  /**
   * Likewise holds a NsLivehallLoadingBinding built from the included loading view rather than the
   * view itself.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  /**
   * A StickyListHeadersListView from the stickylistheaders library, found by the lv_content id.
   */
  @NonNull
  public final StickyListHeadersListView lvContent;

  private FamilyMemberLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout familyEditLayout, @NonNull TitleTabBarBinding familyHallTitle,
      @NonNull TextView familyMemberBtn, @NonNull TextView familySearch,
      @NonNull EditText familySearchInput, @NonNull LinearLayout familySearchLl,
      @NonNull RelativeLayout familySearchRl, @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull StickyListHeadersListView lvContent) {
    this.rootView = rootView;
    this.familyEditLayout = familyEditLayout;
    this.familyHallTitle = familyHallTitle;
    this.familyMemberBtn = familyMemberBtn;
    this.familySearch = familySearch;
    this.familySearchInput = familySearchInput;
    this.familySearchLl = familySearchLl;
    this.familySearchRl = familySearchRl;
    this.loadingLayout = loadingLayout;
    this.lvContent = lvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only by the addView below; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.family_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. The first null breaks to the throw with id still naming that
    // view. For example, if family_edit_layout and family_hall_title are found but
    // family_member_btn is not, the message names family_member_btn and nothing after it is
    // checked.
    missingId: {
      id = R.id.family_edit_layout;
      RelativeLayout familyEditLayout = rootView.findViewById(id);
      if (familyEditLayout == null) {
        break missingId;
      }

      id = R.id.family_hall_title;
      View familyHallTitle = rootView.findViewById(id);
      if (familyHallTitle == null) {
        break missingId;
      }
      // The include is bound right after its own null check, before the later lookups. Anything
      // that bind throws leaves this method unchanged, because only a null lookup result leads to
      // the labeled break.
      TitleTabBarBinding binding_familyHallTitle = TitleTabBarBinding.bind(familyHallTitle);

      id = R.id.family_member_btn;
      TextView familyMemberBtn = rootView.findViewById(id);
      if (familyMemberBtn == null) {
        break missingId;
      }

      id = R.id.family_search;
      TextView familySearch = rootView.findViewById(id);
      if (familySearch == null) {
        break missingId;
      }

      id = R.id.family_search_input;
      EditText familySearchInput = rootView.findViewById(id);
      if (familySearchInput == null) {
        break missingId;
      }

      id = R.id.family_search_ll;
      LinearLayout familySearchLl = rootView.findViewById(id);
      if (familySearchLl == null) {
        break missingId;
      }

      id = R.id.family_search_rl;
      RelativeLayout familySearchRl = rootView.findViewById(id);
      if (familySearchRl == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Bound the same way as the title include, right after its null check.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.lv_content;
      StickyListHeadersListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FamilyMemberLayoutBinding((RelativeLayout) rootView, familyEditLayout,
          binding_familyHallTitle, familyMemberBtn, familySearch, familySearchInput, familySearchLl,
          familySearchRl, binding_loadingLayout, lvContent);
    }
    // The full resource name of the missing id is used so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
