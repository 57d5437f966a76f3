/*
 * Dialog callback that, whatever the click type, dismisses the dialog and then ends the game
 * through finishGame(true) on the fragment.
 */
package com.ixvavel.sixninexiu.game

import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog

class TipsDialogCallback(
    private val liveCommonDialog: LiveCommonDialog,
    private val fragment: LittleGameFragment,
    private val content: String
) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        liveCommonDialog.dismiss()
        fragment.finishGame(true)
    }
}
