/*
 * Bottom sheet for team PK that shows mode rules and a placeholder roster and lets the anchor join
 * a random team match. newInstance stores the mode in the arguments, and the lazy type property
 * reads it back. initViews and initDatas both branch on that value: 121 selects the four-anchor
 * mode, and any other value selects the six-anchor text. initEvents only attaches listeners to
 * views that initViews has already found, because the safe calls skip any view that is still null.
 * Clicks then either dismiss the sheet or request a match and dismiss once the request calls back.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.util.DensityUtil
import app.pass.view.ScalableImageSpan

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetFragmentDialog

/**
 * 战队PK
 */
class TeamPkFragment : BaseBottomSheetFragmentDialog(), View.OnClickListener{

    /**
     * View references stay null until initViews runs, so every use of them goes through a safe
     * call.
     */
    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var rcGroupBattle: PkGroupLayout? = null
    var tipsRuleTv: TextView? = null
    var addRandomMatchTv: TextView? = null


    companion object {

        /**
         * 创建对象
         * @param type Int 界面类型
         * @return TeamPkFragment
         */
        fun newInstance(type: Int): TeamPkFragment {
            val fragment = TeamPkFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 界面类型
     */
    val type: Int? by lazy { arguments?.getInt("type", 121) }


    override fun setDialogHeight() = 0.725f

    override fun isDraggable() = false

    override fun setKeyBoard() = false

    override fun getContentView() = R.layout.fragment_pk_team

    override fun initViews(view: View?) {
        ivBack = view?.findViewById(R.id.ivBack)
        tvTitle = view?.findViewById(R.id.tvTitle)
        rcGroupBattle = view?.findViewById(R.id.rc_group_battle)
        tipsRuleTv = view?.findViewById(R.id.tipsRuleTv)
        addRandomMatchTv = view?.findViewById(R.id.addRandomMatchTv)

        // Both texts end with "「" followed by two spaces, and the last of those spaces is later
        // covered by the switch icon.
        val tipsRuleStr = if (type == 121) {
            "玩法开启时间：8:00 - 20:00\n" +
            "1.本玩法仅支持 4 人随机PK，可自行组成『1v3』『2v2』模式。\n" +
            "2.匹配成功后，系统将随机排列麦序，麦序为「1」的主播将获得分配团队成员的特权。\n" +
            "3.点击「  "
        } else {
            "玩法开启时间：20:30 - 次日02:00\n" +
            "1.本玩法仅支持 6 人随机PK，可自行组成『1v5』『2v4』『3v3』模式。\n" +
            "2.匹配成功后，系统将随机排列麦序，麦序为「1」的主播将获得分配团队成员的特权。\n" +
            "3.点击「  "
        }

        val mSpannableStringBuilder = SpannableStringBuilder(tipsRuleStr)
        val resourceImg = context?.resources
        val bitmap = BitmapFactory.decodeResource(resourceImg, R.drawable.ic_group_switch)
        val imgSpan = ScalableImageSpan(context, bitmap)
        // The span covers only the final character of tipsRuleStr, so the icon replaces the second
        // trailing space. The closing " 」" text is appended after it, which places the icon inside
        // the brackets.
        mSpannableStringBuilder.setSpan(imgSpan, tipsRuleStr.length - 1, tipsRuleStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mSpannableStringBuilder.append(" 」可切换队员所在的队伍。\n4.请在连麦的1分钟内完成队伍分配，PK开启后将不再支持。")

        tipsRuleTv?.text = mSpannableStringBuilder

    }

    override fun initEvents() {
        super.initEvents()
        ivBack?.setOnClickListener(this)
        addRandomMatchTv?.setOnClickListener(this)
    }

    override fun initDatas() {
        super.initDatas()

        // The roster is local placeholder data and is not fetched from the server. Index 0 is
        // always the captain (is_team = 1), and the rest are named "主播1", "主播2" and so on.
        val data = mutableListOf<PKAnchorInfo>()

        // 默认的占位主播列表，第一位为队长
        when (type) {
            121 -> {
                for (i in 0 until 4) {
                    val anchorInfo = PKAnchorInfo()
                    if (i == 0) {
                        anchorInfo.is_team = 1
                        anchorInfo.nickname = "队长"
                    } else {
                        anchorInfo.is_team = 0
                        anchorInfo.nickname = "主播$i"
                    }
                    // Indexes 0 and 1 go to group A and indexes 2 and 3 go to group B, giving a
                    // 2v2 split.
                    anchorInfo.group = if (i > 1) "B" else "A"
                    anchorInfo.level = 1
                    data.add(anchorInfo)
                }

            }

            122 -> {
                for (i in 0 until 6) {
                    val anchorInfo = PKAnchorInfo()
                    if (i == 0) {
                        anchorInfo.is_team = 1
                        anchorInfo.nickname = "队长"
                    } else {
                        anchorInfo.is_team = 0
                        anchorInfo.nickname = "主播$i"
                    }
                    // Indexes 0 to 2 go to group A and indexes 3 to 5 go to group B, giving a 3v3
                    // split.
                    anchorInfo.group = if (i > 2) "B" else "A"
                    anchorInfo.level = 1
                    data.add(anchorInfo)
                }
            }

            else-> {}
        }

        rcGroupBattle?.setGroupUserList(false, data)

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBack -> {
                // Repeated taps that DensityUtil.isFastDoubleClick flags are ignored, so one tap
                // cannot dismiss twice.
                if (DensityUtil.isFastDoubleClick()) return
                dismissAllowingStateLoss()
            }
            R.id.addRandomMatchTv -> {
                if (DensityUtil.isFastDoubleClick()) return
                // The sheet is dismissed only inside the callback, not straight after the tap. The
                // possibly null type is passed through unchanged.
                NewPkHttpManager.getInstance().addRegimentRandomMatch(this.javaClass, type) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
