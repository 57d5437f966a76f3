package com.ixvavel.sixninexiu.bean

import android.text.TextUtils

import java.io.Serializable

/**
 * Java serialization also writes every non-null nested value, such as processbar, equip,
 * user_list, mvp_user, domain and dan_info, so each must be serializable.
 */
class PKAnchorInfo : Serializable {
    var nickname: String? = null
    var uid: Long = 0
    var rid: Long = 0
    var headimage: String? = null
    var roomId: String? = null
    var roomName: String? = null
    var domain: Domain? = null
    var mictoken: String? = null
    /**
     * Non-null with an empty default, so a missing id reads as "" rather than null.
     */
    var pkId: String = ""
    var pkState: Int = 0
    var channel_rid: Long = 0
    var gid: String? = null//竞猜id
    var streamId: String? = null
    var roomtype: Int = 0//房间类型 3:租赁房
    /** The room type under the name the room entries use; the same value as [roomtype]. */
    val roomType: Int
        get() = roomtype
    var rs: Int = 0
    var process: Int = 0//pk进度
    var bar: Int = 0
    var os: String? = null
    var rankNum: Int = 0//PK之后得知的排名信息，显示在面板上
    var spring: Int = 0//1 =  春神，0=非春神
    var level: Int = 0
    var processbar: PKAnchorInfo? = null   //PK一开始获取不到主播进度的时候使用
    var quietState: Int = 0  //  0 未参与PK 1.参与了PK
    var isFollow: Int = 0   //是否关注 1关注了 0未关注
    var totalprice: String? = null
    var succnum: Int = 0//连中次数
    var result: Int = 0//是否是胜利方，是否PK赢了 0=失败,2=胜利
    var addition_img: String? = null//加成 图片
    var addition_time: Int = 0//加成还有多久
    var every_price: String? = null//竞猜代币数额
    var color: Int = 0//队伍颜色
    var bitnum: Long = 0//积分宝箱闪电数
    var totalprice_blood: Int? = 100//血条
    var bonus: Int = 0//是否加成
    var totalprice_consumer: Long? = 0//贡献值
    var card_time: Long = 0//周卡
    var card_bonus: Long = 0//保底分数
    var card_all_bonus: Long = 0//加成多少分数
    var card_id: String = ""//周卡id
    var user_list: List<PkMvpUser>? = null
    var mvp_user: PkMvpUser? = null
    var attribute: Int? = 0//1-震慑者(攻击无效) 2-反攻者(反攻时增加伤害值) 3-神避者(30%概率闪避伤害)
    var die: Int? = 0//是否死亡
    var special: Int? = 0//属性 1狙击者(队伍内增加一个击杀对方切换的人) 2庇护者(免疫一个队伍一次伤害) 3灭口者(增加三次暗杀权)
    var collingTime: Long = 0
    var dan_info: DanInfo? = null
    var group: String = ""//判断红蓝队，数值分别为：1/2
    // 有完整地址时优先返回完整地址
    var headframe: String? = null
        get() = if (TextUtils.isEmpty(headframeFullUrl)) {
            // headframe returns the plain field only when headframeFullUrl is null or empty, so a
            // value set here never overrides a non-empty full URL.
            field
        } else {
            headframeFullUrl

        }
    var headframeFullUrl: String? = null
    var equip: ArrayList<PKAnchorInfo>? = null//道具合集
    var canDel: Int = 0//房主/超管使用
    var is_team:Int = 0  //是否有勋章 默认0
    var isRegimentPk: Int = -1//-1兼容旧版本，没有要求可见 1联盟pk 0非联盟pk

    /**
     * Prints only ids and a few state flags, not the nickname or image URLs.
     */
    override fun toString(): String {
        return "uid=$uid--rid=$rid--rankNum=$rankNum--quietState=$quietState--isFollow=$isFollow"
    }
}
