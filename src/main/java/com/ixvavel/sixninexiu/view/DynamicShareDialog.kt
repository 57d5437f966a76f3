/*
 * Bottom-sheet action dialog for a dynamic post. It offers friend share, pin or unpin, report,
 * block and delete items, and each one reports a type string through onShareItemClick and then
 * dismisses. initView first sizes the five item views to equal fifths of the screen width. It then
 * picks which items appear from the signed-in user and the constructor flags, and last wires the
 * click handlers. The dialog keeps no state beyond its constructor arguments.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import app.core.AppGlobals
import app.data.Analytics
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.DynamicShareItemView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import java.net.MalformedURLException

/**
 * uid is compared with the signed-in user's uid to choose between the delete item and the report
 * and block items. isShowTop and isTopState are nullable and count as false unless they are
 * exactly true.
 */
class DynamicShareDialog(
    context: Context,
    val uid: String,
    val onShareItemClick: ((type: String) -> Unit)? = null,
    private val isShowTop: Boolean? = false,
    val isTopState: Boolean? = false
) : BaseDialog(context) {

    override fun getContentView() = R.layout.dialog_dynamic_share
    override fun isBottomPop() = true

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        // Posted so it runs once the view is attached, letting the new layout params apply in a
        // later layout pass. Each width is (screen width - 32dp) / 5, e.g. a 1080px screen at
        // density 3 gives (1080 - 96) / 5 = 196px. Hidden items get the same width.
        findViewById<DynamicShareItemView>(R.id.tvJuBao).post {
            val w = (getScreenWidth(context) - dpIntToPx(context, 32)) / 5//获取当前屏幕的宽度

            findViewById<DynamicShareItemView>(R.id.tvTop).let {
                val p = it.layoutParams
                p.width = w
                it.layoutParams = p
            }
            findViewById<DynamicShareItemView>(R.id.tvJuBao).let {
                val p = it.layoutParams
                p.width = w
                it.layoutParams = p
            }
            findViewById<DynamicShareItemView>(R.id.tvBlack).let {
                val p = it.layoutParams
                p.width = w
                it.layoutParams = p
            }
            findViewById<DynamicShareItemView>(R.id.tvDelete).let {
                val p = it.layoutParams
                p.width = w
                it.layoutParams = p
            }
            findViewById<DynamicShareItemView>(R.id.tvFriend).let {
                val p = it.layoutParams
                p.width = w
                it.layoutParams = p
            }
        }

        // With no signed-in user this whole block is skipped, and every item keeps the visibility
        // set in the layout.
        AppGlobals.currentUser?.apply {
            if (isShowTop == true) {
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvTop), true)
                // isTopState true makes the item offer unpin (取消置顶) with its icon; otherwise it
                // offers pin (置顶).
                if (isTopState == true) {
                    findViewById<DynamicShareItemView>(R.id.tvTop).setShareImage(R.drawable.ic_person_dynamic_bottom)
                    findViewById<DynamicShareItemView>(R.id.tvTop).setContentText("取消置顶")
                } else {
                    findViewById<DynamicShareItemView>(R.id.tvTop).setShareImage(R.drawable.ic_person_dynamic_top)
                    findViewById<DynamicShareItemView>(R.id.tvTop).setContentText("置顶")
                }
            } else {
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvTop), false)
            }

            // When the two uids match, delete is shown and report and block are hidden; any other
            // value gives the reverse.
            if (TextUtils.equals(uid.toString(), this@DynamicShareDialog.uid)) {
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvDelete), true)
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvJuBao), false)
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvBlack), false)
            } else {
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvDelete), false)
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvJuBao), true)
                setVisibleOrHidden(findViewById<DynamicShareItemView>(R.id.tvBlack), true)
            }
        }

        // Every item fires onShareItemClick with its type and then dismisses; a null callback
        // still dismisses. The friend item also logs an analytics event first and passes the
        // literal "ns_friend", which has no constant below.
        findViewById<DynamicShareItemView>(R.id.tvFriend).setOnClickListener {
            Analytics.onEventGlobal("999098")
            onShareItemClick?.invoke("ns_friend")
            dismiss()
        }
        findViewById<DynamicShareItemView>(R.id.tvTop).setOnClickListener {
            onShareItemClick?.invoke(TYPE_DYNAMIC_TOP)
            dismiss()
        }
        findViewById<DynamicShareItemView>(R.id.tvJuBao).setOnClickListener {
            onShareItemClick?.invoke(TYPE_DYNAMIC_JUBAO)
            dismiss()
        }
        findViewById<DynamicShareItemView>(R.id.tvBlack).setOnClickListener {
            onShareItemClick?.invoke(TYPE_DYNAMIC_BLACK)
            dismiss()
        }
        findViewById<DynamicShareItemView>(R.id.tvDelete).setOnClickListener {
            onShareItemClick?.invoke(TYPE_DYNAMIC_DELETE)
            dismiss()
        }
    }

    /**
     * Type strings handed to onShareItemClick, so callers can branch on which item was tapped.
     */
    companion object {
        const val TYPE_DYNAMIC_BLACK = "type_dynamic_black"//拉黑
        const val TYPE_DYNAMIC_TOP = "type_dynamic_top"//动态置顶
        const val TYPE_DYNAMIC_JUBAO = "type_dynamic_jubao"//动态举报
        const val TYPE_DYNAMIC_DELETE = "type_dynamic_delete"//删除动态
    }
}
