/*
 * Shows an emoji panel for an EditText that lives outside this fragment. A caller chains
 * withActivity, then attachEditText, then replace, because onCreateView reads both the activity
 * and the edit text. Creating the view builds one grid page per 20 faces. Tapping a face inserts
 * its code at the cursor, and the last cell deletes backward one face or one character. The view
 * pager gets a single child fragment, and the activity reference is dropped on detach.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter;
import com.ixvavel.sixninexiu.adapter.FragmentAdapter;
import com.ixvavel.sixninexiu.view.EmotionComplateFragment;
import com.ixvavel.sixninexiu.view.NoHorizontalScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.FaceGridAdapter;
import app.util.EmojiInputHelper;
import app.util.EmotionKeyboard;
import app.util.EmojiSpanManager;
import app.util.CommonUtils;
import app.live.core.common.util.FaceResources;
import app.util.ToastUtil2;

public class KeyboardAccessoryPanelFragment extends Fragment implements View.OnClickListener {

    /**
     * Pages handed to the view pager's FragmentAdapter; replaceFragment resets it to one fragment.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private View rootView;

    private EmotionKeyboard mEmotionKeyboard;
    private LinearLayout faceView;
    private LinearLayout keyboardAccessoryPanelFramelayout;
    private NoHorizontalScrollerViewPager viewPager;
    private ImageView switchBtn;
    private FragmentActivity activity;
    private FacePagerAdapter commentfaceadapter;
    /**
     * One GridView per face page, appended by initFace in page order.
     */
    private ArrayList<View> commonFaceviews = new ArrayList<>();
    private String[] mSmileyTexts;
    private EditText editText;
    private boolean isFacePannelShow = false;
    private EmojiSpanManager mSmileyParser;

    /**
     * Deletes a whole "[code] " token when the cursor sits right after one, else one character.
     * Example: "ab[x] " with cursor 6 gives faceStart 2 and faceEnd 4+2=6; 6 is not below 6, so
     * 2..6 is removed. When "] " is absent, lastIndexOf returns -1 and faceEnd becomes 1, which
     * selects the single-character branch.
     */
    private void delFaceContentInput() {
        int cursor = editText.getSelectionStart();
        if (cursor > 0) {
            String oldContent = editText.getText().toString();
            if (!TextUtils.isEmpty(oldContent)) {
                String subContent = oldContent.substring(0, cursor);
                int faceStart = subContent.lastIndexOf("[");
                int faceEnd = subContent.lastIndexOf("] ") + 2;
                if (faceStart != -1 && faceEnd != 1) {
                    if (faceEnd < cursor) {
                        editText.getEditableText().delete(cursor - 1, cursor);
                    } else {
                        editText.getEditableText().delete(faceStart, cursor);
                    }
                } else {
                    editText.getEditableText().delete(subContent.length() - 1, cursor);
                }
            }
        }
    }

    private void initDatas() {
        replaceFragment();
    }

    private void initFace() {
        mSmileyParser = EmojiSpanManager.getInstance();
        mSmileyTexts = mSmileyParser.getCodes();
        Integer[] faceIds = FaceResources.faceIds;
        // 获取页数
        int pageNum = faceIds.length / 20 + (faceIds.length % 20 > 0 ? 1 : 0);
        for (int i = 0; i < pageNum; i++) {
            GridView gv = (GridView) View.inflate(this.activity, R.layout.live_room_face_gridview, null);
            // The page index lets each adapter pick its own slice of faces.
            gv.setAdapter(new FaceGridAdapter(this.activity, i, false));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores rapid repeated taps so a face is not inserted twice.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // 最后一项为删除键
                    if (position == parent.getAdapter().getCount() - 1) {
                        delFaceContentInput();
                    } else {
                        // The item id is used as the index into mSmileyTexts.
                        long face = parent.getAdapter().getItemId(position);
                        // 键盘中输入表情代号
                        setFaceContentInput((int) face);

                    }
                }
            });
            commonFaceviews.add(gv);
        }
         commentfaceadapter =new FacePagerAdapter(commonFaceviews);
    }

    private void initView(View view) {
        keyboardAccessoryPanelFramelayout = (LinearLayout) view.findViewById(R.id.keyboard_accessory_panel_framelayout);
        switchBtn = (ImageView) view.findViewById(R.id.swich_input_btn);
        faceView = (LinearLayout) view.findViewById(R.id.ll_faceView);
        // Reads from rootView, which onCreateView assigns before calling initView; it is the same
        // view as the parameter.
        viewPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.vp_emotionview_layout);
        initFace();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Clearing first keeps a recreated view from stacking extra pages. Nested pages use the child
     * fragment manager.
     */
    private void replaceFragment() {
        EmotionComplateFragment fragment = new EmotionComplateFragment();
        fragments.clear();
        fragments.add(fragment);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void setFaceContentInput(int face) {
        Editable editable = editText.getText();
        // Caps the text at 150 characters, counting only the code and not the trailing space. With
        // 146 characters and a 4-character code, the insert is allowed.
        if ((editText.getText().toString().length() + mSmileyTexts[face].length()) <= 150) {
            int start = editText.getSelectionStart();
            // Inserts at the selection start, with a space so delFaceContentInput can find "] ".
            editable.insert(start, mSmileyParser.replaceEmojiPlain(mSmileyTexts[face] + " "));
        } else {
            ToastUtil2.show(this.activity, "剩余字数不足输入一个表情！");
        }
    }


    public KeyboardAccessoryPanelFragment withActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public KeyboardAccessoryPanelFragment attachEditText(final EditText editText) {
        this.editText = editText;
        return this;
    }

    /**
     * Commits right away into the given container; activity must already be set by withActivity.
     */
    public KeyboardAccessoryPanelFragment replace(@IdRes int target) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(target, KeyboardAccessoryPanelFragment.this)
                .commit();
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_keybord_accessory_panal, container, false);
        initView(rootView);
        // Binds the panel, edit text and switch button, so attachEditText must run before the view
        // is created.
        mEmotionKeyboard = EmotionKeyboard.with(this.activity)
                .setFaceLayout(faceView)//绑定表情面板
                .setEditText(editText)//绑定编辑框
                .setInputView(editText)//绑定输入框
                .setSwitchButton(switchBtn)//绑定切换按钮 即：显示表情面板的按钮
                .build();
        initDatas();
        EmojiInputHelper.getInstance(getActivity()).setEditText(editText);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, replace needs withActivity again, or it will dereference null.
        this.activity=null;
    }
}
