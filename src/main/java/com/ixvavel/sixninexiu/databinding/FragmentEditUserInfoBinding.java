/*
 * Binds the fragment_edit_user_info layout, whose root must be a LinearLayout, to 29 final view
 * fields. These include two EditText fields, nine FrameLayout rows, TextView labels, two
 * ImageViews, a RecyclerView and two custom view types. inflate builds the tree and defers to
 * bind. bind resolves each id in the order of the field list and gives up at the first absent one,
 * throwing a NullPointerException that names it. Because only bind reaches the private
 * constructor, a caller that holds an instance can rely on every field being present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flFamily;

  @NonNull
  public final FrameLayout flGender;

  @NonNull
  public final FrameLayout flGrade;

  @NonNull
  public final FrameLayout flId;

  @NonNull
  public final FrameLayout flIndustry;

  @NonNull
  public final FrameLayout flLabel;

  @NonNull
  public final FrameLayout flLable;

  @NonNull
  public final FrameLayout flLiNum;

  @NonNull
  public final FrameLayout flPosition;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivNicknameDelete;

  @NonNull
  public final LabelsView lvLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final RoundTextView tvHead;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvLiNum;

  @NonNull
  public final TextView tvNicknameNum;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSignNum;

  /**
   * Private, so an instance exists only after all 29 lookups in bind have passed their null
   * checks.
   */
  private FragmentEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNickname, @NonNull EditText etSign, @NonNull FrameLayout flBirthday,
      @NonNull FrameLayout flFamily, @NonNull FrameLayout flGender, @NonNull FrameLayout flGrade,
      @NonNull FrameLayout flId, @NonNull FrameLayout flIndustry, @NonNull FrameLayout flLabel,
      @NonNull FrameLayout flLable, @NonNull FrameLayout flLiNum, @NonNull FrameLayout flPosition,
      @NonNull ImageView ivGrade, @NonNull ImageView ivNicknameDelete, @NonNull LabelsView lvLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBack, @NonNull TextView tvBirthday,
      @NonNull TextView tvFamily, @NonNull TextView tvGender, @NonNull RoundTextView tvHead,
      @NonNull TextView tvId, @NonNull TextView tvIndustry, @NonNull TextView tvLable,
      @NonNull TextView tvLiNum, @NonNull TextView tvNicknameNum, @NonNull TextView tvPosition,
      @NonNull TextView tvSave, @NonNull TextView tvSignNum) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.etSign = etSign;
    this.flBirthday = flBirthday;
    this.flFamily = flFamily;
    this.flGender = flGender;
    this.flGrade = flGrade;
    this.flId = flId;
    this.flIndustry = flIndustry;
    this.flLabel = flLabel;
    this.flLable = flLable;
    this.flLiNum = flLiNum;
    this.flPosition = flPosition;
    this.ivGrade = ivGrade;
    this.ivNicknameDelete = ivNicknameDelete;
    this.lvLabel = lvLabel;
    this.recyclerView = recyclerView;
    this.tvBack = tvBack;
    this.tvBirthday = tvBirthday;
    this.tvFamily = tvFamily;
    this.tvGender = tvGender;
    this.tvHead = tvHead;
    this.tvId = tvId;
    this.tvIndustry = tvIndustry;
    this.tvLable = tvLable;
    this.tvLiNum = tvLiNum;
    this.tvNicknameNum = tvNicknameNum;
    this.tvPosition = tvPosition;
    this.tvSave = tvSave;
    this.tvSignNum = tvSignNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received. The narrowed return type spares callers a
    // cast when they use it as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout size attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is supplied but attachToParent is false, parent only shapes the layout params,
    // and the returned root stays detached.
    View root = inflater.inflate(R.layout.fragment_edit_user_info, parent, false);
    // The root is added to parent only here, after inflation and before binding. A bind failure
    // therefore still leaves the view attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run top to bottom. For example, if tv_save is absent, the 27 lookups before it
    // succeed, the break leaves id as R.id.tv_save, and tv_sign_num is never checked.
    missingId: {
      id = R.id.et_nickname;
      // findViewById returns the type of the variable it is assigned to. A view that has this id
      // but is not an EditText throws ClassCastException instead of reaching the null check.
      EditText etNickname = rootView.findViewById(R.id.et_nickname);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = rootView.findViewById(R.id.et_sign);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.fl_birthday;
      FrameLayout flBirthday = rootView.findViewById(R.id.fl_birthday);
      if (flBirthday == null) {
        break missingId;
      }

      id = R.id.fl_family;
      FrameLayout flFamily = rootView.findViewById(R.id.fl_family);
      if (flFamily == null) {
        break missingId;
      }

      id = R.id.fl_gender;
      FrameLayout flGender = rootView.findViewById(R.id.fl_gender);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.fl_grade;
      FrameLayout flGrade = rootView.findViewById(R.id.fl_grade);
      if (flGrade == null) {
        break missingId;
      }

      id = R.id.fl_id;
      FrameLayout flId = rootView.findViewById(R.id.fl_id);
      if (flId == null) {
        break missingId;
      }

      id = R.id.fl_industry;
      FrameLayout flIndustry = rootView.findViewById(R.id.fl_industry);
      if (flIndustry == null) {
        break missingId;
      }

      // fl_label here and fl_lable just below are separate ids with separate fields. Both must be
      // present, so removing either one from the layout breaks bind.
      id = R.id.fl_label;
      FrameLayout flLabel = rootView.findViewById(R.id.fl_label);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.fl_lable;
      FrameLayout flLable = rootView.findViewById(R.id.fl_lable);
      if (flLable == null) {
        break missingId;
      }

      id = R.id.fl_li_num;
      FrameLayout flLiNum = rootView.findViewById(R.id.fl_li_num);
      if (flLiNum == null) {
        break missingId;
      }

      id = R.id.fl_position;
      FrameLayout flPosition = rootView.findViewById(R.id.fl_position);
      if (flPosition == null) {
        break missingId;
      }

      id = R.id.iv_grade;
      ImageView ivGrade = rootView.findViewById(R.id.iv_grade);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.iv_nickname_delete;
      ImageView ivNicknameDelete = rootView.findViewById(R.id.iv_nickname_delete);
      if (ivNicknameDelete == null) {
        break missingId;
      }

      id = R.id.lv_label;
      // lvLabel must be a LabelsView from the app's view package. A plain view with this id would
      // fail the cast, not the null check.
      LabelsView lvLabel = rootView.findViewById(R.id.lv_label);
      if (lvLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(R.id.tv_birthday);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_family;
      TextView tvFamily = rootView.findViewById(R.id.tv_family);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(R.id.tv_gender);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_head;
      // tvHead is declared as RoundTextView rather than TextView, so the layout must use that
      // class for this id.
      RoundTextView tvHead = rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(R.id.tv_id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = rootView.findViewById(R.id.tv_industry);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = rootView.findViewById(R.id.tv_lable);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_li_num;
      TextView tvLiNum = rootView.findViewById(R.id.tv_li_num);
      if (tvLiNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname_num;
      TextView tvNicknameNum = rootView.findViewById(R.id.tv_nickname_num);
      if (tvNicknameNum == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(R.id.tv_position);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sign_num;
      TextView tvSignNum = rootView.findViewById(R.id.tv_sign_num);
      if (tvSignNum == null) {
        break missingId;
      }

      // The constructor takes its arguments in field order. The root is cast to LinearLayout, so
      // changing the layout's root element type makes this line throw ClassCastException.
      return new FragmentEditUserInfoBinding((LinearLayout) rootView, etNickname, etSign,
          flBirthday, flFamily, flGender, flGrade, flId, flIndustry, flLabel, flLable, flLiNum,
          flPosition, ivGrade, ivNicknameDelete, lvLabel, recyclerView, tvBack, tvBirthday,
          tvFamily, tvGender, tvHead, tvId, tvIndustry, tvLable, tvLiNum, tvNicknameNum, tvPosition,
          tvSave, tvSignNum);
    }
    // id holds the last value assigned before the break, so the message always names the lookup
    // that failed, not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
