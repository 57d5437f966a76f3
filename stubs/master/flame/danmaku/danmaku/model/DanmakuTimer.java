// Stand-in for DanmakuFlameMaster (master.flame.danmaku, served only by JCenter/JitPack): the
// play clock of a DanmakuView, in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
