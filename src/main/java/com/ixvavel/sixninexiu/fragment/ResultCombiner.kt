/*
 * Merges one advert list and one anchor list into a single result object, for use as the combining
 * function of Observable.zip.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseSingleTypeResultInfo
import io.reactivex.functions.BiFunction

object ResultCombiner : BiFunction<ArrayList<AdvertiseInfo>, ArrayList<AnchorInfo>, BaseSingleTypeResultInfo> {
    override fun apply(t1: ArrayList<AdvertiseInfo>, t2: ArrayList<AnchorInfo>): BaseSingleTypeResultInfo {
        // The order is swapped: anchors are passed first and adverts second.
        return BaseSingleTypeResultInfo(t2, t1)
    }
}
