package app.util

import f1.a.a.d.b.m_2
import f1.a.a.d.b.s.e_2
import f1.a.a.d.c.a_2

/**
 * 默认的弹幕数据源，提供新的弹幕集合
 */
class DefaultDanmakuFactory : a_2() {
    /**
     * @return 新的弹幕集合
     */
    public override fun f(): m_2? {
        // 返回一个新的弹幕集合
        return e_2()
    }
}
