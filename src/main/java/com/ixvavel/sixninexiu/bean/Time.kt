package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The time range of the calendar show (CalendarShowBeanData.time).
 */
class Time : Serializable
