/*
 * Turns "#title" runs in post text into coloured, tappable spans wherever the title matches one of
 * the supplied topics. Emojis are replaced first. The content is then scanned for each '#', and
 * the topic name ends at the first following '#', space, newline or '['. Tapping a span opens the
 * details page for that topic. While measuring, the shared static StaticLayout inside
 * DynamicLayout is reached by reflection, so its visible line count is capped at maxLines during
 * the measure pass.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.CommonUtils
import app.util.EmojiSpanManager as EmojiManager2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min

class TopicTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    val TAG = "TopicTextView"

    private val mParser: EmojiManager2 by lazy {
        EmojiManager2.getInstance()
    }

    /**
     * The emoji replacement is run against textView, but the result is always assigned to this
     * view's own text. Empty or null content leaves the text unchanged.
     */
    fun buildClickableTopicText(textView: TextView, content: String?, currentTopic: Topic?, topics: List<Topic>?, clickable: Boolean) {
        if (null == content || content.isEmpty()) {
            return
        }
        // Span offsets come from content, so they line up with spannableStr only where the emoji
        // replacement keeps character positions.
        val spannableStr = mParser.replaceEmojis(content, textView) as SpannableStringBuilder
        if (null == topics || topics.isEmpty()) {
            text = spannableStr
            return
        }
        try {
            movementMethod = LinkMovementMethod.getInstance()
            var curTopicIndex = 0
            while (true) {
                val topicIndex = content.indexOf("#", curTopicIndex)
                if (topicIndex < 0) {
                    break
                }
                var nextTopicIndex = content.indexOf("#", topicIndex + 1)
                var curNewLineIndex = content.indexOf(" ", topicIndex)
                // The search starts one character before the '#' so that a "[#" opening can be
                // detected.
                var leftBracketIndex = content.indexOf("[", max(0, topicIndex - 1))
                var rightBracketIndex = content.indexOf("]", topicIndex)
                var newLineIndex = content.indexOf("\n", topicIndex)
                // A "[#img" marker whose ']' falls within 15 characters of '[' is not a topic.
                // Scanning resumes from that ']'.
                if (leftBracketIndex >= 0 && rightBracketIndex > 0
                        && leftBracketIndex == topicIndex - 1 && (rightBracketIndex - leftBracketIndex) in 0..15) {
                    val bracketText = content.substring(leftBracketIndex, rightBracketIndex)
                    if (bracketText.contains("#img")) {
                        curTopicIndex = rightBracketIndex
                        continue
                    }
                }

                // 校验空格
                if (curNewLineIndex >= 0 && newLineIndex >= 0) {
                    // A newline ends a topic the same way a space does, and whichever comes first
                    // wins.
                    curNewLineIndex = min(curNewLineIndex, newLineIndex)
                } else if (curNewLineIndex < 0) {
                    curNewLineIndex = newLineIndex
                }
                if (nextTopicIndex > 0 && curNewLineIndex > 0) {
                    // 空格在话题之后
                    if (topicIndex == curNewLineIndex - 1) {
                        // A '#' followed directly by a space or newline is skipped, and the search
                        // resumes just after it.
                        curTopicIndex = topicIndex + 1
                        continue
                    }
                    // 空格在话题之后
                    nextTopicIndex = min(nextTopicIndex, curNewLineIndex)
                } else if (nextTopicIndex <= 0) {
                    if (curNewLineIndex <= 0) {
                        // Zero stands for "no end found", because a real end is always after
                        // topicIndex and so greater than zero.
                        nextTopicIndex = 0
                    } else {
                        // 空格在话题之后
                        if (topicIndex == curNewLineIndex - 1) {
                            curTopicIndex = topicIndex + 1
                            continue
                        }
                        nextTopicIndex = curNewLineIndex
                    }
                }

                // 校验[]
                if (leftBracketIndex in 0 until topicIndex) {
                    leftBracketIndex = content.indexOf("[", topicIndex)
                }
                if (nextTopicIndex > 0 && leftBracketIndex > 0) {
                    nextTopicIndex = min(nextTopicIndex, leftBracketIndex)
                } else if (leftBracketIndex > 0) {
                    nextTopicIndex = leftBracketIndex
                }

                if (nextTopicIndex <= 0) {
                    // With no terminator, the topic runs to the end of the content.
                    nextTopicIndex = content.length
                }

                // Worked example: "hi #cat dog" with a topic titled "cat" gives topicIndex 3 and a
                // space at 7. The title is "cat", and the span covers "#cat" over indexes 3 to 7.
                val topicTitleStr = content.substring(topicIndex + 1, nextTopicIndex).trim()
                for (topic in topics) {
                    if (TextUtils.equals(topicTitleStr, topic.title)) {
                        val highlightColor = ContextCompat.getColor(context, R.color.color_ff567b)
                        val clickableSpan = TopicClickableSpan(context, topic, currentTopic, highlightColor, clickable)
                        // The span includes the '#'. If several topics share the same title, each
                        // of them adds its own span.
                        spannableStr.setSpan(clickableSpan, topicIndex, nextTopicIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // Scanning resumes at the terminator, so a following '#' starts the next topic.
                curTopicIndex = nextTopicIndex
            }
        } catch (e: Exception) {
            e.toString()
        }
        // The zero-width space means a span ending at the end of the content no longer ends at the
        // end of the text.
        spannableStr.append("\u200B")
        text = spannableStr
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Limit the shared StaticLayout's visible line count to maxLines while measuring, then reset it
        var staticLayout: StaticLayout? = null
        var mMaximumVisibleLineCount: Field? = null
        try {
            // If the private field is missing or inaccessible, staticLayout stays null and
            // measuring proceeds without the cap.
            val sStaticLayout = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            sStaticLayout.isAccessible = true
            staticLayout = sStaticLayout[DynamicLayout::class.java] as StaticLayout?
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        if (staticLayout != null) {
            try {
                mMaximumVisibleLineCount = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                mMaximumVisibleLineCount.isAccessible = true
                mMaximumVisibleLineCount.setInt(staticLayout, maxLines)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (staticLayout != null) {
            try {
                // The cap is restored after super.onMeasure, so it applies only to this view's
                // measure pass on the shared layout.
                mMaximumVisibleLineCount?.setInt(staticLayout, Int.MAX_VALUE)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Colours a matched topic without underlining it. On tap, it opens that topic's details page
     * unless clicks are disabled, the tap is a fast double click, or the topic equals
     * currentTopic.
     */
    class TopicClickableSpan(val context: Context, val topic: Topic, private val currentTopic: Topic?, private val txtColor: Int, val clickable: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (!clickable) {
                return
            }
            if (CommonUtils.isFastDoubleClick()) {
                return
            }
            if (null != currentTopic && currentTopic == topic) {
                return
            }
            val intent = Intent(context, TranslucentSubPageActivity::class.java)
            // The fragment class is passed as an extra, and the topic goes into a nested bundle
            // under "key_topic".
            intent.putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment::class.java)
            val bundle = Bundle()
            bundle.putParcelable("key_topic", topic)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = txtColor
            ds.isUnderlineText = false
        }
    }


}
