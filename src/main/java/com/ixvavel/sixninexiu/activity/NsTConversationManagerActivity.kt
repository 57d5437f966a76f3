/*
 * Lets the user select several chat conversations and delete them in bulk from the shared IM
 * conversation kit. initViews copies the kit provider's conversation list into a
 * ConversationManagerAdapter and attaches it to the RecyclerView. initEvents wires the select-all
 * box, the adapter's check-change callback and the delete button to that same adapter. The
 * callback keeps the select-all box and the delete button's label and enabled state in step with
 * the checked items. A confirmed delete removes each checked conversation from both the kit and
 * the adapter list, and closes the screen once nothing is left.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.ConversationManagerAdapter
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

import app.data.Analytics
import app.util.DensityUtil3
import app.util.ToastUtils2

class NsTConversationManagerActivity : BaseActivity() {


    /**
     * Assigned in initViews, while every handler in initEvents reads it, so it must be set before
     * those handlers run or access throws UninitializedPropertyAccessException.
     */
    lateinit var managerAdapter: ConversationManagerAdapter

    companion object {
        fun start(context: Activity, view: View) {
            // Pairs the tapped view with the transition name "conversation_manager" so the screen
            // opens with a shared-element animation, which finishAfterTransition on tv_finish
            // plays in reverse.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context,
                view,
                "conversation_manager"
            )
            val intent = Intent(context, NsTConversationManagerActivity::class.java)
            ContextCompat.startActivity(context, intent, options.toBundle())
        }
    }


    override fun initDatas() {
        super.initDatas()
    }


    override fun initEvents() {
        super.initEvents()
        if (DensityUtil3.isFastDoubleClick())return
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            finishAfterTransition()
        }

        findViewById<CheckBox>(R.id.cb_choose_all).setOnClickListener {
            val view = findViewById<CheckBox>(R.id.cb_choose_all)
            val chooseAll = view.isChecked
            managerAdapter.setAllChecked(chooseAll)
        }

        // Receives the adapter's whole list and counts the checked entries: with 3 items and 3
        // checked the select-all box is ticked, and with 2 checked the button reads "删除聊天 （2）".
        // For an empty list 0 == 0, so the box is ticked and the button is disabled.
        managerAdapter.setOnCheckedItemChange {
            var checkCount = 0 // 勾选的个数
            it.forEach { info ->
                if (info.isChecked) {
                    checkCount += 1
                }
            }
            findViewById<CheckBox>(R.id.cb_choose_all).apply {
                isChecked = checkCount == it.size
            }
            if (checkCount > 0) {
                findViewById<TextView>(R.id.tv_delete_conversaion).apply {
                    text = "删除聊天 （$checkCount）"
                    isEnabled = true
                    isClickable = true
                }
            } else {
                findViewById<TextView>(R.id.tv_delete_conversaion).apply {
                    text = "删除聊天"
                    isEnabled = false
                    isClickable = false
                }
            }
        }

        findViewById<TextView>(R.id.tv_delete_conversaion).setOnClickListener {
            CommonRemindDialog.create(this)
                .setTitleText("是否将所选消息删除")
                .setText("否","是")
                .setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                    override fun onClickType(type: Int) {
                        if(type == 2){//确定
                            Analytics.onEventGlobal("999113")
                            // Walks the adapter's own list with an explicit iterator, so removing
                            // entries during the loop does not throw
                            // ConcurrentModificationException.
                            val removeIterator = managerAdapter.conversationList.iterator()

                            while (removeIterator.hasNext()){
                                val next = removeIterator.next()
                                if(next.isChecked){
                                    // Deletes the conversation in the kit first, then drops it
                                    // from the adapter list, so both sides lose the same entries.
                                    ConversationManagerKit.getInstance().deleteConversation(next.id,next.isGroup)
                                    removeIterator.remove()
                                }
                            }

                            ToastUtils2.showLong("删除成功")

                            // Closes the screen when the last conversation has been deleted.
                            if(managerAdapter.conversationList.isEmpty()){
                                finish()
                            }
                        }
                        // Runs for either button, so the selection is cleared whether or not the
                        // user confirmed.
                        managerAdapter.setAllChecked(false)
                    }
                })
        }
    }

    override fun initViews() {
        super.initViews()

        findViewById<RecyclerView>(R.id.rv_conversaion_manager)?.apply {
            layoutManager = LinearLayoutManager(this@NsTConversationManagerActivity,LinearLayoutManager.VERTICAL,false)
        }

        // Starts from an empty list and copies the kit provider's data source into it, so removing
        // items here works on the adapter's own copy of the list.
        managerAdapter = ConversationManagerAdapter(this, ArrayList<ConversationInfo>())

        // Any exception while reading the provider is swallowed, which leaves the list empty.
        try {
            (ConversationManagerKit.getInstance()?.getmProvider()?.dataSource)?.let {
                managerAdapter.conversationList?.addAll(ConversationManagerKit.getInstance()?.getmProvider()?.dataSource!!)
                managerAdapter.resetData()
            }
        }catch (e :Exception){
        }

        // Attached only after the list is filled.
        findViewById<RecyclerView>(R.id.rv_conversaion_manager)?.apply {
            adapter = managerAdapter
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_conversation_manager)
    }
}
