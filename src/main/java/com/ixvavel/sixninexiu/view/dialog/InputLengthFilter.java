package com.ixvavel.sixninexiu.view.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Length limit of the live-room chat box. An emoji written as "[name]" counts as one character.
 * Input that would go past the limit is refused with a toast naming the limit (and the wealth
 * level it belongs to, when one is set).
 */
public class InputLengthFilter implements InputFilter {

    public static final int UNLIMITED = -1;

    private final EditText editText;
    private int maxLength;
    private String wealthLevel;

    public InputLengthFilter(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    /** New limit, for the wealth level {@code wealthLevel} (shown in the over-limit toast). */
    public void setMaxLength(int maxLength, String wealthLevel) {
        this.maxLength = maxLength;
        this.wealthLevel = wealthLevel;
    }

    private static int effectiveLength(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return text.toString().replaceAll("\\[[^\\[\\]]+\\]", "#").length();
    }

    /** True when the box's text is within the limit (or there is no limit). */
    public boolean isWithinLimit() {
        if (maxLength == UNLIMITED) {
            return true;
        }
        return effectiveLength(editText.getText()) <= maxLength;
    }

    /** Characters still allowed; -1 when there is no limit. */
    public int remainLength() {
        if (maxLength == UNLIMITED) {
            return UNLIMITED;
        }
        return Math.max(0, maxLength - effectiveLength(editText.getText()));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (maxLength == UNLIMITED || TextUtils.isEmpty(source)) {
            return null;
        }
        int kept = effectiveLength(dest) - effectiveLength(dest.subSequence(dstart, dend));
        int adding = effectiveLength(source.subSequence(start, end));
        if (kept + adding <= maxLength) {
            return null;
        }
        String limit = TextUtils.isEmpty(wealthLevel) ? "聊天最多输入" + maxLength + "个字"
                : wealthLevel + "聊天最多输入" + maxLength + "个字";
        Toast.makeText(editText.getContext(), limit, Toast.LENGTH_SHORT).show();
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        // Keep as many plain characters as still fit; an emoji token is kept whole or not at all.
        CharSequence part = source.subSequence(start, end);
        return part.length() > room && !part.toString().contains("[") ? part.subSequence(0, room) : "";
    }
}
