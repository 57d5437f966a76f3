/*
 * Mutable display settings for one home title: visibility, name, image resource, arrow and a
 * recommend flag.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Defaults are show and arrowShow true, name null, imgRes -1.
 */
data class HomeTitleInfo(
        /***
         * 是否展示
         */
        var show: Boolean = true,
        /***
         * 展示名称
         */
        var name: String? = null,
        /***
         * 资源id
         */
        var imgRes: Int = -1,
        /***
         * 是否显示箭头
         */
        var arrowShow: Boolean = true,
        var isExcelRecommend: Boolean = false,
)
