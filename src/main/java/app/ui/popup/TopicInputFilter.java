/*
 * Filters typing in a TopicEditText that mixes chat text with # topics. Each edit first syncs the
 * field's cursor index, then applies the same bracket-aware length limit as the plain length
 * filter, then walks a fixed chain of topic rules in which the first that matches decides the
 * result: duplicate topic on space, no repeated or mid-text #, mid-text spaces and # kept on
 * delete, no symbols inside a topic, a byte cap per topic, and a cap of three topics. Most rules
 * read state the TopicEditText keeps, such as the current topic string and topic count.
 */
package app.ui.popup;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.view.TopicEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ContextToastUtils;
import app.util.Logger;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

public class TopicInputFilter implements InputFilter {

    public static final int UNLIMITED = -1;
    private final String logPrefix = "EditInputFilter >> ";
    private static final String PATTERN_TAG = "EditInputFilter >> Pattern >> ";

    private int limitLength = UNLIMITED;
    private TopicEditText editText;

    public TopicInputFilter(TopicEditText editText, int limitLength) {
        this.editText = editText;
        this.limitLength = limitLength;
    }

    /**
     * Same counting as the plain length filter: each bracketed token with no bracket inside counts
     * as one, so "hi[ok]" counts 3.
     */
    private int countEffectiveLength(String editStr) {
        Logger.logDebugTagged(PATTERN_TAG, editStr);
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
     * Empty text counts as outside the limit, and unlike filter this shows no toast.
     */
    public boolean isWithinLimit() {
        if (limitLength == UNLIMITED) {
            return true;
        }
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return false;
        }
        return countEffectiveLength(editText.getText().toString()) <= limitLength;
    }

    /**
     * Measures whatever the limit is, so it also answers when the limit is UNLIMITED.
     */
    public int getInputLength() {
        return countEffectiveLength(editText.getText().toString());
    }

