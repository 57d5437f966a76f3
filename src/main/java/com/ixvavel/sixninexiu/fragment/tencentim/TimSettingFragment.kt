/*
 * Builds the IM settings screen. Each settings row opens a sub-page through openTypeSetting, and
 * the clear-records row runs a chain of nested callbacks that deletes every fetched conversation.
 * The chain runs from ClearRecordClickListener to the dialog callback, then to the
 * conversation-list fetch, then to the batch delete. Each object holds the one before it, so the
 * last callback can reach the fragment's activity and finish it. The greeting-push row is visible
 * only for users whose is_anchor is 1.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.AppGlobals
import app.data.Analytics
import app.util.ToastUtils3
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class TimSettingFragment :BaseManagerFragment(){

    override fun setLayoutId(): Int {
        return R.layout.tim_setting_layout
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

      var TitleName: TextView? = requireView().findViewById(R.id.title)

        if (TitleName != null) {
            TitleName?.text = "设置"
        }
       var clearRecordtv: TextView? = requireView().findViewById(R.id.tim_setting_tv_clearrecord)

        // The listener keeps a reference to this fragment, and the deletion chain later uses it to
        // close the activity.
        clearRecordtv?.setOnClickListener(ClearRecordClickListener(this))
        var friendSettRv: RelativeLayout? = requireView().findViewById(R.id.tim_setting_rv_friendset)
        friendSettRv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                 // Each row logs its own event here, and openTypeSetting logs a second event for
                 // types 1 and 2.
                 Analytics.onEventGlobal("999053")
                 openTypeSetting(1)
            }

        })

        var greetSettRv: RelativeLayout? = requireView().findViewById(R.id.tim_setting_rv_greetset)
        greetSettRv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                 Analytics.onEventGlobal("999054")
                 openTypeSetting(2)
            }

        })

        var greetPushSetRv: RelativeLayout? = requireView().findViewById(R.id.tim_setting_rv_greet_push_set)
        greetPushSetRv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Type 4 logs nothing in openTypeSetting and opens the greeting-push page instead
                // of the private settings page.
                openTypeSetting(4)
            }

        })

        // The greeting push setting is shown to anchors only
        var user = AppGlobals.currentUser
        // A null current user is treated like a non-anchor, so the row is hidden.
        if(user != null && user.is_anchor == 1){
            requireView().findViewById<RelativeLayout>(R.id.tim_setting_rv_greet_push_set)?.visibility = View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.tim_setting_rv_greet_push_set)?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Routes a row type to SubPageActivity, passing the fragment class under "CLASSFRAMENT" and
     * the type in the bundle. Type 3 opens nothing and type 4 opens TimGreetSettingFragment. Every
     * other value opens TimPrivateSettingFragment; for example, type 2 logs its event and starts
     * TimPrivateSettingFragment with type=2.
     */
    private fun openTypeSetting( type:Int){
         when (type) {
            1 -> {
                 Analytics.onEventGlobal("999039")
            }
            2 -> {
                 Analytics.onEventGlobal("999043")
            }
        }

       if (type != 3) {
            val intent = Intent(activity, SubPageActivity::class.java)
            if (type == 4) {
                intent.putExtra("CLASSFRAMENT", TimGreetSettingFragment::class.java)
            } else {
                intent.putExtra("CLASSFRAMENT", TimPrivateSettingFragment::class.java)
            }
            val bundle = Bundle()
            bundle.putInt("type",type)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

   class ClearRecordClickListener(fragment: TimSettingFragment):View.OnClickListener{
        var fragment:TimSettingFragment = fragment
       override fun onClick(v: View?) {
          // The flow needs the fragment's activity at click time. If the fragment is detached, no
          // dialog is built and nothing is logged.
          fragment.activity?.run {
              Analytics.onEventGlobal("999040")
              // Builds the confirmation dialog with a title and a callback that carries this
              // listener forward.
              CurrencyDialog.create(this)?.setTitleText("将删除所有你与个人、主播的聊天记录")
                   ?.setOnClickCallback(ClearRecordDialogCallback(this@ClearRecordClickListener))
          }
       }
       class ClearRecordDialogCallback(clickListener: ClearRecordClickListener): BaseDialog.OnClickTypeListener{
            lateinit var clickListener:ClearRecordClickListener
            init {this.clickListener =clickListener}
           override fun onClickType(which: Int) {
              // Only the choice value 2 starts the clear; any other value does nothing.
              if(which == 2){
                   // Fetches at most 500 conversations in one call, starting from sequence 0, so
                   // conversations past that count are not in this list.
                   V2TIMManager.getConversationManager().getConversationList(0L,500,ConversationListCallback(this))
              }
           }

           class ConversationListCallback(dialogCallback:ClearRecordDialogCallback):V2TIMValueCallback<V2TIMConversationResult>{
                var dialogCallback :ClearRecordDialogCallback = dialogCallback
               override fun onSuccess(result: V2TIMConversationResult?) {

                   // A null or empty list ends the flow silently, with no toast and with the
                   // activity left open.
                   if(result != null  && result.conversationList != null && result.conversationList.size>0){
                       var ids = ArrayList<String>()
                      for(index in result.conversationList.indices){
                          var conversation = result.conversationList[index]
                         var conversationID= conversation.conversationID
                          ids.add(conversationID)
                      }
                       // Each conversation adds exactly one ID in the loop, so the ID list lines
                       // up with the conversation list index by index.
                       if(ids.size == result.conversationList.size) {
                           V2TIMManager.getConversationManager().deleteConversationList(
                               ids,
                               true,
                               DeleteConversationCallback(
                                   ids,
                                   this,
                                   result
                               )
                           )
                       }
                   }
               }
                /**
                 * Carries the IDs and the list callback, so that on success it can compare counts
                 * and reach the fragment through listCallback.dialogCallback.clickListener.
                 */
                class DeleteConversationCallback(ids:ArrayList<String>,listCallback:ConversationListCallback,conversationResult:V2TIMConversationResult):
                    V2TIMValueCallback<List<V2TIMConversationOperationResult>>{
                      var ids:List<String> =ids
                      var listCallback:ConversationListCallback = listCallback
                    var conversationResult:V2TIMConversationResult = conversationResult
                    override fun onSuccess(results: List<V2TIMConversationOperationResult>?) {

                        // Success is handled only when one result comes back per requested ID. A
                        // null results list or one of a different size leaves the screen unchanged
                        // and shows no message.
                        if(ids.size == results?.size) {
                            // Sends the action through EventManager before the toast and before
                            // closing, for any listener registered for that action.
                            EventManager.getInstance().sendAction("action_im_delete_all_refersh")
                            ToastUtils3.show("清空会话成功了")
                            // Finishing the activity closes this settings screen, and the let
                            // skips the call if the fragment has already been detached.
                            listCallback.dialogCallback.clickListener.fragment.activity?.let {
                                 it.finish()
                            }
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        // Any delete error gets the same failure toast, and the screen stays open.
                        ToastUtils3.show("清空会话失败了")
                    }

                }

               /**
                * A failed list fetch shows the same failure message as a failed delete.
                */
               override fun onError(code: Int, desc: String?) {
                   ToastUtils3.show("清空会话失败了")
               }

            }

       }


    }
}
