/*
 * Builds one grid page per 20 faces, routes each grid's clicks to onFaceClick and links the pager
 * to its dot indicator. Clicks do not touch the fragment's own views: they write into whatever
 * edit text EmojiInputHelper holds for the activity, either inserting a face code or deleting
 * before the cursor. The binding lives from onCreateView to onDestroyView.
 */
package com.ixvavel.sixninexiu.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter;
import com.ixvavel.sixninexiu.databinding.FragmentEmotionLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import app.live.core.common.util.FaceResources;
import app.util.CommonUtils;
import app.util.EmojiInputHelper;
import app.util.EmojiSpanManager;
import app.util.ToastUtil2;
import n.f0.a.adapter.FaceGridAdapter;

/**
 * The full emoji panel: pages of 20 faces with a delete key, a dot indicator under them. A face
 * goes into the activity's emoji edit text (EmojiInputHelper) as its code followed by a space;
 * the delete key removes a whole code before the cursor, or one character.
 */
public class EmotionComplateFragment extends Fragment {

    /**
     * Faces per page, used to work out the page count.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Upper bound on the field's length, checked only when a face is added.
     */
    private static final int MAX_LENGTH = 150;

    private FragmentEmotionLayoutBinding binding;
    /**
     * Face codes from EmojiSpanManager, indexed by the item id the grid adapter gives a cell.
     */
    private String[] smileyTexts;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEmotionLayoutBinding.inflate(inflater, container, false);
        smileyTexts = EmojiSpanManager.getInstance().getCodes();
        List<View> pages = new ArrayList<>();
        int faceCount = FaceResources.faceIds.length;
        // Rounds up: 45 faces give 2 full pages plus 1 for the last 5, so 3 pages.
        int pageCount = faceCount / PAGE_SIZE + (faceCount % PAGE_SIZE > 0 ? 1 : 0);
        for (int i = 0; i < pageCount; i++) {
            GridView grid = (GridView) inflater.inflate(R.layout.live_room_face_gridview, null);
            grid.setAdapter(new FaceGridAdapter(requireContext(), i, false));
            grid.setOnItemClickListener(this::onFaceClick);
            pages.add(grid);
        }
        binding.vpComplateEmotionLayout.setAdapter(new FacePagerAdapter(pages));
        binding.faceViewpagerIndicator.setViewPager(binding.vpComplateEmotionLayout);
        return binding.getRoot();
    }

    private void onFaceClick(AdapterView<?> parent, View view, int position, long id) {
        if (CommonUtils.isFastDoubleClick()) return;
        EditText editText = EmojiInputHelper.getInstance(getActivity()).getEditText();
        if (editText == null) return;
        // On every page the grid's last cell is the delete key, so it is checked before any face
        // lookup.
        if (position == parent.getAdapter().getCount() - 1) {
            deleteBeforeCursor(editText);
        } else {
            // The cell's item id, not its position, is the index into smileyTexts.
            insertFace(editText, (int) parent.getAdapter().getItemId(position));
        }
    }

    private void insertFace(EditText editText, int face) {
        // Ids outside the code array are ignored, as is a missing array.
        if (smileyTexts == null || face < 0 || face >= smileyTexts.length) return;
        Editable editable = editText.getText();
        // Only the code's length is counted against the limit: with 148 characters in the field, a
        // 4-character code is refused.
        if (editable.length() + smileyTexts[face].length() > MAX_LENGTH) {
            ToastUtil2.show(getActivity(), "剩余字数不足输入一个表情！");
            return;
        }
        // getSelectionStart gives -1 when the field has no selection; the clamp then inserts at
        // the start.
        int start = Math.max(0, editText.getSelectionStart());
        editable.insert(start, EmojiSpanManager.getInstance().replaceEmojiPlain(smileyTexts[face] + " "));
    }

    private void deleteBeforeCursor(EditText editText) {
        int cursor = editText.getSelectionStart();
        // Nothing before the cursor, or no selection (-1), leaves the text unchanged.
        if (cursor <= 0) return;
        String before = editText.getText().toString().substring(0, cursor);
        if (TextUtils.isEmpty(before)) return;
        // Finds the nearest "[" before the cursor: for "a[x] " with the cursor at 5, delete(1, 5)
        // removes all of "[x] ".
        int faceStart = before.lastIndexOf("[");
        // A code ends with "] "; it is removed whole only when it ends right at the cursor.
        if (faceStart != -1 && before.endsWith("] ")) {
            editText.getEditableText().delete(faceStart, cursor);
        } else {
            // Otherwise only the one character just before the cursor is removed.
            editText.getEditableText().delete(cursor - 1, cursor);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null;
    }
}
