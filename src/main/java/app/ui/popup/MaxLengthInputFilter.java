/*
 * Caps text length in UTF-16 chars, counting what stays of the current text after the replaced
 * range. Input that fits passes unchanged, input that does not is cut to the room left without
 * ending on a high surrogate, and a full field drops input and tells the optional listener.
 */
package app.ui.popup;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 自定义输入过滤器，限制输入字符的最大长度
 */
public class MaxLengthInputFilter implements InputFilter {

    private final int maxLength; // 最大输入长度
    /**
     * Optional; when null, a full field just drops input silently.
     */
    private LengthListener listener;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setLengthListener(LengthListener listener) {
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // dest为当前EditText中的内容，dstart和dend为dest中被替换的字符的起始和结束位置
        // source为新输入的字符串，start和end为新输入字符串的起始和结束位置
        int currentLength = dest.length() - (dend - dstart); // 当前输入的字符数量
        int remainingLength = maxLength - currentLength; // 剩余可输入的字符数量

        // The listener fires only here, when no room is left, not when input is cut short.
        if (remainingLength <= 0) {
            // 如果剩余可输入的字符数量小于等于0，则返回空字符串，表示不允许输入任何字符
            if (listener != null) {
                listener.onLimitReached();
            }
            return "";
        } else if (remainingLength >= end - start) {
            // 如果剩余可输入的字符数量大于等于新输入字符的数量，则允许输入

            return null;
        } else {
            // 如果剩余可输入的字符数量小于新输入字符的数量，则截取部分字符进行输入
            // 但要考虑 emoji 字符

            int newEnd = start + remainingLength;
            // For example, with one char of room and a two-char emoji as source, newEnd is start +
            // 1, the char before it is the high surrogate, newEnd falls back to start and nothing
            // is inserted.
            if (Character.isHighSurrogate(source.charAt(newEnd - 1))) {
                // 如果截取的位置正好是 emoji 字符的高位，则向前移动一位以获取完整的字符
                newEnd--;
                if (newEnd == start) {
                    // 如果新的结束位置仍然等于起始位置，说明无法分割 emoji 字符，返回空字符串
                    return "";
                }
            }

            return source.subSequence(start, newEnd);
        }
    }

    public interface LengthListener {
        void onLimitReached();

    }

}
