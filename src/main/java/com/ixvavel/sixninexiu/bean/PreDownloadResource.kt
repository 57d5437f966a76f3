package com.ixvavel.sixninexiu.bean

/**
 * 预下载资源
 */
class PreDownloadResource(
        var data: List<DownloadSource>
) : BaseResultInfo()
