/*
 * A custom ConstraintLayout that shows three avatar slots per side of a PK match: the left slots
 * are the room artist's own side (ONESELF) and the right slots are the opponent. Tapping any
 * slot's background asks HttpHelper for the ranking of the current pkid. The success handler
 * passes it to settingMvpDate, which decides which list is the artist's, may fill the avatars
 * through setPKImage, and opens a ranking dialog through MBLivePKPopupUtils. Tapping a user in
 * that dialog calls getUserBase, which opens a user info dialog. The caller must set pkid,
 * roomInfo, mContext, parentFragment and mMBLivePKPopupUtils first. reset restores the placeholder
 * avatars, and release drops all of these references.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PkUserThmeBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserRewardBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.MBLivePKPopupUtils
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.ColorTypeEnum
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.OrienTation
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PKTypeEnum
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PkIconCallback
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.UserNumber
import core.base.app.support.util.AppConstants
import app.banner.AppPreferences as AppCnfSpHelper
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.aldano.h5sdk.utils.LogUtil
import app.util.LivePkView as PkFragment
import com.ixvavel.sixninexiu.common.util.ShuntMvpUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.common.util.UserCardHelper
import app.util.RoomUserClickHandler as UserInfoDialog
import org.json.JSONObject
import java.util.ArrayList

class CampGamePkUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr),
    View.OnClickListener {

    /**
     * Kept apart from View.context; it is used for image loading and dialogs, and getUserBase
     * casts it to Activity. It is null after release, which stops any new dialog from opening.
     */
    var mContext : Context? = null
    /**
     * Sent with every ranking request made by getSettingMVPData; release sets it back to empty.
     */
    var pkid : String = ""
    /**
     * Empty or "0" means no MVP is chosen. Only then may settingMvpDate fill the avatars from the
     * lists; otherwise settingsMVPIco hands the avatar work to ShuntMvpUtil.
     */
    var mvpUid : String? = ""

    /**
     * Here it is only checked for non-null, as a gate before each showPkDialog call.
     */
    var mMBLivePKPopupUtils: MBLivePKPopupUtils? = null
    /**
     * Records which side's list was treated as the artist's own (LEFT or RIGHT), or EXCEPTION when
     * none was; it is passed on to ShuntMvpUtil.
     */
    private var mvpSelects : OrienTation?=null
    var roomInfo : RoomInfo?=null
    var parentFragment : PkFragment?=null
    /**
     * Created lazily on the first settingMvpDate call that has roomInfo set, then reused for every
     * dialog; each user tap goes to getUserBase.
     */
    private var clickUserCallBack : UserCardHelper.OnUserClickListener? = null
    private var shuntMVPUtil : ShuntMvpUtil?=null
   
    var leftType : Int = 0  //外部设置

    /**
     * Holds the ranking dialog that is open, if any; a new one is only shown when this is null or
     * not showing, so at most one is open at a time.
     */
    private var pkDateDialog : AlertDialog? = null
    /**
     * list0 and list1 from the latest ranking response, paired with pkuid index 0 and 1; reset
     * clears them in place.
     */
    private var  mIcolistOne: ArrayList<PkUserThmeBean>?= null
    private var  mIcolistTwo: ArrayList<PkUserThmeBean>?= null

    /**
     * Clicks are registered only on the six background views, not on the avatar images; every one
     * of them goes to onClick.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_camp_game_pk_user,this)

        findViewById<ImageView>(R.id.left_user_1_bg_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.left_user_2_bg_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.left_user_3_bg_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.right_user_1_bg_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.right_user_2_bg_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.right_user_3_bg_iv)?.setOnClickListener(this)
    }

    /**
     * Fills up to three avatar slots on one side: the right side for anything other than ONESELF,
     * the left side for ONESELF. For index x it loads icos[x] into slot x+1 and calls fitUserViews
     * for slots 1..x+1 with their rank views, plus slot x+2 without one. For example, a list of
     * two runs x=0 (slot 1, then slot 2 without rank) and then x=1 (slots 1 and 2 with rank, slot
     * 3 without).
     */
    private fun setPKImage(
        type: PKTypeEnum?,
        colorType: ColorTypeEnum?,
        icos: ArrayList<PkUserThmeBean>?) {
        // A null type or colorType changes nothing.
        if(type==null||colorType==null)return
        if (type != PKTypeEnum.ONESELF) {   //对面
                when (colorType) {
                    ColorTypeEnum.DEFAULT, ColorTypeEnum.MVP -> ColorTypeEnum.MVP
                    else -> colorType
                }
                // A null or empty list leaves the slots as they are.
                if (icos != null && icos.size > 0) {
                    // Entries after index 2 match no branch and are ignored.
                    for (x in 0 until icos.size) {
                        if (x==0) {
                            val leftHeaderIv1 = findViewById<RoundedImageView>(R.id.right_user_1_iv)
                            settingImageTitle(leftHeaderIv1, icos[x], colorType)
                            fitUserViews(
                                true, leftHeaderIv1, findViewById(R.id.right_user_1_bg_iv), findViewById(
                                    R.id.right_user_rank_1_iv
                                )
                            )
                            fitUserViews(
                                true, findViewById<RoundedImageView>(R.id.right_user_2_iv), findViewById(
                                    R.id.right_user_2_bg_iv
                                )) //右2
                        } else if (x==1) {
                            val leftHeaderRAdius2 = findViewById<RoundedImageView>(R.id.right_user_2_iv)
                            settingImageTitle(leftHeaderRAdius2, icos[x], colorType)
                            fitUserViews(
                                true, findViewById<RoundedImageView>(R.id.right_user_1_iv), findViewById(
                                    R.id.right_user_1_bg_iv
                                ),findViewById(R.id.right_user_rank_1_iv)
                            ) //右1
                            fitUserViews(
                                true, leftHeaderRAdius2, findViewById(
                                    R.id.right_user_2_bg_iv
                                ),findViewById(R.id.right_user_rank_2_iv)
                            )
                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.right_user_3_iv), findViewById(
                                    R.id.right_user_3_bg_iv
                                )) //右3

                        } else if (x==2) {
                            val leftHeaderRAdius3 = findViewById<RoundedImageView>(R.id.right_user_3_iv)
                            settingImageTitle(leftHeaderRAdius3, icos[x], colorType)
                            fitUserViews(
                                true, findViewById<RoundedImageView>(R.id.right_user_1_iv), findViewById(
                                    R.id.right_user_1_bg_iv
                                ),  findViewById(R.id.right_user_rank_1_iv)
                            )   //右1
                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.right_user_2_iv), findViewById(
                                    R.id.right_user_2_bg_iv
                                ), findViewById(R.id.right_user_rank_2_iv)
                            ) //右2
                            fitUserViews(
                                true,leftHeaderRAdius3, findViewById(
                                    R.id.right_user_3_bg_iv
                                ),findViewById(R.id.right_user_rank_3_iv)
                            )  //右3
                        }
                    }
                }
        } else {  //自己
                when (colorType) {
                    ColorTypeEnum.DEFAULT, ColorTypeEnum.MVP -> ColorTypeEnum.MVP
                    else -> colorType
                }
                if (icos != null && icos.size > 0) {
                    for (x in 0 until icos.size) {

                        if (x==0) {
                            val leftHeaderIv1 = findViewById<RoundedImageView>(R.id.left_user_1_iv)
                            settingImageTitle(leftHeaderIv1, icos[x], colorType)
                            fitUserViews(
                                true,leftHeaderIv1, findViewById(
                                    R.id.left_user_1_bg_iv
                                ), findViewById(R.id.left_user_rank_1_iv)
                            )   //左1
                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.left_user_2_iv), findViewById(
                                    R.id.left_user_2_bg_iv
                                ))   //左2
                        } else if (x==1) {
                            val leftHeaderRAdius2 = findViewById<RoundedImageView>(R.id.left_user_2_iv)
                            settingImageTitle(leftHeaderRAdius2, icos[x], colorType)
                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.left_user_1_iv), findViewById(
                                    R.id.left_user_1_bg_iv
                                ), findViewById(R.id.left_user_rank_1_iv)
                            )  // 左1
                            fitUserViews(
                                true,leftHeaderRAdius2, findViewById(
                                    R.id.left_user_2_bg_iv
                                ), findViewById(R.id.left_user_rank_2_iv)
                            )     //左2
                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.left_user_3_iv), findViewById(
                                    R.id.left_user_3_bg_iv
                                ))
                        } else if (x==2) {
                            val leftHeaderRAdius3 = findViewById<RoundedImageView>(R.id.left_user_3_iv)
                            settingImageTitle(leftHeaderRAdius3,icos[x],colorType)

                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.left_user_1_iv), findViewById(
                                    R.id.left_user_1_bg_iv
                                ), findViewById(R.id.left_user_rank_1_iv)
                            ) //左1
                            fitUserViews(
                                true,findViewById<RoundedImageView>(R.id.left_user_2_iv), findViewById(
                                    R.id.left_user_2_bg_iv
                                ), findViewById(R.id.left_user_rank_2_iv)
                            )  //左2
                            fitUserViews(
                                true,leftHeaderRAdius3, findViewById(
                                    R.id.left_user_3_bg_iv
                                ), findViewById(R.id.left_user_rank_3_iv)
                            )   //左3
                        }
                    }
                }
        }
    }

       /**
        * Sets one avatar image. A null view or bean does nothing.
        */
       private fun settingImageTitle(headOnOne:ImageView?, pkUserThmeBean: PkUserThmeBean?, type:ColorTypeEnum){
         if(headOnOne==null||pkUserThmeBean==null)return

           // For this fixed nickname no network load happens; the bundled mystery icon is shown as
           // is, with no grey step.
           if(TextUtils.equals(pkUserThmeBean.nickname, "神秘人")){//如果是神秘人直接赋值就ok了
               headOnOne.setImageResource(R.drawable.sendgift_mystery_head_icon)
           }else{
               // The ResourceReadyListener greys the loaded bitmap when type is GRAY, once Glide
               // delivers it.
               ImageLoader.load(
                   mContext,
                   pkUserThmeBean.headimage,
                   headOnOne, ResourceReadyListener(headOnOne,type)
               )

               // This acts on whatever drawable the view holds right after the load starts. Only a
               // BitmapDrawable is greyed, so other drawable types pass through unchanged.
               if (type == ColorTypeEnum.GRAY) {
                   if (headOnOne.drawable is BitmapDrawable) {
                       val bmp = (headOnOne.drawable as BitmapDrawable).bitmap
                       headOnOne.setImageBitmap(ToastUtil.toGrayBitmap(bmp))
                   }
               }
           }

       }

    // 根据 pkid 获取对应的在线排行信息
     fun getSettingMVPData(mvpSize: UserNumber, type: OrienTation){

        // The request is tagged with this class. The success lambda parses json itself for code
        // and message, while the failure lambda always shows the timeout toast.
        val httpHelper: HttpHelper = HttpHelper.getInstance()
        httpHelper.requestSettingMvp(CampGamePkUserLayout::class.java,
            pkid, mvpSize,
            { info, json ->
                if (!TextUtils.isEmpty(json)) {
                    if (info != null) {
                        try {
                            val jsonObject = JSONObject(json)
                            val code = jsonObject.optInt("code")
                            val message = jsonObject.optString("message")
                            // Only code 200 with non-null data and rewardList reaches
                            // settingMvpDate; any other code shows the server's message.
                            if (code == 200) {
                                if (info.data != null) {
                                    if (info.data.rewardList!= null) {
                                        settingMvpDate(mvpSize, info.data,type)
                                    }
                                }
                            } else {
                                ToastUtil.show("" + message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.show("数据解析出错")
                        }
                    }
                } else {
                    ToastUtil.show("服务端异常！")
                }
            }) { i, s -> ToastUtil.show("连接超时！") }
    }

    //点击头像弹出信息对话框
    fun getUserBase(uid: String, rid: Int?){
        // Loads the base profile of the user tapped in the ranking dialog. rid is null when
        // roomInfo is missing.
        val httpHelper: HttpHelper = HttpHelper.getInstance()

        httpHelper.requestUserBase(
            UserCardHelper::class.java,
            uid, rid, AppConstants.DEFAULT, 0,
            { info, _ ->
                if (pkDateDialog != null && pkDateDialog!!.isShowing) {
                    if (pkDateDialog != null) {
                        pkDateDialog!!.cancel()
                    }
                }
                if (info != null) {
                    if (info.code == 200) {// 获取数据成功
                        if (info.data != null) {
                            var userInfo: UserBase? = info.data
                            // Needs both mContext and parentFragment. mContext must really be an
                            // Activity, or the cast throws.
                            if(mContext!=null&&parentFragment!=null)UserInfoDialog(mContext as Activity?, userInfo, roomInfo, parentFragment)
                        }
                    }
                }
            }) { i, s -> ToastUtil.show(s) }

    }

    override fun onClick(v: View?) {
       // Rapid repeated taps are dropped before any request is made.
       if(ClickUtil.isFastClick())return
        // Every slot asks for UserNumber.TEN. Because of that, settingMvpDate skips setPKImage for
        // click results and only opens the dialog; the side is LEFT for left slots and RIGHT for
        // right slots.
        when(v?.id){
            R.id.left_user_3_bg_iv-> getSettingMVPData(UserNumber.TEN,OrienTation.LEFT)
            R.id.left_user_2_bg_iv-> getSettingMVPData(UserNumber.TEN,OrienTation.LEFT)
            R.id.left_user_1_bg_iv-> getSettingMVPData(UserNumber.TEN,OrienTation.LEFT)
            R.id.right_user_3_bg_iv-> getSettingMVPData(UserNumber.TEN,OrienTation.RIGHT)
            R.id.right_user_2_bg_iv-> getSettingMVPData(UserNumber.TEN,OrienTation.RIGHT)
            R.id.right_user_1_bg_iv-> getSettingMVPData(UserNumber.TEN,OrienTation.RIGHT)
            else->{}
        }
    }

    /**
     * Dismisses the dialog if it is showing, then drops every reference. A later click still sends
     * a request, but settingMvpDate does nothing until roomInfo is set again.
     */
    fun release(){
        if(pkDateDialog!=null&&pkDateDialog!!.isShowing){
            pkDateDialog?.dismiss()
        }
        pkDateDialog = null
        pkid = ""
        mvpUid = ""
        mvpSelects = null
        mIcolistOne = null
        mIcolistTwo = null
        clickUserCallBack = null
        roomInfo = null
        mContext = null
        parentFragment = null
        mMBLivePKPopupUtils = null
    }

    /**
     * Puts the layout back to its empty state: no MVP, empty lists, placeholder avatars on both
     * sides, and slot-1 margins restored. It keeps pkid, roomInfo and the dialog.
     */
    fun reset() {
        // 重置MVP状态与头像
        mvpUid = ""
        // EXCEPTION means no side is selected, the same value settingMvpDate uses before it
        // decides.
        mvpSelects = OrienTation.EXCEPTION
        if(mIcolistOne!=null) mIcolistOne?.clear()
        if(mIcolistTwo!=null) mIcolistTwo?.clear()
        val context = context ?: return

        findViewById<RoundedImageView>(R.id.left_user_3_iv)?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_left_normal_user))
        findViewById<RoundedImageView>(R.id.left_user_2_iv)?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_left_normal_user))
        findViewById<RoundedImageView>(R.id.left_user_1_iv)?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_left_normal_user))
        findViewById<RoundedImageView>(R.id.right_user_3_iv)?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_right_normal_user))
        findViewById<RoundedImageView>(R.id.right_user_2_iv)?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_right_normal_user))
        findViewById<RoundedImageView>(R.id.right_user_1_iv)?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_right_normal_user))

        // The casts assume both slot-1 avatars sit directly in this ConstraintLayout. Both get a
        // 10dp start margin again.
        val leftParam = findViewById<ImageView>(R.id.left_user_1_iv)?.layoutParams as ConstraintLayout.LayoutParams
        val rightParam = findViewById<ImageView>(R.id.right_user_1_iv)?.layoutParams as ConstraintLayout.LayoutParams
        leftParam.marginStart = dp2px(context,10)
        rightParam.marginStart = dp2px(context,10)

        findViewById<ImageView>(R.id.left_user_1_iv)?.setLayoutParams(leftParam)
        findViewById<ImageView>(R.id.right_user_1_iv)?.setLayoutParams(rightParam)



        // Passes slots 2 and 3 of each side with their background and rank views, plus both slot-1
        // rank views, for one layout pass.
        fitAllUserViews(
            findViewById<RoundedImageView>(R.id.left_user_3_iv),
            findViewById<RoundedImageView>(R.id.left_user_2_iv),
            findViewById<ImageView>(R.id.left_user_3_bg_iv),
            findViewById<ImageView>(R.id.left_user_2_bg_iv),
            findViewById<ImageView>(R.id.left_user_rank_3_iv),
            findViewById<ImageView>(R.id.left_user_rank_2_iv),
            findViewById<RoundedImageView>(R.id.right_user_3_iv),
            findViewById<RoundedImageView>(R.id.right_user_2_iv),
            findViewById<ImageView>(R.id.right_user_3_bg_iv),
            findViewById<ImageView>(R.id.right_user_2_bg_iv),
            findViewById<ImageView>(R.id.right_user_rank_3_iv),
            findViewById<ImageView>(R.id.right_user_rank_2_iv),
            findViewById<ImageView>(R.id.right_user_rank_1_iv),
            findViewById<ImageView>(R.id.left_user_rank_1_iv)
        )

    }


    fun setMvpSelects(newMvpSelects: OrienTation?) {
        this.mvpSelects = newMvpSelects
    }

    /**
     * Decides which of the two lists belongs to the room's artist. A list is the artist's own
     * (left side) when its paired pkuid equals roomInfo.artistuid; otherwise it is the opponent's
     * (right side). The dialog always gets the artist's list first. For example, with artistuid
     * 500 and pkuids [500, 700], list0 goes to the left and the dialog shows (list0, list1) with
     * mvpSelects LEFT. Nothing happens when roomInfo is null.
     */
    fun settingMvpDate(
        mvpSize: UserNumber,
        userrewardbean: UserRewardBean?,
        type: OrienTation
    ) { // 解析排行数据，刷新双方头像并弹出排行窗口
        // A global preference switch turns the whole MVP ranking feature off.
        if (AppCnfSpHelper.getInstance().isMvpDisabled) return
        if (roomInfo != null) {
            if (clickUserCallBack == null) {
                clickUserCallBack = object : UserCardHelper.OnUserClickListener {
                    override fun onUserClick(uid: String) {
                        getUserBase(uid, if(roomInfo!=null) roomInfo!!.rid else null)
                    }
                }
            }
            // Cleared first, so a response that opens no dialog ends with EXCEPTION.
            mvpSelects = OrienTation.EXCEPTION

            // 是否已弹出排行窗口
            var isjumpRight = 0
            if (userrewardbean != null) {
                mIcolistOne = userrewardbean.rewardList.list0
                mIcolistTwo = userrewardbean.rewardList.list1
                // Index 0 and 1 of the pkuid list are read without a size check, so a shorter list
                // throws here.
                var NUIdOne = userrewardbean.getPkuidList().get(0)
                var NUIdTwo = userrewardbean.getPkuidList().get(1)

                if ((if (mIcolistOne != null) mIcolistOne!!.size else 0) > 0) {
                    isjumpRight = 1
                    if (roomInfo != null &&  roomInfo!!.artistuid == NUIdOne.toInt()) {
                        // Avatars are only filled for a size other than TEN and when no MVP uid is
                        // set; otherwise ShuntMvpUtil handles the avatars.
                        if (mvpSize != UserNumber.TEN) {
                           if(TextUtils.isEmpty(mvpUid)||mvpUid=="0") setPKImage(PKTypeEnum.ONESELF, ColorTypeEnum.DEFAULT, mIcolistOne)
                        }
                        if (pkDateDialog == null || pkDateDialog != null && !pkDateDialog!!.isShowing) {
                            if(mContext!=null&&mMBLivePKPopupUtils!=null) pkDateDialog =
                                MBLivePKPopupUtils.showPkDialog(
                                    mContext!!, mIcolistOne, mIcolistTwo, type,
                                    clickUserCallBack
                                )
                        }
                        // LEFT marks list0 as the artist's own list.
                        mvpSelects = OrienTation.LEFT
                    } else {
                        // list0 belongs to the opponent, so it fills the right slots and the
                        // dialog gets list1 first; RIGHT then marks list1 as the artist's own.
                        if (mvpSize != UserNumber.TEN) {
                            if(TextUtils.isEmpty(mvpUid)||mvpUid=="0")setPKImage(PKTypeEnum.OPPOSITE, ColorTypeEnum.DEFAULT, mIcolistOne)
                        }
                        if (pkDateDialog == null || pkDateDialog != null && !pkDateDialog!!.isShowing) {
                            if(mContext!=null&&mMBLivePKPopupUtils!=null) pkDateDialog =
                                MBLivePKPopupUtils.showPkDialog(
                                    mContext!!, mIcolistTwo, mIcolistOne, type,
                                    clickUserCallBack
                                )
                        }
                        mvpSelects = OrienTation.RIGHT
                    }
                }
                // Runs even when list0 was handled, so both sides' avatars can update. For
                // example, with list0 empty, list1 non-empty and artistuid equal to pkuid[1], this
                // branch opens the dialog as (list1, list0) and sets RIGHT.
                if ((if (mIcolistTwo != null) mIcolistTwo!!.size else 0) > 0) {
                    if (roomInfo != null && roomInfo!!.artistuid == NUIdTwo.toInt()) {
                        if (mvpSize != UserNumber.TEN) {
                            if(TextUtils.isEmpty(mvpUid)||mvpUid=="0")setPKImage(PKTypeEnum.ONESELF, ColorTypeEnum.DEFAULT, mIcolistTwo)
                        }
                        // Only reached as the first dialog source when list0 was empty.
                        if (isjumpRight == 0) {
                            if (pkDateDialog == null || pkDateDialog != null && !pkDateDialog!!.isShowing) {
                                if(mContext!=null&&mMBLivePKPopupUtils!=null) pkDateDialog =
                                    MBLivePKPopupUtils.showPkDialog(
                                        mContext!!, mIcolistTwo, mIcolistOne, type,
                                        clickUserCallBack
                                    )
                            }
                            isjumpRight++
                            mvpSelects =OrienTation.RIGHT
                        }
                    } else {
                        if (mvpSize != UserNumber.TEN) {
                            if(TextUtils.isEmpty(mvpUid)||mvpUid=="0")setPKImage(PKTypeEnum.OPPOSITE, ColorTypeEnum.DEFAULT, mIcolistTwo)
                        }
                        if (isjumpRight == 0) {
                            if (pkDateDialog == null || pkDateDialog != null && !pkDateDialog!!.isShowing) {
                                if(mContext!=null&&mMBLivePKPopupUtils!=null) pkDateDialog =
                                    MBLivePKPopupUtils.showPkDialog(
                                        mContext!!, mIcolistOne, mIcolistTwo, type,
                                        clickUserCallBack
                                    )
                            }
                            isjumpRight++
                            mvpSelects = OrienTation.LEFT
                        }
                    }
                }
            }
            // 双方都没有排行数据时弹出空列表
            if (type != OrienTation.EXCEPTION && (if (mIcolistOne != null) mIcolistOne!!.size else 0) == 0 && (if (mIcolistTwo != null) mIcolistTwo!!.size else 0) == 0 && isjumpRight == 0) {
                if (pkDateDialog == null || pkDateDialog != null && !pkDateDialog!!.isShowing) {
                    if(mContext!=null&&mMBLivePKPopupUtils!=null) pkDateDialog =
                        MBLivePKPopupUtils.showPkDialog(
                            mContext!!, ArrayList(), ArrayList(), type, clickUserCallBack
                        )
                }
                mvpSelects = OrienTation.EXCEPTION
            }
            // EXCEPTION is not passed by onClick, which only uses LEFT or RIGHT. For this type no
            // dialog is wanted, and the MVP avatars are refreshed instead.
            if (type == OrienTation.EXCEPTION) {
                settingsMVPIco(mvpUid)
            }
        }
    }

    /**
     * Both callback methods go to setPKImage and only differ in their log text.
     */
    fun settingsMVPIco(mvpuid: String?) {
        val callback: PkIconCallback = object : PkIconCallback {
            override fun onCallbackA(type: PKTypeEnum?, colorType: ColorTypeEnum?, icos: ArrayList<PkUserThmeBean>?) {
                setPKImage(type, colorType, icos)
                LogUtil.e("B打印UID返回数据$type,$colorType")
            }

            override fun onCallbackB(type: PKTypeEnum?, colorType: ColorTypeEnum?, icos: ArrayList<PkUserThmeBean>?) {
                setPKImage(type, colorType, icos)
                LogUtil.e("A打印UID返回数据$type,$colorType")
            }
        }
        // Nothing is built when no MVP is set. Otherwise the current lists, mvpSelects, the stored
        // mvpUid and the callback go to a new ShuntMvpUtil, which is kept in shuntMVPUtil.
        if (!TextUtils.isEmpty(mvpuid) && mvpuid != "0") {
            shuntMVPUtil = ShuntMvpUtil(
                mIcolistOne,
                mIcolistTwo,
                mvpSelects, mvpUid, callback
            )
        }
    }

}
