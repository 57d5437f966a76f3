/*
 * Holds one NewPkHttpManager, built on first read by a synchronized lazy delegate.
 */
package com.ixvavel.sixninexiu.common.httphelp

private val instanceLazy: NewPkHttpManager by lazy { NewPkHttpManager() }
