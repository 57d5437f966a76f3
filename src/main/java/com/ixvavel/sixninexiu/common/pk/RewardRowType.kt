package com.ixvavel.sixninexiu.common.pk

import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.bean.ListBean

//主播贡献榜
class RewardRowType : TypeToken<List<ListBean>>()
