package com.ixvavel.sixninexiu.adapter.viewholder

/**
 * Marks the string naming where a dynamic list was entered from; the holders hand it on with
 * the rooms and pages they open and with their statistics.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class DynamicEnterFrom
