/*
 * Gson type token that keeps the List<ListBean> element type.
 */
package com.ixvavel.sixninexiu.common.pk

import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.bean.ListBean

class PkAnchorListType : TypeToken<List<ListBean>>()
