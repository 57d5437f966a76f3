/*
 * Plain mutable data for a section: its bottom and top positions plus an optional list of item
 * boxes, each with an id and left, right, top and bottom edges; nothing here computes or checks
 * them.
 */
package app.cache;

import java.util.List;

public class DetailSection {
    public int bottom; // 底部位置
    /**
     * Starts at -1 under both constructors, which set only bottom.
     */
    public int top = -1; // 顶部位置
    public List<DetailInfo> detailInfoList;

    public DetailSection(int bottom) {
        this.bottom = bottom;
    }

    public DetailSection(int bottom, List<DetailInfo> detailInfoList) {
        this.bottom = bottom;
        this.detailInfoList = detailInfoList;
    }

    public static class DetailInfo {
        public int itemId;
        public int left;
        public int right;
        public int top;
        public int bottom;

        public DetailInfo(int itemId, int left, int right, int top, int bottom) {
            this.itemId = itemId;
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }
}
