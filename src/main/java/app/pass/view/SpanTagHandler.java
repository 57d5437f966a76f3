/*
 * Styles text for custom tags during HTML parsing. On an opening font or del tag it records the
 * current output length, and on the matching close it spans from that point to the current end.
 * The start stack is shared by both tags, so pairs match when tags nest properly. Font sizes sit
 * on their own stack and are converted before use. handleTag returns true only for del, in either
 * direction.
 */
package app.pass.view;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import com.ixvavel.sixninexiu.bean.ArrayUtils;

import java.util.Stack;

import app.core.AppGlobals;
import app.util.DensityUtil2;

import org.xml.sax.Attributes;

public class SpanTagHandler implements HtmlUtils.TagHandler {
    private Stack<Integer> tagStartPositions;//标签在文本中的起始位置
    private Stack<String> fontSizes;//The font size

    private boolean isDelTag(String tag) {
        if (tag.equalsIgnoreCase("del")) {
            return true;
        }
        return false;
    }

    /** Label Del */
    private void applyStrike(Editable output) {
        // The strike runs from the recorded start to the present end; e.g. opening at length 3 and
        // closing at length 5 strikes characters 3 and 4.
        int start = tagStartPositions.pop();
        int end = output.length();
        output.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyFontSize(Editable output) {
        // Returns without touching either stack when no size is pending.
        if (ArrayUtils.isEmpty(fontSizes)) return;
        try {
            String strSize = fontSizes.pop();
            // A size that is not an integer throws here and is caught below, so that tag gets no
            // span.
            int itemp = Integer.parseInt(strSize);
            int highLightSize = DensityUtil2.spToPx(AppGlobals.application, itemp);
            int sizeStart = tagStartPositions.pop();
            int sizeEnd = output.length();
            output.setSpan(new AbsoluteSizeSpan(highLightSize), sizeStart, sizeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void closeTag(String tag, Editable output, final Attributes atts) {
        if (tag.equalsIgnoreCase("font")) {
            applyFontSize(output);
        } else if (tag.equalsIgnoreCase("del")) {
            applyStrike(output);
        }
    }

    /** Label del */
    private void pushStrikeStart(Editable output) {
        if (tagStartPositions == null) {
            tagStartPositions = new Stack<Integer>();
        }
        // Records the insertion point before the tag's inner text is appended.
        tagStartPositions.push(output.length());

    }

    private void pushFontStart(Editable output,  final Attributes attributes) {
        if (tagStartPositions == null) {
            tagStartPositions = new Stack<>();
        }
        tagStartPositions.push(output.length());
        if (fontSizes == null) {
            fontSizes = new Stack<>();
        }
        // Pushed unconditionally so each opening font tag adds one size entry for its close to
        // pop.
        String strSize = HtmlUtils.getAttributeValue(attributes, "size");
        fontSizes.push(strSize);
    }

    private void openTag(String tag, Editable output, final Attributes atts) {
        if (tag.equalsIgnoreCase("font")) {
            pushFontStart(output, atts);
        } else if (tag.equalsIgnoreCase("del")) {
            pushStrikeStart(output);
        }
    }


    @Override
    public  boolean handleTag(boolean opening, String tag, Editable output, final Attributes atts) {
        if (opening) {
            openTag(tag, output, atts);
        } else {
            closeTag(tag, output, atts);
        }
        return isDelTag(tag);
    }
}
