/*
 * Shows and toggles the greeting-push switch for the IM settings screen. Each onResume posts a
 * request for the current state, and the response handler sets the checkbox from the returned
 * status. Only after that response or failure arrives does it attach click listeners to the two
 * rows. Tapping the switch row disables the row, sends the opposite of the checkbox state through
 * ServerApi, and re-enables the row when the result returns. The box flips only on code 200. The
 * content row opens a sub-page that carries the fetched bean.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CustomGreetBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment

class TimGreetSettingFragment :BaseManagerFragment(){

    override fun setLayoutId(): Int {
        return R.layout.fragment_im_greet_setting
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

      var TitleName: TextView? = requireView().findViewById(R.id.title)

        // The null check skips setting the title when the layout has no R.id.title view.
        if (TitleName != null) {
            TitleName?.text = "打招呼推送设置"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the state is fetched again and both row
        // listeners are reassigned, which replaces the earlier ones.
        getCustomGteetStat()
    }

    private fun getCustomGteetStat() {

        val nsParams = NSRequestParams()
        // A failed request is handled like a bad response, so the rows still get their listeners.
        HttpClient.getInstance().postParams("https://api.service.example/userRegistChat/getSayHiInit", nsParams, object : JsonResponseHandler<CustomGreetBean?>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                onSuccess(statusCode, null, errorMsg, null)
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, b: CustomGreetBean?) {
                // The switch is set from data only when the status is 200 and both the bean and
                // its data are present. A status of "1" means checked; any other value, including
                // null, leaves the box unchecked.
                if (statusCode == 200 && b!=null && b.data!=null) {

                    var huiyinSetCb: CheckBox? = view?.findViewById(R.id.greetPushSettingCb)
                    if(huiyinSetCb != null){

                     var bean= b.data
                        var statu = TextUtils.equals(bean.status,"1")
                        huiyinSetCb?.isChecked = statu
                    }

                }else{
                    // On any other outcome the box is cleared and the message is shown. After
                    // onFailure, that message is the error text.
                    var huiyinSetCb: CheckBox? = view?.findViewById(R.id.greetPushSettingCb)
                    if(huiyinSetCb != null){

                        huiyinSetCb?.isChecked = false
                    }
                    ToastUtils2.showLong(message)
                }


                var greetContentSetTv = view?.findViewById<RelativeLayout>(R.id.greetContentSettingTv)
                greetContentSetTv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(activity, SubPageActivity::class.java)
                        intent.putExtra("CLASSFRAMENT", TimFollowHelloContentSettingFragment::class.java)
                        val bundles = Bundle()
                        // b can be null here when the request failed, so the sub-page may receive
                        // a null CustomGreetBean extra.
                        bundles.putSerializable("CustomGreetBean", b)
                        intent.putExtras(bundles)
                        startActivity(intent)
                    }


                })
                var greetSetLy = view?.findViewById<RelativeLayout>(R.id.greetSettingLayout)
                greetSetLy?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // context?.run skips the request when the fragment is no longer attached.
                        context?.run {

                            // The row stays disabled until the server answers, so further taps are
                            // ignored while a request is pending.
                            view?.findViewById<RelativeLayout>(R.id.greetSettingLayout)?.isEnabled = false

                            // Sends the target state, which is 0 when the box is checked and 1
                            // when it is unchecked. For example, a checked box sends 0 and, on
                            // success, becomes unchecked.
                            ServerApi.getInstance().setSayHiConfig(if (view?.findViewById<CheckBox>(R.id.greetPushSettingCb)?.isChecked == true) 0 else 1, object : LiveCallbacks.BaseResultListener {
                                override fun onResult(info: BaseResultInfo) {
                                    // The checkbox lookup also checks that the view still exists.
                                    // If the view is gone, the row stays disabled and no toast is
                                    // shown.
                                    if (view?.findViewById<CheckBox>(R.id.greetPushSettingCb) !=null) {
                                        view?.findViewById<RelativeLayout>(R.id.greetSettingLayout)?.isEnabled = true
                                        if (info.code == 200) {
                                            // The box is flipped locally after a 200 code rather
                                            // than fetched again from the server.
                                            view?.findViewById<CheckBox>(R.id.greetPushSettingCb)?.isChecked =
                                                    !( view?.findViewById<CheckBox>(R.id.greetPushSettingCb)!!.isChecked)
                                            ToastUtils2.showLong("操作成功")
                                        }else {
                                            ToastUtils2.showLong(info.message)
                                        }
                                    }
                                }
                            })
                        }

                    }


                } )


            }

        })

    }


}
