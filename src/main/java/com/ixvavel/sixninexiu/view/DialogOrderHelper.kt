/*
 * Keeps one shared queue of dialogs, keyed by identity, and shows them one at a time. createSingle
 * or addOrUpdate adds an entry, showNext shows the first entry that still holds a dialog, and
 * dismissAndShowNext removes an entry and then shows the next one or stops showing. Every show and
 * removal goes through showIfAllowed, so nothing happens while the queue is empty or isStart is
 * false.
 */
package com.ixvavel.sixninexiu.view

import android.app.Dialog
import app.pass.view.DialogSingle
import app.util.Logger

object DialogOrderHelper {
    private val logTag = "DilaogOrderHelper : "

    private val dialogQueue = arrayListOf<DialogSingle>()
    /**
     * Set to false by dismissAndShowNext when showNext is false, and once false, showIfAllowed
     * rejects every call, removals included.
     */
    private var isStart = true

    private fun showIfAllowed(nextAction: (() -> Unit)? = null): Boolean {
        if (isStart && dialogQueue.isNotEmpty()) {
            nextAction?.invoke()
            return true
        }
        Logger.logDebugTagged(logTag, "dialog cannot show reason : isStart : $isStart , list : ${dialogQueue.isEmpty()}")
        return false
    }

    private fun showNext() {
        showIfAllowed {
            dialogQueue.firstOrNull { it.dialog != null }?.dialog?.show()
        }
    }

    fun addOrUpdate(dialogSingle: DialogSingle) {
        // An existing identity is replaced in place, so re-adding "b" to [a, b, c] keeps it second
        // instead of moving it to the end.
        dialogQueue.indexOfFirst {
            it.identity == dialogSingle.identity
        }.apply {
            if (this == -1)
                dialogQueue.add(dialogSingle)
            else {
                dialogQueue.removeAt(this)
                dialogQueue.add(this, dialogSingle)
            }
        }
    }

    fun createSingle(dialog: Dialog, identity: String): DialogSingle {
        return DialogSingle(dialog, identity).apply {
            addOrUpdate(this)
        }
    }

    fun dismissAndShowNext(preIdentity: String, showNext: Boolean? = true) {
        showIfAllowed {
            //immediately set dialog null
            val single = dialogQueue.firstOrNull { it.identity == preIdentity }
            single?.dialog = null
            single?.let { dialogQueue.remove(it) }
            // A null showNext (from dismiss) only removes the entry, true shows the new head, and
            // false blocks all later showing.
            if (showNext == null) return@showIfAllowed
            if (showNext) this.showNext() else isStart = false
        }
    }

    fun dismiss(identity: String) {
        dismissAndShowNext(identity, null)
    }
}
