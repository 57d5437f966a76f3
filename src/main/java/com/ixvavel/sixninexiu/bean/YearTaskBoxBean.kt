package com.ixvavel.sixninexiu.bean

/**
 * A reward got from a year ceremony box: its id, name and picture.
 */
data class YearTaskBoxBean(
    var id: String? = null,
    var name: String? = null,
    var img: String? = null
)
