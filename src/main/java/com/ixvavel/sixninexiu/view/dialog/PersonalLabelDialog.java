/*
 * Shows a bottom dialog where the user picks personal labels and interest labels, with a shared
 * cap of 20. Entries of the server config are matched by name, and each one becomes a ViewPager
 * page with its own LabelsView and its own backing list of LabelBean. The caller's lists of chosen
 * labels decide which entries start selected. mLabelsInterest joins both chosen lists and drives
 * the top LabelsView and the counter. A tap on a page toggles a label into or out of these lists,
 * and a tap on a top label removes it and clears its flag on the pages.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PersonalLabelAdapter;
import com.ixvavel.sixninexiu.bean.GetPersonConfigResultInfo;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.LabelsView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ToastUtils3;

public class PersonalLabelDialog extends BaseDialog implements View.OnClickListener,
        LabelsView.OnLabelClickListener  {

    /**
     * Server config whose getData entries are matched by name against the five category keys in
     * setDatas.
     */
    private GetPersonConfigResultInfo mLabelInfo;
    private LabelsView mLvLabel;
    private TextView mTvLableNum;
    private TextView mTvBack;
    private TextView mTvSave;

    private ViewPager mMoretabViewPager;
    private DiscoveryPagerTipsTabSrip mMoretabIndicator;

    /**
     * Parallel to mView: index i holds the tab title for page i, and both lists go into
     * PersonalLabelAdapter together.
     */
    private List<String> mTitle;
    private List<View> mView;

    /**
     * Chosen labels of the "label" category, supplied by the caller. The dialog adds and removes
     * in this same list object, or in a fresh empty one if null was passed.
     */
    private List<LabelBean> mLabelsDatas;
    /**
     * Chosen labels of the four interest categories. It is kept in step with the page selections
     * the same way mLabelsDatas is.
     */
    private List<LabelBean> mInterestDatas;
    /**
     * All chosen labels shown in the top LabelsView: first the personal ones, then the interests,
     * then later picks in tap order. Its size is what the 20 cap checks.
     */
    private List<LabelBean> mLabelsInterest;

    /**
     * Per-category option lists from the config. Each bean's select flag is the state the page
     * LabelsView is redrawn from.
     */
    private List<LabelBean> mMyLabels;
    private List<LabelBean> mWatchLabels;
    private List<LabelBean> mEatLabels;
    private List<LabelBean> mPlayLabels;
    private List<LabelBean> mListenLabels;

    /**
     * LabelsView of each page. Each stays null when the config has no such category, and the
     * set*Datas methods then do nothing for it.
     */
    private LabelsView mMyLvLabel;
    private LabelsView mWatchLvLabel;
    private LabelsView mEatLvLabel;
    private LabelsView mPlayLvLabel;
    private LabelsView mListenLvLabel;

    private Context mContext;
    private ScrollView mScrollView;

    /**
     * Private: instances come only from create.
     */
    private PersonalLabelDialog(@NonNull Context context, GetPersonConfigResultInfo labelInfo, List<LabelBean> labelsDatas,
                                List<LabelBean> interestDatas) {
        super(context);
        this.mContext = context;
        this.mLabelInfo = labelInfo;
        this.mLabelsDatas = labelsDatas;
        this.mInterestDatas = interestDatas;
    }

    /**
     * Builds the dialog and shows it at once, so the returned instance is already on screen.
     */
    public static PersonalLabelDialog create(Context context, GetPersonConfigResultInfo labelInfo,
                                             List<LabelBean> labelsDatas, List<LabelBean> interestDatas)  {
        PersonalLabelDialog mDialog = new PersonalLabelDialog(context, labelInfo, labelsDatas, interestDatas);
        mDialog.show();
        return mDialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_personal_label;
    }

    @Override
    public float setDialogWith() {
        return 1.0f;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public boolean widthIsMathParent() {
        return true;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();

        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mLvLabel = (LabelsView) findViewById(R.id.lv_label);
        mTvLableNum = findViewById(R.id.tv_lable_num);
        // Scroll view that each page tap scrolls to the bottom, so the newly added top label comes
        // into view.
        mScrollView = findViewById(com.zalvotia.oaid.R.id.scroll_view);

        mMoretabViewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        mMoretabIndicator = (DiscoveryPagerTipsTabSrip) findViewById(R.id.moretab_indicator);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mTitle = new ArrayList<>();
        mView = new ArrayList<>();
        mLabelsInterest = new ArrayList<>();
        if(mLabelsDatas == null) {
            mLabelsDatas = new ArrayList<>();
        }
        if(mInterestDatas == null) {
            mInterestDatas = new ArrayList<>();
        }
        setDatas();
        setTopDatas();
        setListDatas();
    }

    /**
     * Clears the select flag on the first entry in mLabels with the removed bean's id, then
     * redraws every page. Passing false keeps the flags as they are rather than rebuilding them
     * from the chosen lists.
     */
    private void refreshDatas(List<LabelBean> mLabels, LabelBean labelBean, String type) {
        if(mLabels != null) {
            for (int i = 0; i < mLabels.size(); i++) {
                if(TextUtils.equals(labelBean.getId(), mLabels.get(i).getId())) {
                    mLabels.get(i).setSelect(false);
                    break;
                }
            }
            setLabelDatas(false);
            setWatchDatas(false);
            setEatDatas(false);
            setPlayDatas(false);
            setListenDatas(false);
        }
    }

    /**
     * Builds one tab per recognised entry, in the order the config lists them. Names other than
     * the five keys are skipped. A repeated name adds another page and replaces that category's
     * list and LabelsView with the later ones. When there is no config data, no tabs are set up at
     * all.
     */
    private void setDatas() {
        if(mLabelInfo != null && mLabelInfo.getData()!= null) {
            List<GetPersonConfigResultInfo.PersonConfigInfo> data = mLabelInfo.getData();
            for (int i = 0; i < data.size(); i++) {
                if(TextUtils.equals(data.get(i).getName(), "label")) {
                    mTitle.add("我的标签");
                    mMyLabels = data.get(i).getList();
                    mView.add(setLabelView());
                    setLabelDatas(true);
                } else if(TextUtils.equals(data.get(i).getName(), "watch")) {
                    mTitle.add("喜欢看");
                    mWatchLabels = data.get(i).getList();
                    mView.add(setWatchView());
                    setWatchDatas(true);
                } else if(TextUtils.equals(data.get(i).getName(), "eat")) {
                    mTitle.add("喜欢吃");
                    mEatLabels = data.get(i).getList();
                    mView.add(setEatView());
                    setEatDatas(true);
                } else if(TextUtils.equals(data.get(i).getName(), "play")) {
                    mTitle.add("喜欢玩");
                    mPlayLabels = data.get(i).getList();
                    mView.add(setPlayView());
                    setPlayDatas(true);
                } else if(TextUtils.equals(data.get(i).getName(), "listen")) {
                    mTitle.add("喜欢听");
                    mListenLabels = data.get(i).getList();
                    mView.add(setListenView());
                    setListenDatas(true);
                }
            }
            initTabs();
        }
    }

    /**
     * Renders the personal-label page. With mIsSetOne true, each flag is first reset and then set
     * only if its id is in mLabelsDatas. With false, the current flags are reused. Example:
     * options A, B, C with B's id chosen give names [A,B,C] and selects [1]. Stamping "label" here
     * is what onLabelClick later reads to route removals.
     */
    private void setLabelDatas(boolean mIsSetOne) {
        if(mMyLvLabel != null && mMyLabels != null && mMyLabels.size() != 0) {
            List<String> list = new ArrayList<>();
            List<Integer> select = new ArrayList<>();
            for (int i = 0; i < mMyLabels.size(); i++) {
                mMyLabels.get(i).setType("label");
                list.add(mMyLabels.get(i).getName());
                if(mIsSetOne) {
                    mMyLabels.get(i).setSelect(false);
                    for (int j = 0; j < mLabelsDatas.size(); j++) {
                        if(TextUtils.equals(mMyLabels.get(i).getId(), mLabelsDatas.get(j).getId())) {
                            mMyLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if(mMyLabels.get(i).isSelect()) {
                    select.add(i);
                }
            }
            mMyLvLabel.setLabels(list);
            // setSelects is skipped when nothing is selected.
            if(select.size() > 0) {
                mMyLvLabel.setSelects(select);
            }
        }
    }

    /**
     * Same as setLabelDatas, but for the "watch" page, matching ids against mInterestDatas.
     */
    private void setWatchDatas(boolean mIsSetOne) {
        if(mWatchLvLabel != null && mWatchLabels != null && mWatchLabels.size() != 0) {
            List<String> list = new ArrayList<>();
            List<Integer> select = new ArrayList<>();
            for (int i = 0; i < mWatchLabels.size(); i++) {
                mWatchLabels.get(i).setType("watch");
                list.add(mWatchLabels.get(i).getName());
                if(mIsSetOne) {
                    mWatchLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if(TextUtils.equals(mWatchLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mWatchLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if(mWatchLabels.get(i).isSelect()) {
                    select.add(i);
                }
            }
            mWatchLvLabel.setLabels(list);
            if(select.size() > 0) {
                mWatchLvLabel.setSelects(select);
            }
        }
    }

    /**
     * Same pattern for the "eat" page, matched against mInterestDatas.
     */
    private void setEatDatas(boolean mIsSetOne) {
        if(mEatLvLabel != null && mEatLabels != null && mEatLabels.size() != 0) {
            List<String> list = new ArrayList<>();
            List<Integer> select = new ArrayList<>();
            for (int i = 0; i < mEatLabels.size(); i++) {
                mEatLabels.get(i).setType("eat");
                list.add(mEatLabels.get(i).getName());
                if(mIsSetOne) {
                    mEatLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if(TextUtils.equals(mEatLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mEatLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if(mEatLabels.get(i).isSelect()) {
                    select.add(i);
                }
            }
            mEatLvLabel.setLabels(list);
            if(select.size() > 0) {
                mEatLvLabel.setSelects(select);
            }
        }
    }

    /**
     * Same pattern for the "play" page, matched against mInterestDatas.
     */
    private void setPlayDatas(boolean mIsSetOne) {
        if(mPlayLvLabel != null && mPlayLabels != null && mPlayLabels.size() != 0) {
            List<String> list = new ArrayList<>();
            List<Integer> select = new ArrayList<>();
            for (int i = 0; i < mPlayLabels.size(); i++) {
                mPlayLabels.get(i).setType("play");
                list.add(mPlayLabels.get(i).getName());
                if(mIsSetOne) {
                    mPlayLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if(TextUtils.equals(mPlayLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mPlayLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if(mPlayLabels.get(i).isSelect()) {
                    select.add(i);
                }
            }
            mPlayLvLabel.setLabels(list);
            if(select.size() > 0) {
                mPlayLvLabel.setSelects(select);
            }
        }
    }

    /**
     * Same pattern for the "listen" page, matched against mInterestDatas.
     */
    private void setListenDatas(boolean mIsSetOne) {
        if(mListenLvLabel != null && mListenLabels != null && mListenLabels.size() != 0) {
            List<String> list = new ArrayList<>();
            List<Integer> select = new ArrayList<>();
            for (int i = 0; i < mListenLabels.size(); i++) {
                mListenLabels.get(i).setType("listen");
                list.add(mListenLabels.get(i).getName());
                if(mIsSetOne) {
                    mListenLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if(TextUtils.equals(mListenLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mListenLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if(mListenLabels.get(i).isSelect()) {
                    select.add(i);
                }
            }
            mListenLvLabel.setLabels(list);
            if(select.size() > 0) {
                mListenLvLabel.setSelects(select);
            }
        }
    }

    /**
     * Tags each preselected personal label as "label", so a tap on it in the top list removes it
     * from mLabelsDatas. Interest items keep the type they came with. Example: 3 labels plus 5
     * interests give 8 entries and the text "8/20".
     */
    private void setTopDatas() {
        for (int i = 0; i < mLabelsDatas.size(); i++) {
            mLabelsDatas.get(i).setType("label");
        }
        mLabelsInterest.addAll(mLabelsDatas);
        mLabelsInterest.addAll(mInterestDatas);
        setLabelNum();
    }

    /**
     * Shows the chosen count out of 20, the same cap setPrompt enforces. The accent colour appears
     * only when the count is exactly 20.
     */
    private void setLabelNum() {
        if(mLabelsInterest == null) {
            mTvLableNum.setText(String.format("%s/20", 0));
            mTvLableNum.setTextColor(Color.parseColor("#1A1A1A"));
        } else {
            mTvLableNum.setText(String.format("%s/20", mLabelsInterest.size()));
            if(mLabelsInterest.size() == 20) {
                mTvLableNum.setTextColor(Color.parseColor("#FF6389"));
            } else {
                mTvLableNum.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }
    }

    /**
     * Re-renders the top list from mLabelsInterest. Only entries typed "label" are marked
     * selected, so personal labels and interests look different. Example: [L1, L2, W1] with W1
     * typed "watch" give selects [0,1].
     */
    private void setListDatas() {
        if(mLabelsInterest != null && mLvLabel != null) {
            mLvLabel.setLabels(mLabelsInterest, new LabelsView.LabelTextProvider<LabelBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LabelBean data) {
                    return data.getName();
                }
            });
            List<Integer> select = new ArrayList<>();
            for (int i = 0; i < mLabelsInterest.size(); i++) {
                if(TextUtils.equals(mLabelsInterest.get(i).getType(), "label")) {
                    select.add(i);
                }
            }
            if(select.size() > 0) {
                mLvLabel.setSelects(select);
            }
        }
    }

    /**
     * There are at most five pages, so an offscreen limit of 4 keeps them all alive next to the
     * current one. The indicator is styled first and bound to the pager last.
     */
    private void initTabs() {

        mMoretabViewPager.setOffscreenPageLimit(4);
        PersonalLabelAdapter mPersonalLabelAdapter = new PersonalLabelAdapter(mTitle, mView);
        mMoretabViewPager.setAdapter(mPersonalLabelAdapter);

        mMoretabIndicator.selectTab(0);

        mMoretabIndicator.setTabBottomMargin(0, 0, 0);
        mMoretabIndicator.setTextColorResources(R.color.hall_indcator_select,
                R.color.hall_indcator_unselect);
        mMoretabIndicator.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        mMoretabIndicator.setTextSelectSize(mContext.getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        mMoretabIndicator.setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        mMoretabIndicator.setViewPager(mMoretabViewPager);
    }

    /**
     * Inflates the personal-label page and wires its taps. The position check guards against stale
     * indices.
     */
    private View setLabelView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_label_item, null);
        mMyLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mMyLvLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if(mMyLabels.size() > position) {
                    LabelBean labelBean = mMyLabels.get(position);
                    // setPrompt returns true only when adding a 21st label, so deselecting still
                    // works at the cap.
                    if(setPrompt(labelBean.isSelect())) {
                        return;
                    }
                    labelBean.setSelect(!labelBean.isSelect());
                    if(labelBean.isSelect()) {
                        // A newly selected bean goes into both the combined list and mLabelsDatas.
                        // Deselecting goes through removeDatas, which matches by id.
                        mLabelsInterest.add(labelBean);
                        mLabelsDatas.add(labelBean);
                    } else {
                        removeDatas(labelBean);
                    }
                    // Refreshes the counter, the top list and only this page. The scroll is posted
                    // so it runs after the top list has laid out its new label.
                    setLabelNum();
                    setListDatas();
                    setLabelDatas(false);
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Same flow as setLabelView, but uses the interest layout and adds selections to
     * mInterestDatas.
     */
    private View setWatchView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mWatchLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mWatchLvLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if(mWatchLabels.size() > position) {
                    LabelBean labelBean = mWatchLabels.get(position);
                    if(setPrompt(labelBean.isSelect())) {
                        return;
                    }
                    labelBean.setSelect(!labelBean.isSelect());
                    if(labelBean.isSelect()) {
                        mLabelsInterest.add(labelBean);
                        mInterestDatas.add(labelBean);
                    } else {
                        removeDatas(labelBean);
                    }
                    setLabelNum();
                    setListDatas();
                    setWatchDatas(false);
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Interest page for "eat". Its tap handling matches setWatchView.
     */
    private View setEatView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mEatLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mEatLvLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if(mEatLabels.size() > position) {
                    LabelBean labelBean = mEatLabels.get(position);
                    if(setPrompt(labelBean.isSelect())) {
                        return;
                    }
                    labelBean.setSelect(!labelBean.isSelect());
                    if(labelBean.isSelect()) {
                        mLabelsInterest.add(labelBean);
                        mInterestDatas.add(labelBean);
                    } else {
                        removeDatas(labelBean);
                    }
                    setLabelNum();
                    setListDatas();
                    setEatDatas(false);
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Interest page for "play". Its tap handling matches setWatchView.
     */
    private View setPlayView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mPlayLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mPlayLvLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if(mPlayLabels.size() > position) {
                    LabelBean labelBean = mPlayLabels.get(position);
                    if(setPrompt(labelBean.isSelect())) {
                        return;
                    }
                    labelBean.setSelect(!labelBean.isSelect());
                    if(labelBean.isSelect()) {
                        mLabelsInterest.add(labelBean);
                        mInterestDatas.add(labelBean);
                    } else {
                        removeDatas(labelBean);
                    }
                    setLabelNum();
                    setListDatas();
                    setPlayDatas(false);
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Interest page for "listen". Its tap handling matches setWatchView.
     */
    private View setListenView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mListenLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mListenLvLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if(mListenLabels.size() > position) {
                    LabelBean labelBean = mListenLabels.get(position);
                    if(setPrompt(labelBean.isSelect())) {
                        return;
                    }
                    labelBean.setSelect(!labelBean.isSelect());
                    if(labelBean.isSelect()) {
                        mLabelsInterest.add(labelBean);
                        mInterestDatas.add(labelBean);
                    } else {
                        removeDatas(labelBean);
                    }
                    setLabelNum();
                    setListDatas();
                    setListenDatas(false);
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Returns true when a tap must be ignored. At exactly 20 chosen, a tap on an unselected label
     * shows the limit toast and is blocked, while a tap on a selected one may go ahead and remove
     * it. Below 20 every tap passes. The test is equality with 20.
     */
    private boolean setPrompt(boolean select) {
        if(mLabelsInterest == null) {
            return true;
        }
        if(mLabelsInterest.size() == 20) {
            if(select) {
                return false;
            } else {
                ToastUtils3.showToast("最多只能添加20个标签哦~");
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the bean by id from all three chosen lists, so an entry counts as a match even when
     * it is a different object with the same id.
     */
    private void removeDatas(LabelBean labelBean) {
        if(mLabelsInterest != null && mLabelsDatas != null && mInterestDatas != null && labelBean != null) {
            for (int i = 0; i < mLabelsInterest.size(); i++) {
                if(TextUtils.equals(mLabelsInterest.get(i).getId(), labelBean.getId())) {
                    mLabelsInterest.remove(i);
                }
            }
            for (int i = 0; i < mLabelsDatas.size(); i++) {
                if(TextUtils.equals(mLabelsDatas.get(i).getId(), labelBean.getId())) {
                    mLabelsDatas.remove(i);
                }
            }
            for (int i = 0; i < mInterestDatas.size(); i++) {
                if(TextUtils.equals(mInterestDatas.get(i).getId(), labelBean.getId())) {
                    mInterestDatas.remove(i);
                }
            }
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mLvLabel.setOnLabelClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.tv_save:
                dismiss();
                if(onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        if(mLabelsInterest.size() > position) {
            LabelBean labelBean = mLabelsInterest.get(position);
            mLabelsInterest.remove(labelBean);
            if(TextUtils.equals(labelBean.getType(), "label")) {
                mLabelsDatas.remove(labelBean);
            } else {
                mInterestDatas.remove(labelBean);
            }
            refreshDatas(mMyLabels, labelBean, "label");
            refreshDatas(mWatchLabels, labelBean, "watch");
            refreshDatas(mEatLabels, labelBean, "eat");
            refreshDatas(mPlayLabels, labelBean, "play");
            refreshDatas(mListenLabels, labelBean, "listen");
            setListDatas();
            setLabelNum();
        }
    }
}
