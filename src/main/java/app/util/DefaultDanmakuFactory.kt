package app.util

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
/**
 * 默认的弹幕数据源，提供新的弹幕集合
 */
class DefaultDanmakuFactory : BaseDanmakuParser() {
    /**
     * @return 新的弹幕集合
     */
    public override fun parse(): IDanmakus? {
        // 返回一个新的弹幕集合
        return Danmakus()
    }
}
