package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The top user of the current round of the fairyland game (FairylandGameInfo.topData).
 */
class TopData : Serializable
