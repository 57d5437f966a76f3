/*
 * Gson type token for a List of ListBean, used to parse the contribution dialog's PK anchor list.
 */
package com.ixvavel.sixninexiu.common.pk

import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.bean.ListBean

class PkAnchorListToken : TypeToken<List<ListBean>>()
