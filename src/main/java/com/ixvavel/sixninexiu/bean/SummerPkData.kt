package com.ixvavel.sixninexiu.bean

//                "time":             //pk 时长，秒为单位
//                "self_score":       //左侧总分
//                "opponent_score":   //右侧总分
//                "user": [
//                {
//                    "uid":          //主播id
//                    "nickname":     //主播昵称
//                    "avatar":       //主播头像
//                    "rid":          //直播间id
//                    "score":        //主播分数
//                }

data class SummerPkData(val time: Long,
                        val self_score: Long,
                        val opponent_score: Long,
                        val user:List<UserListData>?
){
}
