/*
 * Binds the views of the feedback_layout screen to typed fields: an included title bar, two text
 * inputs, four LinearLayout and CheckBox fields numbered 1 to 4, a RelativeLayout and three
 * TextViews. inflate builds the layout and passes its root to bind. bind looks up fifteen ids in a
 * fixed order, wraps the title include in TitleTabBarBinding, and passes everything to the private
 * constructor. The first missing id stops the lookups and is named in a NullPointerException, so a
 * constructed binding never has an unset field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title view, not the raw view, so the title's own fields are
   * reached through it.
   */
  @NonNull
  public final TitleTabBarBinding aboutTitleLayout;

  @NonNull
  public final EditText etContactway;

  @NonNull
  public final EditText etProblemContent;

  /**
   * llSelector1 to llSelector4 match the ids ll_selector_1 to ll_selector_4; the numbering of the
   * fields follows the numbering of the ids.
   */
  @NonNull
  public final LinearLayout llSelector1;

  @NonNull
  public final LinearLayout llSelector2;

  @NonNull
  public final LinearLayout llSelector3;

  @NonNull
  public final LinearLayout llSelector4;

  /**
   * problemSelect1 to problemSelect4 match problem_select_1 to problem_select_4 in the same way.
   */
  @NonNull
  public final CheckBox problemSelect1;

  @NonNull
  public final CheckBox problemSelect2;

  @NonNull
  public final CheckBox problemSelect3;

  @NonNull
  public final CheckBox problemSelect4;

  /**
   * Found by the id rl_jianceNet, which keeps its mixed case in the resource name.
   */
  @NonNull
  public final RelativeLayout rlJianceNet;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvProblemInfo;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so a binding exists only after bind has found all fifteen views.
   */
  private FeedbackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTabBarBinding aboutTitleLayout, @NonNull EditText etContactway,
      @NonNull EditText etProblemContent, @NonNull LinearLayout llSelector1,
      @NonNull LinearLayout llSelector2, @NonNull LinearLayout llSelector3,
      @NonNull LinearLayout llSelector4, @NonNull CheckBox problemSelect1,
      @NonNull CheckBox problemSelect2, @NonNull CheckBox problemSelect3,
      @NonNull CheckBox problemSelect4, @NonNull RelativeLayout rlJianceNet,
      @NonNull TextView tvCopy, @NonNull TextView tvProblemInfo, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.aboutTitleLayout = aboutTitleLayout;
    this.etContactway = etContactway;
    this.etProblemContent = etProblemContent;
    this.llSelector1 = llSelector1;
    this.llSelector2 = llSelector2;
    this.llSelector3 = llSelector3;
    this.llSelector4 = llSelector4;
    this.problemSelect1 = problemSelect1;
    this.problemSelect2 = problemSelect2;
    this.problemSelect3 = problemSelect3;
    this.problemSelect4 = problemSelect4;
    this.rlJianceNet = rlJianceNet;
    this.tvCopy = tvCopy;
    this.tvProblemInfo = tvProblemInfo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent without being attached; the addView below
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break reports the view that failed. For example,
    // if the views up to ll_selector_2 are found but ll_selector_3 is not, the message names
    // ll_selector_3 and the eight lookups after it are skipped.
    missingId: {
      id = R.id.about_title_layout;
      View aboutTitleLayout = rootView.findViewById(id);
      if (aboutTitleLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it passes its null check; only a null lookup result
      // reaches the labeled break, so anything this call throws leaves bind as it is.
      TitleTabBarBinding binding_aboutTitleLayout = TitleTabBarBinding.bind(aboutTitleLayout);

      id = R.id.et_contactway;
      EditText etContactway = rootView.findViewById(id);
      if (etContactway == null) {
        break missingId;
      }

      id = R.id.et_problem_content;
      EditText etProblemContent = rootView.findViewById(id);
      if (etProblemContent == null) {
        break missingId;
      }

      id = R.id.ll_selector_1;
      LinearLayout llSelector1 = rootView.findViewById(id);
      if (llSelector1 == null) {
        break missingId;
      }

      id = R.id.ll_selector_2;
      LinearLayout llSelector2 = rootView.findViewById(id);
      if (llSelector2 == null) {
        break missingId;
      }

      id = R.id.ll_selector_3;
      LinearLayout llSelector3 = rootView.findViewById(id);
      if (llSelector3 == null) {
        break missingId;
      }

      id = R.id.ll_selector_4;
      LinearLayout llSelector4 = rootView.findViewById(id);
      if (llSelector4 == null) {
        break missingId;
      }

      // The checkboxes are looked up after all four selector layouts, so a missing checkbox is
      // reported only when every selector was found.
      id = R.id.problem_select_1;
      CheckBox problemSelect1 = rootView.findViewById(id);
      if (problemSelect1 == null) {
        break missingId;
      }

      id = R.id.problem_select_2;
      CheckBox problemSelect2 = rootView.findViewById(id);
      if (problemSelect2 == null) {
        break missingId;
      }

      id = R.id.problem_select_3;
      CheckBox problemSelect3 = rootView.findViewById(id);
      if (problemSelect3 == null) {
        break missingId;
      }

      id = R.id.problem_select_4;
      CheckBox problemSelect4 = rootView.findViewById(id);
      if (problemSelect4 == null) {
        break missingId;
      }

      id = R.id.rl_jianceNet;
      RelativeLayout rlJianceNet = rootView.findViewById(id);
      if (rlJianceNet == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_problem_info;
      TextView tvProblemInfo = rootView.findViewById(id);
      if (tvProblemInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FeedbackLayoutBinding((LinearLayout) rootView, binding_aboutTitleLayout,
          etContactway, etProblemContent, llSelector1, llSelector2, llSelector3, llSelector4,
          problemSelect1, problemSelect2, problemSelect3, problemSelect4, rlJianceNet, tvCopy,
          tvProblemInfo, tvSubmit);
    }
    // Reached only through a break. id then holds the first missing view, and getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
