// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the default emoji page. The
// UIKit's emoji images are not here; the page offers common Unicode emoji, and a tap types the
// emoji into the focused text box of the screen.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FaceFragment extends Fragment {
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631, 0x1F633,
            0x1F634, 0x1F637, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F339, 0x1F389, 0x1F381};

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(7);
        for (int cp : EMOJI) {
            final String emoji = new String(Character.toChars(cp));
            TextView t = new TextView(requireContext());
            t.setText(emoji);
            t.setTextSize(26);
            t.setGravity(Gravity.CENTER);
            t.setPadding(12, 12, 12, 12);
            t.setOnClickListener(v -> insert(emoji));
            grid.addView(t);
        }
        scroll.addView(grid);
        return scroll;
    }

    private void insert(String emoji) {
        if (getActivity() == null) return;
        View focus = getActivity().getCurrentFocus();
        if (focus instanceof EditText) {
            EditText e = (EditText) focus;
            int start = Math.max(0, e.getSelectionStart());
            e.getText().insert(start, emoji);
        }
    }
}
