package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Serializable so it can be passed in an Intent or Bundle. Every nested type, TeamListBean
 * included, must be Serializable too, or writing a non-null teamList throws. A status of 0 means
 * no PK data was fetched.
 */
data class RankDataInfo(
    val pkType: String?,
    val status: Int,      //状态  0-未获取到  1-PK  2-跨PK 3-主PK 4-形象秀 5-房间pk
    val pkid: String?,    //unite_id 可以为字符串
    val pkstage: Int,     // 11-基础阶段 16-周三积分联赛阶段 17-周六争霸赛阶段
    val is_pk: Int,
    val isMic: Int,
    val remaintTime: Int, //阶段结束剩余时间
    val cardtime: Int,    //阶段结束后间隔时间
    val myStage: Int,     //我的积分 当前阶段
    val theEnd: Int,      // 0 未产生结果 1 产生结果 2游走者
    val endTime: Int,     // 阶段结束时间
    val canGetCard: Int,  // 0不可领取 1可领取 可以领取时判断当前阶段，依据排行榜scroll_nums 显示弹框
    val boxTm: Int,       // 从开始领取开始的倒计时 单位：秒
    val guard: Int,       //首杀  是否是第一杀
    val unite_status: Int, //PK   PK的状态
    val firstKillDiffTime: Int, //首杀  首杀的剩余时间
    val firstKillStatus: Int,   //首杀  首杀的状态  1开始 2结束 3取消
    val nowWinCount: Int,      // pk模块，主播团当前连赢次数
    val weakStatus: Int,
    val isHead: Int,
    val slayStatus: Int,       // -32/10：歼灭后倒计时距任务结束显示；9:歼灭中毫秒显示，6/-32凡是是歼灭一律文字显示“未领取”
    val killedSendCost: Int,  //歼灭  被歼灭消费送礼
    val slayKillDiffTime: Int,  //歼灭 倒计时
    val needPrice: Int, //歼灭 被歼灭所需价值
    val maxSucNums: Int,
    val teamList: ArrayList<TeamListBean>?
):Serializable
