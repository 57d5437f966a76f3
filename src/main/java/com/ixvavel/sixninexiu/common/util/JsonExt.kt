package com.ixvavel.sixninexiu.common.util

import com.google.gson.Gson

/** This JSON text read as an object of [clazz] (Gson); throws when it does not fit. */
fun <T> String.toJavaObject(clazz: Class<T>): T = Gson().fromJson(this, clazz)
