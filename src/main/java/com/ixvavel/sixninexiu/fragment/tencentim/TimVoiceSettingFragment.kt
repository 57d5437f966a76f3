/*
 * Sets up the voice-call settings screen. A RecyclerView is backed by TimVoiceSetAdapter, which
 * receives a data list and two allow/no-allow lists that are created fresh each time onViewCreated
 * runs.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TimVoiceSetAdapter
import com.ixvavel.sixninexiu.bean.IsAllowListBean
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment

class TimVoiceSettingFragment :BaseManagerFragment(){

    override fun setLayoutId(): Int {
        return R.layout.tim_voicesetting_layout
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       var TitleName: TextView? = requireView().findViewById(R.id.title)

        if (TitleName != null) {
            TitleName?.text = "语音通话设置"
        }
        datas = ArrayList()
        allowList = ArrayList()
        noAllowList = ArrayList()
        // The adapter is built only when the fragment has an activity. Otherwise it stays null and
        // the RecyclerView receives a null adapter.
        adapter = activity?.let { TimVoiceSetAdapter(it, datas, allowList, noAllowList) }

        var recyclerView: RecyclerView? = requireView().findViewById(R.id.tim_voiceset_recycle)

        recyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            // Inside run, a plain adapter refers to the RecyclerView's own property, so the
            // fragment's field needs the qualified this.
            adapter = this@TimVoiceSettingFragment.adapter
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


  /**
   * These lateinit lists are set only in onViewCreated, and reading them before that throws.
   */
  private lateinit var  datas: ArrayList<ParsePrivateSetBean?>
   private var adapter : TimVoiceSetAdapter? = null
   private var  currentPosition = 0
   private lateinit var  allowList: ArrayList<IsAllowListBean>
   private lateinit var  noAllowList: ArrayList<IsAllowListBean>
   private var  isCanOpenFriend: Boolean? = false


}
