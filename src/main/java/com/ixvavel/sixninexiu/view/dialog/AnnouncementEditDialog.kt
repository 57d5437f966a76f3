/*
 * Bottom dialog for editing announcement text under a title line, handing the text to
 * saveOrSendClick tagged as save or send. initView and updateTitleContent fill the title, falling
 * back to "输入话题", and the edit box, then move the cursor to the end. Both the save and send
 * buttons go through next(), which blocks blank input with a toast and otherwise reports the text
 * and closes. Views are looked up by id each time they are used.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.util.Pair
import android.widget.EditText
import android.widget.TextView
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.R

class AnnouncementEditDialog(
        context: Context,
        val title:String?,
        val content:String?,
) : BaseDialog(context) {


    /**
     * Receives ANNOUNCEMENT_SAVE or ANNOUNCEMENT_SEND plus the non-blank text; when null, valid
     * input still closes the dialog.
     */
    var saveOrSendClick:((Int,String)->Unit)?=null

    private fun next(type: Int) {
        val et = findViewById<EditText>(R.id.etContent)
        et?.text?.toString().let {
           // Whitespace-only text such as "  " counts as blank: the toast shows and the early
           // return keeps the dialog open.
           if (it.isNullOrBlank()){
               ToastUtil2.show("您输入的内容为空喔！")
               return
           }else{
               saveOrSendClick?.invoke(type,it)
           }
        }
        // Reached only for non-blank text.
        dismiss()
    }



    override fun isBottom(): Boolean {
        return true
    }

    companion object{
        const val ANNOUNCEMENT_SAVE = 0
        const val ANNOUNCEMENT_SEND = 1
    }

    override fun initView() {
        super.initView()
        LogUtil.logDebugTagged("TheAnnouncementTitle :","title : $title, content : $content")
        findViewById<TextView>(R.id.tvInfo)?.text = title ?: "输入话题"
        // Blank content sets only the placeholder hint and leaves any text already in the box.
        if (content.isNullOrBlank()){
            findViewById<EditText>(R.id.etContent)?.hint = "输入话题"
        }else{
            findViewById<EditText>(R.id.etContent)?.setText(content)
        }
        // Puts the cursor after the last character, e.g. at 5 for "hello", or at 0 when the box is
        // empty.
        findViewById<EditText>(R.id.etContent).setSelection(findViewById<EditText>(R.id.etContent)?.text?.toString()?.length?:0)
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            next(ANNOUNCEMENT_SAVE)
        }
        findViewById<TextView>(R.id.tvSend).setOnClickListener {
            next(ANNOUNCEMENT_SEND)
        }
    }

    /**
     * Refills an open dialog: pair.first is the title and pair.second the content. A blank second
     * keeps the box's current text instead of clearing it.
     */
    fun updateTitleContent(pair: Pair<String?, String?>){
        LogUtil.logDebugTagged("TheAnnouncementTitle :","title : ${pair.first}, content : ${pair.second}")
        findViewById<TextView>(R.id.tvInfo)?.text =pair.first?:"输入话题"
        if (pair.second.isNullOrBlank()){
            findViewById<EditText>(R.id.etContent)?.hint = "输入话题"
        }else{
            findViewById<EditText>(R.id.etContent)?.setText(pair.second)
        }
        findViewById<EditText>(R.id.etContent).setSelection(findViewById<EditText>(R.id.etContent)?.text?.toString()?.length?:0)
        findViewById<EditText>(R.id.etContent)?.clearFocus()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_announcement_edit
    }
}
