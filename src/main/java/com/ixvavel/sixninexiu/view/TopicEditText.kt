package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ixvavel.sixninexiu.bean.Topic

/**
 * The text box of a dynamic with its topics written in the text: a finished topic is "#name "
 * (closed by a space), and a '#' not yet closed by a space starts the topic being edited. The box
 * tells its listeners when topic editing starts or stops and what the edited topic reads, counts
 * the topics, and hands the finished ones to publishing as "name1,name2".
 */
class TopicEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var cursorIndex = 0
    private var editTopicCallBack: ((Boolean) -> Unit)? = null
    private var onEditTopicChange: ((String) -> Unit)? = null
    private var wasEditingTopic = false
    private var lastTopic = ""

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                notifyTopicState()
            }
        })
    }

    private fun content(): String = text?.toString() ?: ""

    /** Where the input filter last put the cursor. */
    fun setCursorIndex(index: Int) {
        cursorIndex = index
    }

    /** Told true when a topic starts being edited, false when it is closed or removed. */
    fun setEditTopicCallBack(callBack: (Boolean) -> Unit) {
        editTopicCallBack = callBack
    }

    /** Told the edited topic's text (without '#') on every change; "" when none is edited. */
    fun setOnEditTopicChange(callBack: (String) -> Unit) {
        onEditTopicChange = callBack
    }

    /** The topic being edited: the text after the last '#' when no space closes it yet, else "". */
    fun getCurrentTopicStr(): String {
        val text = content()
        val index = text.lastIndexOf('#')
        if (index < 0) return ""
        val rest = text.substring(index + 1)
        return if (rest.contains(' ')) "" else rest
    }

    /** True while the last '#' is not yet closed by a space. */
    fun isEditTopic(): Boolean {
        val text = content()
        val index = text.lastIndexOf('#')
        return index >= 0 && !text.substring(index + 1).contains(' ')
    }

    private fun finishedTopics(): List<IntRange> =
        TOPIC.findAll(content()).map { it.range }.toList()

    private fun finishedTopicNames(): List<String> =
        TOPIC.findAll(content()).map { it.groupValues[1] }.toList()

    /** Number of finished topics. */
    fun getTopicCount(): Int = finishedTopics().size

    /** True when the edited topic is already among the finished ones (closing it would repeat it). */
    fun checkTopicSame(): Boolean {
        val current = getCurrentTopicStr()
        return current.isNotEmpty() && finishedTopicNames().contains(current)
    }

    /** True when an emoji ("[name]") would go into a topic, finished or being edited. */
    fun isEditInputEmoji(dstart: Int, source: CharSequence?): Boolean {
        if (source == null || !source.startsWith("[")) return false
        return insideTopic(dstart) || (isEditTopic() && dstart > content().lastIndexOf('#'))
    }

    /** True when the edit at [dstart]..[dend] falls inside a finished topic. */
    fun isEditTopicWithIndex(dstart: Int, dend: Int, source: CharSequence?): Boolean =
        insideTopic(dstart) || (dend != dstart && insideTopic(dend))

    private fun insideTopic(index: Int): Boolean =
        finishedTopics().any { index > it.first && index <= it.last }

    /** Closes an edited topic with [topic] or appends it, as "#name ", up to three topics. */
    fun addRecommendTopic(topic: Topic?) {
        val name = topic?.name?.takeIf { it.isNotEmpty() } ?: topic?.title ?: return
        if (name.isEmpty() || finishedTopicNames().contains(name)) return
        val editable = text ?: return
        if (isEditTopic()) {
            editable.delete(content().lastIndexOf('#'), editable.length)
        }
        if (getTopicCount() >= MAX_TOPICS) return
        if (editable.isNotEmpty() && !editable.endsWith(" ")) editable.append(" ")
        editable.append("#").append(name).append(" ")
        setSelection(editable.length)
    }

    /** Starts a new topic at the end with '#', unless one is being edited or three exist. */
    fun addNewTopic() {
        if (isEditTopic() || getTopicCount() >= MAX_TOPICS) return
        val editable = text ?: return
        if (editable.isNotEmpty() && !editable.endsWith(" ")) editable.append(" ")
        editable.append("#")
        setSelection(editable.length)
    }

    /** The finished topics for publishing, "name1,name2"; "" when there are none. */
    fun formatAddedTopicStr(): String = finishedTopicNames().joinToString(",")

    private fun notifyTopicState() {
        val editing = isEditTopic()
        if (editing != wasEditingTopic) {
            wasEditingTopic = editing
            editTopicCallBack?.invoke(editing)
        }
        val topic = getCurrentTopicStr()
        if (topic != lastTopic) {
            lastTopic = topic
            onEditTopicChange?.invoke(topic)
        }
    }

    companion object {
        private const val MAX_TOPICS = 3
        private val TOPIC = Regex("#([^#\\s]+) ")
    }
}
