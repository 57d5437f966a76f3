/*
 * Limits the text of one EditText by an effective length in which each bracketed token counts as
 * one character. As an InputFilter it refuses a whole insertion that would pass the limit and can
 * show a toast, while checkLimit and getRemainingLength measure the same text for callers outside
 * typing. A limit of UNLIMITED turns every check off.
 */
package app.ui.popup;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import app.util.ContextToastUtils;
import app.util.Logger;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

public class EditTextLengthFilter implements InputFilter {

    public static final int UNLIMITED = -1;
    private final String logPrefix = "EditInputFilter >> ";
    private static final String PATTERN_TAG = "EditInputFilter >> Pattern >> ";

    private int limitLength = UNLIMITED;
    private EditText editText;
    private String wealthLevel = "";
    private boolean showToast = true;

    public EditTextLengthFilter(EditText editText, int limitLength) {
        this.editText = editText;
        this.limitLength = limitLength;
    }

    /**
     * Collapses each non-empty run between [ and ] with no bracket inside into one # before
     * counting; for example "ab[smile]c" becomes "ab#c" and counts 4, while "[]" has nothing
     * inside and still counts 2.
     */
    private int countLength(String editStr) {
        Logger.logDebugTagged(PATTERN_TAG, "editStr = " + editStr);
        // 文本为空时长度为0
        if (TextUtils.isEmpty(editStr)) {
            return 0;
        }
        // 使用正则表达式匹配 "[" 和 "]" 之间的任意字符序列，然后用 "#" 替换
        String filteredInput = editStr.replaceAll("\\[[^\\[\\]]+\\]", "#");
        Logger.logDebugTagged(PATTERN_TAG, "filteredInput = " + filteredInput);
        Logger.logDebugTagged(PATTERN_TAG, "  原始长度 : " + editStr.length() + " , 真正长度 : " + filteredInput.length());
        return filteredInput.length();
    }

    /**
     * Returns false for empty text as well as for text over the limit; only the over-limit case
     * shows a toast, and that toast ignores showToast.
     */
    public boolean checkLimit() {
        if (limitLength == UNLIMITED) {
            return true;
        }
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return false;
        }
        int editTextLength = countLength(editText.getText().toString());
        if (editTextLength > limitLength) {
            ToastUtils.showLong(wealthLevel + "最多输入" + limitLength + "个字");
            return false;
        }
        return true;

    }

    /**
     * Can go negative: limit 10 with effective length 12 gives -2.
     */
    public int getRemainingLength() {
        if (limitLength == UNLIMITED) {
            return UNLIMITED;
        }
        // Empty text leaves the full limit available.
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return limitLength;
        }
        int editTextLength = countLength(editText.getText().toString());
        return limitLength - editTextLength;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    /**
     * The string is put in front of the limit message in toasts from both checkLimit and filter.
     */
    public void setLimit(int limit, String str) {
        this.limitLength = limit;
        this.wealthLevel = str;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Logger.logDebugTagged(logPrefix, source + "," + start + "," + end + "," + dest + "," + dstart + "," + dend);
        if (limitLength == UNLIMITED) {
            return source;
        }

        Logger.logDebugTagged(logPrefix, "TEXT : " + editText.getText());
        // Measured on the whole current text, so a selection being replaced still counts.
        if (editText != null && !TextUtils.isEmpty(source)) {
            int editTextLength = countLength(editText.getText().toString());
            // Any non-empty insertion is refused once the current text is at the limit, even one
            // that would replace a selection.
            if (editTextLength >= limitLength) {
                if (showToast) {
                    ContextToastUtils.show(editText.getContext(), wealthLevel + "最多输入" + limitLength + "个字");
                }
                return "";
            }
            if (!TextUtils.isEmpty(source)) {
                // All or nothing: with limit 10, current length 8 and source "abc", 8 + 3 = 11 >
                // 10, so nothing is inserted rather than the two characters that would fit.
                if (editTextLength + countLength(source.toString()) > limitLength) {
                    if (showToast) {
                        ContextToastUtils.show(editText.getContext(), wealthLevel + "最多输入" + limitLength + "个字");
                    }
                    return "";
                }
            }
        }


        return source;
    }

}