    public int getRemainingLength() {
        if (limitLength == UNLIMITED) {
            return UNLIMITED;
        }
        // Empty text leaves the full limit available.
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return limitLength;
        }
        int editTextLength = countEffectiveLength(editText.getText().toString());
        return limitLength - editTextLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Logger.logDebugTagged(logPrefix, "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest + ",dstart=" + dstart + ",dend=" + dend);
        if (limitLength == UNLIMITED) {
            return source;
        }

        // Runs before any rule below can refuse the edit, so the index reflects the attempted
        // edit: a deletion leaves it at dstart, and inserting "ab" at 3 moves it to 3 + 2 - 0 = 5.
        // Skipped when the field is empty.
        if (!TextUtils.isEmpty(dest)) {
            // 同步光标位置
            if (TextUtils.isEmpty(source) && end == 0) {
                editText.setCursorIndex(dstart);
            } else {
                int mCursorIndex = dstart + end - start;
                editText.setCursorIndex(mCursorIndex);
            }
        }

        Logger.logDebugTagged(logPrefix, "TEXT : " + editText.getText());
        // Length is measured on the current text before this edit.
        if (editText != null && !TextUtils.isEmpty(source)) {

            // As in the plain filter, a non-empty insertion is refused whole once the text is at
            // the limit or would pass it; deletions skip this check and go on to the topic rules.
            int editTextLength = countEffectiveLength(editText.getText().toString());
            if (editTextLength >= limitLength) {
                ContextToastUtils.show(editText.getContext(), "聊天最多输入" + limitLength + "个字");
                return "";
            }
            if (!TextUtils.isEmpty(source)) {
                if (editTextLength + countEffectiveLength(source.toString()) > limitLength) {
                    ContextToastUtils.show(editText.getContext(), "聊天最多输入" + limitLength + "个字");
                    return "";
                }
            }
        }

        //判断输入空格的时候，检查话题是否已存在
        if (source.equals(" ") && editText.checkTopicSame()) {
            ToastUtils.showLong("话题已选择");
            return "";
        }

        //文本已以#结尾时不再输入#
        if (editText.getText().toString().endsWith("#") && source.equals("#")) {
            return "";
        }

        //不允许在文本中间输入#
        if (source.equals("#") && dend < dest.length()) {
            // dend < dest.length() means the edit ends before the last character, so # can only be
            // added at the very end.
            return "";
        }

        //在文本中间删除空格时保留空格
        if (dend < dest.length() && TextUtils.isEmpty(source) && dest.subSequence(dstart, dend).toString().equals(" ")) {
            // Returning the removed text puts it back: deleting the space in "a b" over [1,2)
            // returns " ".
            return dest.subSequence(dstart, dend);
        }

        //不允许在文本中间输入空格
        if (source.equals(" ") && dend < dest.length()) {
            return "";
        }

        CharSequence result = "";
        //在话题编辑中输入单个特殊字符时拦截
        if (!((source.length() != 1 && !source.toString().startsWith("[")) || (!editText.getText().toString().endsWith("#") && TextUtils.isEmpty(editText.getCurrentTopicStr())))) {
            // Reached when the source is one character or starts with [, and the text ends with #
            // or a topic is being typed; any listed symbol then drops it, so "!" right after "#"
            // is refused and any "[...]" token is too, since [ is in the set, while # and space
            // are not.
            Pattern p = Pattern.compile("[`~!@$%^&*()+\\-_·=|{}~':;',\\n\\r\\[\\].<>/?~！@￥%……&*（）——+|{}【】‘；：”“'。，、？]");
            Matcher m = p.matcher(source.toString());
            if (m.find()) {
                return "";
            }
        }

        // Bytes in the platform charset, UTF-8 on Android, where a Chinese character takes 3
        // bytes, so 37 admits 12 of them (36 bytes); a topic of 11 such characters plus a
        // 2-character source gives 33 + 6 = 39 > 37, and the source is cut to its first 12 - 11 =
        // 1 character.
        int allLength = editText.getCurrentTopicStr().getBytes().length + source.toString().getBytes().length;
        //若是话题输入，则最多为12个中文字符
        if (!TextUtils.isEmpty(dest) && !TextUtils.isEmpty(source)
                && dend >= dest.toString().lastIndexOf("#")
                && !source.toString().startsWith("#")
                && !source.toString().startsWith(" ")
                && editText.isEditTopic()
                && allLength > 37) {
            ToastUtils.showLong("输入的话题字符超出限制");
            if (editText.getCurrentTopicStr().length() < 12) {//当前话题字符还未加满,找到还能允许输入的长度
                result = source.toString().substring(0, 12 - editText.getCurrentTopicStr().length());
            } else {
                result = "";
            }
        } else if (editText.isEditInputEmoji(dstart, source)) {
            // Whatever isEditInputEmoji reports at dstart is dropped with no toast.
            return "";
        } else if (!TextUtils.isEmpty(dest) && editText.isEditTopicWithIndex(dstart, dend, source) && !source.toString().startsWith("#") && !TextUtils.isEmpty(source) && !source.toString().startsWith(" ")) {
            result = "";
            ToastUtils.showLong("输入的话题字符超出限制");
        } else if (source.equals("#") && (editText.getTopicCount() >= 3 || (!TextUtils.isEmpty(editText.getCurrentTopicStr()) && editText.getTopicCount() + 1 >= 3))) {
            //最多允许3个话题，若当前正在编辑话题则将其计算在内
            result = "";
            // Reached when 3 topics exist, or when a topic is being typed with 2 already, since 2
            // + 1 >= 3 counts the unfinished one.
            ToastUtils.showLong("最多添加3个话题哦");
        } else if (dend < dest.length() && TextUtils.equals(source, "") && end == 0 && TextUtils.equals(dest.subSequence(dstart, dend), "#")) {
            //删除文本中间的#时保留该#
            return "#";
        } else {//正常情况下输过程中值变为source
            result = source;
        }
        return result;
    }

}
