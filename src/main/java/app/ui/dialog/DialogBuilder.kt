/*
 * Collects a title, message, button labels and click handlers through setters, then builds a
 * CommonDialog and applies only the values that were set. Values left null keep whatever
 * CommonDialog shows by default.
 */
package app.ui.dialog

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.common.dialog.CommonDialog
import com.zalvotia.common.R

class DialogBuilder(private val context: Context) {

    private var layoutStyle = 0
    private var leftButtonText: String? = null
    private var leftClick: (() -> Unit)? = null
    private var message: String? = null
    private var rightButtonText: String? = null
    private var rightClick: (() -> Unit)? = null
    private var title: String? = null

    fun build(): CommonDialog {
        val commonDialog = CommonDialog(context)
        // create must come before the findViewById calls below so the dialog's content, with
        // tv_left and tv_right, exists. If a view is missing, the safe call skips that label.
        commonDialog.create()
        title?.let { commonDialog.setTitle(it) }
        message?.let { commonDialog.setContent(it) }
        leftButtonText?.let { commonDialog.findViewById<TextView>(R.id.tv_left)?.text = it }
        rightButtonText?.let { commonDialog.findViewById<TextView>(R.id.tv_right)?.text = it }
        leftClick?.let { commonDialog.leftButtonClick = it }
        rightClick?.let { commonDialog.rightButtonClick = it }
        return commonDialog
    }

    fun setLeftButtonText(text: String): DialogBuilder {
        this.leftButtonText = text
        return this
    }

    fun setMessage(message: String): DialogBuilder {
        this.message = message
        return this
    }

    fun setRightButtonText(text: String): DialogBuilder {
        this.rightButtonText = text
        return this
    }

    fun setTitle(title: String): DialogBuilder {
        this.title = title
        return this
    }

    /**
     * Unlike the text setters, the click setters return nothing, so they can't be chained and must
     * be called as separate statements.
     */
    fun setLeftClick(leftClick: (() -> Unit)?) {
        this.leftClick = leftClick
    }

    fun setRightClick(rightClick: (() -> Unit)?) {
        this.rightClick = rightClick
    }

    /**
     * Each call builds a new dialog, so calling show twice opens two dialogs.
     */
    fun show() {
        this.build().show()
    }

    companion object {
        const val STYLE_PLAIN = 0
        const val STYLE_CONFIRM = 1
        const val STYLE_ALERT = 2
    }
}
