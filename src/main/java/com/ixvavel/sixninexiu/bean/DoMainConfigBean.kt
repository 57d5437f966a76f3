/*
 * Holds the base address for each service as a mutable property with a preset default, so a new
 * instance is usable at once and any entry can be overwritten later.
 */
package com.ixvavel.sixninexiu.bean

class DoMainConfigBean {
    var mainUrl: String = "https://api.showroom.example"
    var webUrl: String = "https://www.showroom.example"
    var payUrl: String = "https://pay.showroom.example"
    var uploadUrl: String = "https://upload.showroom.example"
    var statUrl: String = "https://stat.showroom.example"
    var resourceUrl: String = "https://img.img.showroom.example"
    var ocxUrl: String = "https://ocx.img.showroom.example"
    var sinaUrl: String = "http://www.livehall.example"
    var h5Url: String = "https://h5.showroom.example"
    /**
     * Unlike the other defaults, this one points at a specific page rather than a bare host.
     */
    var byGameUrl: String = "https://g.showroom.example/redirect.html"
}
