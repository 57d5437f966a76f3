/*
 * Lets the signed-in user edit their profile: a photo grid, nickname, birthday, gender, location,
 * industry, signature and labels, plus copyable id fields and a link to a level page. The static
 * start method checks a binding flag on the current user before opening the screen with a
 * PersonalInfoBean argument. initView finds the views, initData fills them from that bean, and
 * initEvents wires clicks, picker callbacks and photo dragging. Pickers write their choices
 * straight into the text views and a few fields, and isChange later compares those against the
 * bean to decide what to upload. Saving, and every photo add, replace or delete, goes through
 * sendClicked, which hands the changed values and the photo adapter to ProfileUploader.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.EditUploadImageAdapter;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonalLabelDialog;
import com.ixvavel.sixninexiu.view.recyclerviewdrag.OnRecyclerItemClickListener;
import com.ixvavel.sixninexiu.view.recyclerviewdrag.RecyItemTouchHelperCallback;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import app.ui.callbacks.EditUserInfoIntegerCallback;
import app.gift.callback.TextWatcherAdapter;
import app.live.callback.PermissionHelper;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.ProfileUploader;
import app.util.TimeUtils2;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import lib.photopicker.core.PictureSelector;

public class EditUserInfoFragment extends BaseManagerFragment implements View.OnClickListener {

    /**
     * Bundle key for an int that initData reads into from_type.
     */
    public static final String FROM_TYPE = "FROM_TYPE";

    public static final int LOOK_ME_TYPE = 1;

    private final String TAG = EditUserInfoFragment.class.getSimpleName();

    /**
     * One request code is shared by the camera, album and system picker launches, and
     * onActivityResult matches it after masking.
     */
    private static final int REQUEST_CODE_PHOTO = 1013;

    private TextView mTvBack;

    private TextView mTvSave;

    private RecyclerView mRecyclerView;

    private RoundTextView mTvHead;

    private EditText mEtNickname;

    private TextView mTvNicknameNum;

    private ImageView mIvNicknameDelete;

    private FrameLayout mFlBirthday;

    private TextView mTvBirthday;

    private FrameLayout mFlGender;

    private TextView mTvGender;

    private FrameLayout mFlPosition;

    private TextView mTvPosition;

    private FrameLayout mFlIndustry;

    private TextView mTvIndustry;

    private EditText mEtSign;

    private TextView mTvSignNum;

    private FrameLayout mFlLable;

    private TextView mTvLable;

    private LabelsView mLvLabel;

    private FrameLayout mFlId;

    private TextView mTvId;

    private FrameLayout mFlLiNum;

    private TextView mTvLiNum;

    private FrameLayout mFlFamily;

    private TextView mTvFamily;

    private FrameLayout mFlGrade;

    private FrameLayout mFlLabel;

    private ImageView mIvGrade;

    private ItemTouchHelper mItemTouchHelper;

    private EditUploadImageAdapter mAdapter;

    private RecyItemTouchHelperCallback mItemTouchHelperCallback;

    private PictureSelectorDialog pictureSelectorDialog;
    private PickerUntil mPickerUntil;

    /**
     * Holds photo URLs or local crop paths for the grid. Index 0 holds the head image when there
     * is one, and the last entry is an empty string that acts as the add slot, so real photos sit
     * between them.
     */
    private List<String> mPhotoDatas;

    private PersonalInfoBean mPersonalInfo;

    private List<LabelBean> mChangeLabel;

    private List<LabelBean> mChangeInterest;

    private List<LabelBean> mOriginalLabel;

    private List<LabelBean> mOriginalInterest;

    private List<LabelBean> mLabel;

    private List<LabelBean> mInterest;

    /**
     * Grid position of the last tapped photo, which onActivityResult overwrites when replacing
     * rather than adding.
     */
    private int mPosition;

    /**
     * Limit used by the nickname counter, taken from the bean's getName_len, or 9 when that is
     * zero or less.
     */
    private int mMaxLength;

    /**
     * True when the last tap hit the empty add slot, so a picked photo is inserted. False means
     * the pick replaces the entry at mPosition.
     */
    private boolean mIsShow;

    private boolean mPhotoChange;

    /**
     * Current location pair. Picker type 3 sets the province from its id argument and the city
     * from its content argument.
     */
    private String mProvince;

    private String mCity;

    /**
     * Industry id and name are kept so the job picker can preselect them and isChange can compare
     * the id with the bean's trade.
     */
    private String mIndustryId;

    private String mIndustryName;

    /**
     * Label plus interest count at load time, compared with mLabelChangeNum in isChange.
     */
    private int mLabelNum;

    private int mLabelChangeNum;

    /**
     * Set when the label dialog is confirmed, so isChange reports a label change even if the count
     * ends up the same.
     */
    private boolean labelIsChange;

    private int from_type;

    private String userLevelUrl = "https://www.showroom.example/mActive/index.html#/wealthLevel/illustrate?uid=";
    private String isScreen = "true";

    private String changeNickName;

    private String changeBirthday;

    /**
     * Stays -1 until isChange finds that the displayed gender differs from the bean.
     */
    private int changeSex = -1;

    private String changeCity;

    private String changeIndustryId;

    private String changeSign;


    private String getNickname() {
        return mEtNickname.getText().toString().trim();
    }

    /**
     * The "保密" (kept private) placeholder maps to an empty string, so the placeholder text is
     * never treated as a date.
     */
    private String getBirthday() {
        String birthday = mTvBirthday.getText().toString().trim();
        if (TextUtils.equals(birthday, "保密")) {
            return "";
        }
        return birthday;
    }

    /**
     * Maps the displayed gender to the code the bean uses: 男 (male) is 1, 女 (female) is 2, and
     * anything else, including 保密, is 0. isChange compares String.valueOf of this with the bean's
     * sex.
     */
    private int getSex() {
        String gender = mTvGender.getText().toString().trim();
        if (TextUtils.equals(gender, "男")) {
            return 1;
        } else if (TextUtils.equals(gender, "女")) {
            return 2;
        }
        return 0;
    }

    private String getIndustry() {
        return mTvIndustry.getText().toString().trim();
    }

    private String getSign() {
        return mEtSign.getText().toString().trim();
    }

    private int getIsDrag() {
        // Index of the trailing add slot. For example, a head image plus two backgrounds gives
        // ["h","b1","b2",""] and 3. A null list gives 0.
        return mPhotoDatas == null ? 0 : mPhotoDatas.size() - 1;
    }

    public static void start(Activity context, PersonalInfoBean data) {
        // Does nothing for a missing or finishing activity, or when AppGlobals.currentUser is
        // null.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (AppGlobals.currentUser != null) {
            // getEditUserBind of 1 shows the identity dialog with phone-binding text and 2 shows
            // it with face text. 9004 exits through AppNavigator, and any other value opens this
            // fragment.
            if (AppGlobals.currentUser.getEditUserBind() == 1) {
                AccountIdentityDialog.Companion.showDialog(context, "9002",
                        context.getString(R.string.dialog_binding_phone_tips));
            } else if (AppGlobals.currentUser.getEditUserBind() == 2) {
                AccountIdentityDialog.Companion.showDialog(context, "9003",
                        context.getString(R.string.dialog_binding_face_tips));
            } else if (AppGlobals.currentUser.getEditUserBind() == 9004) {
                AppNavigator.exitActivity(context);
            } else {
                Bundle bundle = new Bundle();
                // The key "personalInfo" is read back in initData.
                bundle.putSerializable("personalInfo", data);
                SubPageActivity.start(context, bundle, EditUserInfoFragment.class);
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_edit_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Uses mEtSign and mRecyclerView, so the views from initView must already be found.
        super.initData(savedInstanceState);
        // Emoji filter plus a 30-character cap, which matches the "/30" counter that setSignNum
        // draws.
        mEtSign.setFilters(new InputFilter[]{new AppNavigator.EmojiInputFilter(), new InputFilter.LengthFilter(30)});
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPersonalInfo = (PersonalInfoBean) bundle.getSerializable("personalInfo");
            from_type = bundle.getInt(FROM_TYPE);
        }
        // Strips non-http entries from the bean's background list before getDatas copies it into
        // the grid.
        removeErrorPhoto();
        mPickerUntil = new PickerUntil(getActivity());
        mPhotoDatas = new ArrayList<>();
        mChangeLabel = new ArrayList<>();
        mChangeInterest = new ArrayList<>();
        mAdapter = new EditUploadImageAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The drag callback works on the adapter and is also given mTvHead.
        mItemTouchHelperCallback = new RecyItemTouchHelperCallback(mAdapter, mTvHead);
        mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // The add slot goes in first so that getDatas can insert the head image at 0 and the
        // backgrounds in front of the slot.
        mPhotoDatas.add("");
        getDatas();
    }

    /**
     * 移除返回数据中错误图片链接
     */
    private void removeErrorPhoto() {
        if (mPersonalInfo.getBackimg() != null && mPersonalInfo.getBackimg().size() > 0) {
            Iterator<String> it = mPersonalInfo.getBackimg().iterator();
            while (it.hasNext()) {
                String x = it.next();
                if (!x.startsWith("https://") && !x.startsWith("http://")) {
                    it.remove();
                }
            }
        }
    }

    private void getDatas() {
        // Copies the bean into the views and does nothing when the bean or activity is null.
        // Filled fields get the hall_tab_selece_textcolor color, while empty ones get a prompt in
        // public_normal_textcolor.
        if (mPersonalInfo != null && getActivity() != null) {
            if (!TextUtils.isEmpty(mPersonalInfo.getHeadimage0())) {
                mPhotoDatas.add(0, mPersonalInfo.getHeadimage0());
            }
            if (mPersonalInfo.getBackimg() != null && mPersonalInfo.getBackimg().size() > 0) {
                // addAll at size-1 keeps the slot last: ["h",""] plus [b1,b2] gives
                // ["h","b1","b2",""].
                mPhotoDatas.addAll(mPhotoDatas.size() - 1, mPersonalInfo.getBackimg());
            }
            mAdapter.setData(mPhotoDatas);
            mAdapter.notifyDataSetChanged();
            mMaxLength = mPersonalInfo.getName_len() > 0 ? mPersonalInfo.getName_len() : 9;
            mEtNickname.setFilters(new InputFilter[]{new AppNavigator.EmojiInputFilter(), new InputFilter.LengthFilter(15)});

            AppNavigator.setLevelIcon(String.valueOf(mPersonalInfo.getUserlevel()), mIvGrade, mPersonalInfo.getUid(), getActivity());
            if (!TextUtils.isEmpty(mPersonalInfo.getFamilyBadge())) {
                mTvFamily.setText(mPersonalInfo.getFamilyBadge());
            } else {
                mTvFamily.setText("无");
            }
            String province = mPersonalInfo.getProvince();
            String city = mPersonalInfo.getCity();
            mProvince = province;
            mCity = city;
            // Equal values show once ("A","A" gives "A"), differing values show "A B", a single
            // value shows alone, and neither shows the prompt.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                if (TextUtils.equals(province, city)) {
                    mTvPosition.setText(province);
                } else {
                    mTvPosition.setText(String.format("%s %s", province, city));
                }
            } else if (!TextUtils.isEmpty(province)) {
                mTvPosition.setText(province);
            } else if (!TextUtils.isEmpty(city)) {
                mTvPosition.setText(city);
            } else {
                mTvPosition.setText("你住在哪里~");
            }
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                mTvPosition.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
            } else {
                mTvPosition.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
            }
            String gender = mPersonalInfo.getSex();

            // A bean sex of "1" or "2" shows the matching word. Anything else, including null,
            // shows 保密 in the normal color.
            if (TextUtils.equals(gender, "1")) {
                mTvGender.setText("男");
                mTvGender.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
            } else if (TextUtils.equals(gender, "2")) {
                mTvGender.setText("女");
                mTvGender.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
            } else {
                mTvGender.setText("保密");
                mTvGender.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
            }

            if (!TextUtils.isEmpty(mPersonalInfo.getNickname())) {
                mEtNickname.setText(mPersonalInfo.getNickname());
            }
            if (!TextUtils.isEmpty(mPersonalInfo.getSignature())) {
                mEtSign.setText(mPersonalInfo.getSignature());
                // Moves the cursor to the end and brings the counter in line with the preset text.
                mEtSign.setSelection(mEtSign.length());
                setSignNum(mEtSign.length());
            } else {
                setSignNum(0);
            }
            if (mPersonalInfo.getTrade() != null) {
                mIndustryId = mPersonalInfo.getTrade().getId();
                mIndustryName = mPersonalInfo.getTrade().getName();
                mTvIndustry.setText(mPersonalInfo.getTrade().getName());
                mTvIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
            } else {
                mTvIndustry.setText("你从事什么行业~");
                mTvIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
            }
            String birthday = mPersonalInfo.getBirthday();

            if (!TextUtils.isEmpty(birthday)) {
                // A birthday without "-" is taken as Unix seconds and multiplied by 1000 for
                // TimeUtils2.formatDate, so "86400" becomes 86400000 ms. If parsing fails, the raw
                // string is shown unchanged.
                if (!birthday.contains("-")) {
                    try {
                        birthday = TimeUtils2.formatDate(Long.parseLong(birthday) * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mTvBirthday.setText(birthday);
                mTvBirthday.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
            } else {
                mTvBirthday.setText("保密");
                mTvBirthday.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
            }

            mTvId.setText(!TextUtils.isEmpty(mPersonalInfo.getUid()) ? mPersonalInfo.getUid() : "");
            mTvLiNum.setText(!TextUtils.isEmpty(mPersonalInfo.getAccountid()) ? mPersonalInfo.getAccountid() : "");
            mLabel = mPersonalInfo.getLabel();
            mInterest = mPersonalInfo.getInterest();
            // Both counts start at the same total and the working lists start as copies, so
            // isChange sees no label change until the dialog is confirmed.
            if (mLabel != null) {
                mLabelNum = mLabel.size();
                mLabelChangeNum = mLabel.size();
                mChangeLabel.addAll(mLabel);
            }

            if (mInterest != null) {
                mLabelNum = mLabelNum + mInterest.size();
                mLabelChangeNum = mLabelChangeNum + mInterest.size();
                mChangeInterest.addAll(mInterest);
            }
            // Draws the combined labels and counter once the lists are in place.
            setLabelDatas();

        }
    }

    private void setNicknameNum(int length) {
        mTvNicknameNum.setText(String.format("%s/%s", length, mMaxLength));
        if (length == mMaxLength) {
            mTvNicknameNum.setTextColor(Color.parseColor("#FF6389"));
        } else {
            mTvNicknameNum.setTextColor(Color.parseColor("#999999"));
        }
        if (length > 0) {
            mIvNicknameDelete.setVisibility(View.VISIBLE);
        } else {
            mIvNicknameDelete.setVisibility(View.GONE);
        }
    }


    @Override
    public void initEvents() {
        // Uses mPickerUntil and mAdapter created in initData, so it must run after initData.
        super.initEvents();

        mIvNicknameDelete.setOnClickListener(this);
        mFlBirthday.setOnClickListener(this);
        mFlGender.setOnClickListener(this);
        mFlPosition.setOnClickListener(this);
        mFlIndustry.setOnClickListener(this);
        mFlLable.setOnClickListener(this);
        mFlId.setOnClickListener(this);
        mFlLiNum.setOnClickListener(this);
        mFlFamily.setOnClickListener(this);
        mFlGrade.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mPickerUntil.setOnContentTypeClickCallback(new PickerUntil.OnContentClickCallback() {
            @Override
            public void onContentTypeClick(int type, String id, String content) {
                if (getActivity() == null) {
                    return;
                }
                // Types: 1 is gender, 2 is industry (id plus name), 3 is location (province in id,
                // city in content), and 4 is birthday. Other types are ignored.
                if (type == 1) {
                    mTvGender.setText(content);
                    mTvGender.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
                } else if (type == 2) {
                    mIndustryId = id;
                    mIndustryName = content;
                    mTvIndustry.setText(content);
                    mTvIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
                } else if (type == 3) {
                    mProvince = id;
                    mCity = content;
                    // Same display rule as getDatas: "A","A" shows "A", and "A","B" shows "A B".
                    if (TextUtils.equals(id, content)) {
                        mTvPosition.setText(id);
                    } else {
                        mTvPosition.setText(String.format("%s %s", id, content));
                    }
                    mTvPosition.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
                } else if (type == 4) {
                    mTvBirthday.setText(content);
                    mTvBirthday.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
                }
            }
        });
        mEtSign.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the "n/30" counter in step with every edit.
                setSignNum(s.length());
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                mPosition = vh.getAdapterPosition();
                // An empty entry is the add slot, which opens the source picker. Any other entry
                // opens the delete/replace sheet.
                if (mPhotoDatas == null || TextUtils.isEmpty(mPhotoDatas.get(mPosition))) {
                    mIsShow = true;
                    showPictureSelectorDialog();
                } else {
                    mIsShow = false;
                    showEditDialog(vh.getAdapterPosition());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Long press never drags the head image at 0 or the add slot at getIsDrag().
                if (vh.getLayoutPosition() != 0 && vh.getLayoutPosition() != getIsDrag()) {
                    mItemTouchHelper.startDrag(vh);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setIsHead();
        ViewVisibilityUtil.hide(mTvNicknameNum);
        // Gives the drag callback the slot index as its boundary after the initial data is loaded.
        mItemTouchHelperCallback.setPosition(getIsDrag());
        mAdapter.setData(mPhotoDatas);
        mAdapter.notifyDataSetChanged();
    }

    public void onKeyDown() {
        // Hook for the host's back key, which follows the same path as the back button.
        showCancelDialog();
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTvBack = (TextView) mRootView.findViewById(R.id.tv_back);
        // Both lines bind the same view.
        mTvBack = (TextView) mRootView.findViewById(R.id.tv_back);
        mTvSave = (TextView) mRootView.findViewById(R.id.tv_save);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTvHead = (RoundTextView) mRootView.findViewById(R.id.tv_head);
        mEtNickname = (EditText) mRootView.findViewById(R.id.et_nickname);
        mTvNicknameNum = (TextView) mRootView.findViewById(R.id.tv_nickname_num);
        mIvNicknameDelete = (ImageView) mRootView.findViewById(R.id.iv_nickname_delete);
        mFlBirthday = (FrameLayout) mRootView.findViewById(R.id.fl_birthday);
        mTvBirthday = (TextView) mRootView.findViewById(R.id.tv_birthday);
        mFlGender = (FrameLayout) mRootView.findViewById(R.id.fl_gender);
        mTvGender = (TextView) mRootView.findViewById(R.id.tv_gender);
        mFlPosition = (FrameLayout) mRootView.findViewById(R.id.fl_position);
        mTvPosition = (TextView) mRootView.findViewById(R.id.tv_position);
        mFlIndustry = (FrameLayout) mRootView.findViewById(R.id.fl_industry);
        mTvIndustry = (TextView) mRootView.findViewById(R.id.tv_industry);
        mEtSign = (EditText) mRootView.findViewById(R.id.et_sign);
        mTvSignNum = (TextView) mRootView.findViewById(R.id.tv_sign_num);
        mFlLable = (FrameLayout) mRootView.findViewById(R.id.fl_lable);
        mTvLable = (TextView) mRootView.findViewById(R.id.tv_lable);
        mLvLabel = (LabelsView) mRootView.findViewById(R.id.lv_label);
        mFlId = (FrameLayout) mRootView.findViewById(R.id.fl_id);
        mTvId = (TextView) mRootView.findViewById(R.id.tv_id);
        mFlLiNum = (FrameLayout) mRootView.findViewById(R.id.fl_li_num);
        mTvLiNum = (TextView) mRootView.findViewById(R.id.tv_li_num);
        mFlFamily = (FrameLayout) mRootView.findViewById(R.id.fl_family);
        mTvFamily = (TextView) mRootView.findViewById(R.id.tv_family);
        mFlGrade = (FrameLayout) mRootView.findViewById(R.id.fl_grade);
        mFlLabel = (FrameLayout) mRootView.findViewById(R.id.fl_label);
        mIvGrade = (ImageView) mRootView.findViewById(R.id.iv_grade);
    }

    private void setIsHead() {
        if (mPhotoDatas == null) {
            return;
        }
        if (mPhotoDatas.size() > 1) {
            mTvHead.setVisibility(View.GONE);
        } else {
            mTvHead.setVisibility(View.GONE);
        }
    }

    private void setSignNum(int length) {
        // Shows "n/30" and turns it pink at exactly 30, the most the input filter allows.
        mTvSignNum.setText(String.format("%s/30", length));
        if (length == 30) {
            mTvSignNum.setTextColor(Color.parseColor("#FF6389"));
        } else {
            mTvSignNum.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void setLabelDatas() {
        // Labels come first, then interests. For example, 3 labels and 2 interests show "5/20".
        // The counter turns pink at exactly 20, and the label row hides when the list is empty.
        List<LabelBean> labels = new ArrayList<>();
        if (mLabel != null && mLabel.size() > 0) {
            labels.addAll(mLabel);
        }
        if (mInterest != null && mInterest.size() > 0) {
            labels.addAll(mInterest);
        }
        mLvLabel.setLabels(labels, new LabelsView.LabelTextProvider<LabelBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelBean data) {
                return data.getName();
            }
        });
        mTvLable.setText(String.format("%s/20", labels.size()));
        if (labels.size() == 20) {
            mTvLable.setTextColor(Color.parseColor("#FF6389"));
        } else {
            mTvLable.setTextColor(Color.parseColor("#999999"));
        }
        if (labels.size() > 0) {
            mFlLabel.setVisibility(View.VISIBLE);
        } else {
            mFlLabel.setVisibility(View.GONE);
        }
    }

    private void setCopyText(String uid) {
        if (getActivity() == null) {
            return;
        }
        // Puts the value on the system clipboard and shows a "复制成功" (copied) toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(uid);
        ToastUtils3.show("复制成功");
    }

    private void setLabelDialog() {
        // Returns until the picker has label info to offer.
        if (mPickerUntil == null || mPickerUntil.mLabelInfo == null) {
            return;
        }
        if (mChangeLabel == null) {
            mChangeLabel = new ArrayList<>();
        }
        if (mChangeInterest == null) {
            mChangeInterest = new ArrayList<>();
        }
        // The working copies are reset from the current lists on every open, so edits from a
        // cancelled dialog are dropped.
        mChangeLabel.clear();
        mChangeInterest.clear();
        if (mLabel != null) {
            mChangeLabel.addAll(mLabel);
        }
        if (mInterest != null) {
            mChangeInterest.addAll(mInterest);
        }
        PersonalLabelDialog.create(getActivity(), mPickerUntil.mLabelInfo, mChangeLabel, mChangeInterest).setOnClickCallback(new BaseDialog.OnClickTypeListener() {
            @Override
            public void onClickType(int type) {
                // Type 2 is the confirm path. Only it copies the working lists back, updates the
                // count and marks labels changed.
                if (type == 2) {
                    if (mLabel == null) {
                        mLabel = new ArrayList<>();
                    }
                    if (mInterest == null) {
                        mInterest = new ArrayList<>();
                    }
                    mLabel.clear();
                    mInterest.clear();
                    mLabel.addAll(mChangeLabel);
                    mInterest.addAll(mChangeInterest);
                    mLabelChangeNum = mChangeLabel.size() + mChangeInterest.size();
                    labelIsChange = true;
                    setLabelDatas();
                }
            }
        });
    }

    private void sendClicked() {
        // The save button path, which may close the page when nothing changed.
        sendClicked(true);
    }

    private void sendClicked(boolean isClick) {
        // isChange runs first even when isClick is false, so the change* fields are filled before
        // upload. With isClick true and no change, the page just closes.
        if (!isChange() && isClick) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        DensityUtil3.hideSoftInput(getActivity());
        // setup must come before setProfileData and save, because the uploader gets the bean and
        // the photo adapter there. Photos are read from the adapter rather than passed as a
        // change.
        ProfileUploader.getInstance().setup(getActivity(), mPersonalInfo, mAdapter);
        ProfileUploader.getInstance().setProfileData(changeNickName, mProvince, changeCity, changeBirthday, changeSex, changeSign, mOriginalLabel, mOriginalInterest, changeIndustryId, isClick);
        ProfileUploader.getInstance().save();
    }

    /**
     * Each differing field records its new value in a change* field as a side effect. A null bean
     * reports no change.
     */
    private boolean isChange() {
        if (mPersonalInfo == null) {
            return false;
        }
        boolean isChange = false;
        if (!TextUtils.equals(mPersonalInfo.getNickname(), getNickname())) {
            changeNickName = getNickname();
            isChange = true;
        }
        String birthday = mPersonalInfo.getBirthday();
        // Applies the same seconds-to-date conversion as getDatas, so an unedited birthday
        // compares equal to the displayed text.
        if (!TextUtils.isEmpty(birthday) && !birthday.contains("-")) {
            try {
                birthday = TimeUtils2.formatDate(Long.parseLong(birthday) * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.equals(birthday, getBirthday())) {
            changeBirthday = getBirthday();
            isChange = true;
        }

        // A bean sex of "1" with 男 displayed gives "1" against "1", so no change is recorded.
        if (!TextUtils.equals(mPersonalInfo.getSex(), String.valueOf(getSex()))) {
            changeSex = getSex();
            isChange = true;
        }
        // Only the city is compared, although mProvince is always passed to the uploader.
        if (!TextUtils.equals(mPersonalInfo.getCity(), mCity)) {
            changeCity = mCity;
            isChange = true;
        }
        // With no trade on the bean, any picked industry counts as a change. Otherwise the ids are
        // compared.
        if (mPersonalInfo.getTrade() == null) {
            if (mIndustryId != null) {
                changeIndustryId = mIndustryId;
                isChange = true;
            }
        } else {
            if (!TextUtils.equals(mPersonalInfo.getTrade().getId(), mIndustryId)) {
                changeIndustryId = mIndustryId;
                isChange = true;
            }
        }
        if (!TextUtils.equals(mPersonalInfo.getSignature(), getSign())) {
            changeSign = getSign();
            isChange = true;
        }
        // The label lists are passed on when the label dialog was confirmed or the number of
        // labels plus interests differs from the count at load time.
        if (mLabelNum != mLabelChangeNum || labelIsChange) {
            isChange = true;
            // These are the lists handed to ProfileUploader as labels and interests. They stay
            // null when labels did not change.
            mOriginalInterest = mChangeInterest;
            mOriginalLabel = mLabel;
        }
        return isChange;
    }

    private void showCancelDialog() {
        if (getActivity() == null) {
            return;
        }
        // Closes at once when nothing differs. Otherwise it asks first, and only type 1 (the "确认"
        // confirm button) closes the page.
        if (!isChange()) {
            getActivity().finish();
            return;
        }
        CurrencyDialog.create(getActivity()).setText("确认", "取消").setTitleText("资料发生修改，是否取消").
                setTextColor(R.color.color_333333, R.color.color_ff3030).setOnClickCallback(new BaseDialog.OnClickTypeListener() {
            @Override
            public void onClickType(int type) {
                if (type == 1 && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }


    private void showEditDialog(int a) {
        // a is the adapter position. The delete option is hidden at position 0, so the head image
        // can only be replaced.
        CurrencyBottomDialog.create(getActivity()).setText("删除", "拍照/相册").setTextColor("#E82929", "#1A1A1A").
                setFirstIsShowView(a != 0).setOnClickCallback(new BaseDialog.OnClickTypeListener() {
            @Override
            public void onClickType(int type) {
                if (type == 1) {
                    // After removal the drag boundary is moved and the profile is saved with
                    // isClick false, so deletions upload without pressing save.
                    mPhotoDatas.remove(a);
                    mAdapter.notifyDataSetChanged();
                    mItemTouchHelperCallback.setPosition(getIsDrag());
                    setIsHead();
                    sendClicked(false);
                } else if (type == 2) {
                    // Replacing leaves mIsShow false from the tap, so the result overwrites
                    // mPosition.
                    showPictureSelectorDialog();
                }
            }
        });
    }

    private void showPictureSelectorDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is created once and reused for later taps.
        if (pictureSelectorDialog == null) {
            pictureSelectorDialog = new PictureSelectorDialog(getActivity(), true, new EditUserInfoIntegerCallback(this));
        }
        pictureSelectorDialog.show();
    }

    private void startPhotoAlbum(int type) {
        try {
            // Camera capture with crop, then the system picker where SystemPhotoPickerActivity
            // allows it, otherwise the album picker with the Glide engine. All three use the same
            // request code.
            if (type == 1) { // 拍照
                PictureSelector.createCamera(getActivity())
                        .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                        .setCount(1)
                        .setCrop(true)
                        .start(REQUEST_CODE_PHOTO);
            } else if (getActivity() != null && SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(getActivity())) {
                startActivityForResult(SystemPhotoPickerActivity.createDirectIntent(getActivity(), 1, true, 1, 1), REQUEST_CODE_PHOTO);
            } else {
                PictureSelector.createAlbum(getActivity(), false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                        .setCount(1)
                        .setCrop(true).setCropMode(0).start(REQUEST_CODE_PHOTO);
            }

        } catch (Exception e) {
            // Launch failures are reported to Bugly with the device model and SDK level instead of
            // crashing the screen.
            CrashReport.postCatchedException(new Exception("startPhotoAlbum异常，type=" + type + ", 错误信息=" + e.getMessage() + ", 设备信息=" + Build.MODEL + ", SDK版本=" + Build.VERSION.SDK_INT));
        e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps only the low 16 bits, so a code carrying extra high bits still matches. For
        // example, 0x103F5 becomes 0x3F5, which is 1013.
        int realRequestCode = requestCode & 0xffff;
        logPickerResult("onActivityResult requestCode=" + requestCode + ", realRequestCode=" + realRequestCode
                + ", resultCode=" + resultCode + ", dataNull=" + (data == null));
        if (realRequestCode == REQUEST_CODE_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Prefers the system picker's crop path, then falls back to the first photo's crop
                // path. An empty result or a cancel leaves the grid untouched.
                String crop = SystemPhotoPickerActivity.getResultCropPath(data);
                if (TextUtils.isEmpty(crop)) {
                    ArrayList<Photo> photos = getPhotoResult(data);
                    if (photos != null && photos.size() > 0) {
                        crop = photos.get(0).getCropPath();
                        logPickerResult("photo result size=" + photos.size() + ", cropPath=" + crop + ", sourcePath="
                                + photos.get(0).getPath());
                    }
                } else {
                    logPickerResult("photo result cropPath=" + crop);
                }
                if (TextUtils.isEmpty(crop)) {
                    return;
                }
                if (mIsShow) {
                    // In add mode the path goes in before the slot: ["h",""] becomes
                    // ["h","new",""].
                    mPhotoDatas.add(mPhotoDatas.size() - 1, crop);
                } else {
                    mPhotoDatas.set(mPosition, crop);
                }
                mAdapter.setData(mPhotoDatas);
                mAdapter.notifyDataSetChanged();
                mItemTouchHelperCallback.setPosition(getIsDrag());
                setIsHead();
                // Photo changes upload at once through the isClick false path.
                sendClicked(false);
            }
        }
    }

    private ArrayList<Photo> getPhotoResult(Intent data) {
        try {
            // Falls back to the "keyOfEasyPhotosResult" extra when the system picker has no
            // photos. Any exception yields null, which the caller treats as no photo.
            ArrayList<Photo> photos = SystemPhotoPickerActivity.getResultPhotos(data);
            if (photos == null && data != null) {
                photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            }
            return photos;
        } catch (Exception e) {
            logPickerResult("getPhotoResult error=" + e.getMessage());
            return null;
        }
    }

    private void logPickerResult(String message) {
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps on every control.
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_gender:
                // Hides the keyboard so it does not cover the picker.
                DensityUtil3.hideSoftInput(getActivity());
                if (mPickerUntil != null) {
                    mPickerUntil.showGenderPicker(getSex());
                }
                break;
            case R.id.fl_birthday:
                DensityUtil3.hideSoftInput(getActivity());
                if (mPickerUntil != null) {
                    mPickerUntil.showDatePicker(getBirthday());
                }
                break;
            case R.id.fl_position:
                DensityUtil3.hideSoftInput(getActivity());
                if (mPickerUntil != null) {
                    mPickerUntil.showLocationPicker(mProvince, mCity);
                }
                break;
            case R.id.fl_industry:
                DensityUtil3.hideSoftInput(getActivity());
                if (mPickerUntil != null) {
                    mPickerUntil.showJobPicker(mIndustryId, mIndustryName);
                }
                break;
            case R.id.tv_back:
                showCancelDialog();
                break;
            case R.id.tv_save:
                // New nicknames over 9 characters are refused with a toast, but an unchanged long
                // nickname from the bean may still be saved. For example, a new 10-character name
                // is blocked.
                if (getNickname().length() > 9 && !TextUtils.equals(getNickname(), mPersonalInfo.getNickname())) {
                    ToastUtils2.showShort("昵称长度不可超过9个字，请重新编辑");
                    return;
                }
                sendClicked();
                break;
            case R.id.iv_nickname_delete:
                mEtNickname.setText("");
                break;
            case R.id.fl_lable:
                setLabelDialog();
                break;
            case R.id.fl_id:
                if (mPersonalInfo == null) {
                    return;
                }
                setCopyText(mPersonalInfo.getUid());
                break;
            case R.id.fl_li_num:
                if (mPersonalInfo == null) {
                    return;
                }
                setCopyText(mPersonalInfo.getAccountid());
                break;
            case R.id.fl_grade:
                if (mPersonalInfo == null) {
                    return;
                }
                // The level page URL is userLevelUrl with the uid appended, opened full screen.
                AdvertiseActivity.startFullScreenActivity(getActivity(), userLevelUrl + mPersonalInfo.getUid(), isScreen);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a showing dialog so its window is not left attached to the destroyed activity,
        // then drops the reference.
        if (pictureSelectorDialog != null) {
            if (pictureSelectorDialog.isShowing()) {
                pictureSelectorDialog.dismiss();
            }
            pictureSelectorDialog = null;
        }
    }

    /**
     * 选择图片来源后的回调，先申请对应权限再打开拍照或相册
     *
     * @param type 图片来源类型，1 为拍照
     * @return null
     */
    public Unit onPictureTypeSelected(Integer type) {
        if (type == 1) { // 拍照
            // The Unit return lets Kotlin call this as a function. The camera needs camera and
            // storage permission, and startPhotoAlbum is given to PermissionHelper as the action
            // to run.
            PermissionHelper.getInstance().requestCameraAndStoragePermission(getActivity(), () -> startPhotoAlbum(type));
        } else {
            // Any other type requests only storage before opening the album or system picker.
            PermissionHelper.getInstance().requestStoragePermissionForActivity(getActivity(), () -> startPhotoAlbum(type));
        }
        return null;
    }
}
