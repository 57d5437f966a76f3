// Stand-in for DanmakuFlameMaster (master.flame.danmaku): one danmaku (bullet comment): its text
// and style, when it appears (time, ms on the view's clock) and its measured size.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public final int type;
    public CharSequence text;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public int padding;
    public byte priority;
    public Object tag;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public long duration;

    long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public boolean isMeasured() {
        return paintWidth >= 0 && paintHeight >= 0;
    }
}
