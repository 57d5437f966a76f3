/*
 * Builds a city from another city, passing its id and name to the county base and reusing its
 * county list.
 */
package com.ixvavel.sixninexiu.bean

class AuctionCityBean
    (
    cityBean: AuctionCityBean
) : AuctionCountyBean(
    cityBean.areaId,
    cityBean.areaName
){
     var counties: List<AuctionCountyBean>? = cityBean.counties
}
