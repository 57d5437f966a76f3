package com.ixvavel.sixninexiu.adapter.viewholder

/**
 * Marks the int that tells a dynamic holder which list it is in (the feed, a user's page, a
 * topic ...); the holders change a few actions by it, e.g. 3 is the user's own page.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class DynamicItemViewType
