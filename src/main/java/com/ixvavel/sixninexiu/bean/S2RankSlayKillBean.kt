package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 龙穴击杀相关数据
 * @property msgType Int 普通击杀---0 首次击杀---1   炫酷特效暂时不受限制, 屏幕上方龙炫酷飞过动画---2  已被击杀信息---3 龙被击杀了---4
 * @property slayKillDiffTime Int
 * @property killedSendCost Int 击杀费用
 * @property message String 首次击杀 未被击杀 的提示文字
 */
data class S2RankSlayKillBean(
    //普通击杀---0 首次击杀---1   炫酷特效暂时不受限制, 屏幕上方龙炫酷飞过动画---2  已被击杀信息---3 龙被击杀了---4
    var msgType:Int,
    var slayKillDiffTime:Int,
    var needPrice:Int,//补差价金额
    var killedSendCost:Int,
    var message:String


):Serializable
