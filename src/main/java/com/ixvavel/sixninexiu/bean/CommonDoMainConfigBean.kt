/*
 * Holds the base addresses for the server, web, payment, upload, statistics, resources, OCX, H5
 * and game redirect; each field starts with a default that callers may overwrite.
 */
package com.ixvavel.sixninexiu.bean

class CommonDoMainConfigBean {
    //服务器
    var mainUrl = "https://api.streamhost.example"
    //网页
    var webUrl = "https://www.streamhost.example"
    //充值
    var payUrl = "https://pay.streamhost.example"
    //上传
    var uploadUrl = "https://upload.streamhost.example"
    //数据统计
    var statUrl = "https://stat.streamhost.example"
    //图片下载地址
    var resourceUrl = "https://img.img.streamhost.example"
    //OCX
    var ocxUrl = "https://ocx.img.streamhost.example"
    /**
     * This default uses plain http, unlike the https addresses around it.
     */
    var sinaUrl = "http://www.althost.example"
    //H5
    var h5Url = "https://h5.streamhost.example"
    //游戏渠道地址
    var byGameUrl = "https://g.streamhost.example/redirect.html"
}
