/*
 * Gson type token for one inner reward list, parsed as List of ListBean.
 */
package com.ixvavel.sixninexiu.common.pk

import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.bean.ListBean

class RewardListToken : TypeToken<List<ListBean>>()
