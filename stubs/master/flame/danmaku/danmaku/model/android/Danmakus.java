// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmakus kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public synchronized Collection<BaseDanmaku> getCollection() {
        // This is always empty: unlike the library's Danmakus, this stub has no addItem.
        return new ArrayList<>(items);
    }
}
