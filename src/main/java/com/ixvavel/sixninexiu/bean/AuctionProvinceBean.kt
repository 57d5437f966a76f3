/*
 * Copy constructor that takes the id, name and cities list reference from another province.
 */
package com.ixvavel.sixninexiu.bean

class AuctionProvinceBean(provinceBean: AuctionProvinceBean): AuctionCountyBean(provinceBean.areaId, provinceBean.areaName) {

    var cities: List<AuctionCityBean>? = provinceBean.cities

}
