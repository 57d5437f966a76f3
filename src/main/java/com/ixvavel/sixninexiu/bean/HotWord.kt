package com.ixvavel.sixninexiu.bean

/**
 * chatWord and identifier have no defaults, so every caller must pass them, even as null.
 */
data class HotWord (
    val chatWord: String?,
    val imgsrc: String?,
    val type: Int = 0,    //0 普通热词 1新工具上传按钮
    val id: String ?= null,
    val svgaurl: String ?= null,
    val isUpload: Int = 0,  //二级tab标记 0 非二级 1 二级 背包上传入口
    val isUploadAfterDelete: Int = 0,  //二级tab标记 0 非二级 1 二级 背包上传删除后展示 图片上传入口

    val identifier: String?,//标记是图片还是svga
    val priority: Int = 0//标记当前条账是否为折叠栏
)
