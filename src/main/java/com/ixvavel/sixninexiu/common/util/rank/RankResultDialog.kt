/*
 * Shows a centred, wrap-width result dialog for a two-sided contest. setDataInfo stores the result
 * bean along with the room id, token and anchor flag, and must run before show() for any content
 * to appear. show() fills the left and right team avatars and totals from pkResult, and up to
 * three MVP heads per side from userMvp. The info icon reports type 1 to onClickCallback and
 * onDismiss reports type 0.
 */
package com.ixvavel.sixninexiu.common.util.rank

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RankResultBean
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleAll
import app.util.GlideImageLoader

/**
 * 结果弹窗
 */
class RankResultDialog(
    val mContext: Context
) : BaseDialog(mContext) {

    var rankResult: RankResultBean? = null
    var roomId: String? = ""
    var token: String? = ""
    var isAnchor = false

    override fun getContentView(): Int = R.layout.dialog_rank_result

    override fun widthIsWrapContent(): Boolean = true

    override fun isCenter(): Boolean = true

    /**
     * Amounts below 1,000,000 are shown as-is. Larger amounts are shown in units of 10,000 with
     * one truncated decimal: 1234567 gives 123 and 4567/1000 = 4, so "123.4W". Negative amounts
     * fall into the plain branch.
     */
    private fun transformPrice(price: Long): String {
        if (price < 1000000) {
            return price.toString()
        } else {
            return "${(price / 10000)}.${(price % 10000) / 1000}W"
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.rank_result_activity_info_iv)?.setOnClickListener {
            // Calls onClickCallback only if it has been set.
            onClickCallback?.onClickType(1)
        }
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Type 0 is reported whenever this dismissal hook runs, including after the close icon is
        // tapped.
        onClickCallback?.onClickType(0)
    }

    fun setDataInfo(
        rankResult: RankResultBean?,
        roomId: String?,
        token: String?, isAnchor: Boolean
    ) {
        this.rankResult = rankResult
        this.roomId = roomId
        this.token = token
        this.isAnchor = isAnchor
    }

    fun setUserHead(headView: ImageView?, nickName: String?, headUrl: String?) {
        // When the nickname matches this fixed value, a local drawable is shown in place of
        // loading headUrl.
        if (TextUtils.equals(nickName, "神秘人")) {
            headView?.setImageResource(R.drawable.sendgift_mystery_head_icon_new)
        } else
            GlideImageLoader.loadCircleImg(mContext, headUrl, headView);
    }

    override fun show() {
        super.show()
        rankResult?.apply {
            succ
            // Only a list of exactly two entries is used: index 0 fills the left side and index 1
            // the right. Any other size leaves the team views as they are.
            if (pkResult != null && pkResult.size == 2) {//安全校验
                //设置球队成绩
                (pkResult[0] as TeamListBean?).apply {
                    if (this != null) {
                        GlideImageLoader.loadCircleImg(mContext, this.headimage, findViewById<RoundedImageView>(R.id.rank_left_anchor_iv))
                        findViewById<TextView>(R.id.rank_left_result_tv)?.text = "${this.totalprice}"
                    }
                }
                (pkResult[1] as TeamListBean?).apply {
                    if(this != null) {
                        GlideImageLoader.loadCircleImg(mContext, this.headimage, findViewById<RoundedImageView>(R.id.rank_right_anchor_iv))
                        findViewById<TextView>(R.id.rank_right_result_tv)?.text = "${this.totalprice}"
                    }
                }
            }
            // Needs exactly two lists, left then right. A null or empty side is skipped.
            if(userMvp != null && userMvp.size == 2){
                val leftUserMvpList = userMvp[0] as List<TeamListBean>?
                leftUserMvpList?.takeIf { it.isNotEmpty() }?.apply {
                    // Resolves to the private list overload below, not the nickname/URL overload.
                    setUserHead(this,true)
                }
                val rightUserMvpList = userMvp[1] as List<TeamListBean>?
                rightUserMvpList?.takeIf { it.isNotEmpty() }?.apply {
                    setUserHead(this,false)
                }
            }
        }
    }

    /**
     * Index 0 also makes that side's MVP and crown icons visible. Indexes 1 and 2 fill the second
     * and third head slots. Entries past index 2 and null entries are ignored, which leaves their
     * slots unchanged.
     */
    private fun setUserHead(teamList: List<TeamListBean?>,isLeft : Boolean){
        teamList.forEachIndexed { index, bean ->
            bean?.apply {
                when(index){
                    0->{
                        if(isLeft) {
                            setVisibleAll(findViewById<ImageView>(R.id.leftUserMvpIv),findViewById<ImageView>(R.id.leftUserCrownIv))
                            setUserHead(findViewById<ImageView>(R.id.left_user_head_1),bean.nickname,bean.headimage)
                        }else{
                            setVisibleAll(findViewById<ImageView>(R.id.rightUserMvpIv),findViewById<ImageView>(R.id.rightUserCrownIv))
                            setUserHead(findViewById<ImageView>(R.id.right_user_head_1),bean.nickname,bean.headimage)
                        }
                    }
                    1->{
                        if(isLeft) {
                            setUserHead(findViewById<ImageView>(R.id.left_user_head_2),bean.nickname,bean.headimage)
                        }else{
                            setUserHead(findViewById<ImageView>(R.id.right_user_head_2),bean.nickname,bean.headimage)
                        }
                    }
                    2->{
                        if(isLeft) {
                            setUserHead(findViewById<ImageView>(R.id.left_user_head_3),bean.nickname,bean.headimage)
                        }else{
                            setUserHead(findViewById<ImageView>(R.id.right_user_head_3),bean.nickname,bean.headimage)
                        }
                    }
                }
            }

        }
    }

}
