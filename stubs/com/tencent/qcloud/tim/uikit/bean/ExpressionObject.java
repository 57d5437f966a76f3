// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): the user's
// collected stickers as the server returns them and the app caches them.
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressionObject implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private ArrayList<CollectionFaceBean> list = new ArrayList<>();
        private String faceText;

        public ArrayList<CollectionFaceBean> getList() {
            return list;
        }

        public void setList(ArrayList<CollectionFaceBean> list) {
            this.list = list;
        }

        public String getFaceText() {
            return faceText;
        }

        public void setFaceText(String faceText) {
            this.faceText = faceText;
        }
    }

    /** One sticker (url, thumbnail url_s, time tm); whichItem 1 marks the grid's add tile. */
    public static class CollectionFaceBean implements Serializable {
        private String url;
        private String url_s;
        private String tm;
        private int isSelected;
        private int whichItem;

        public CollectionFaceBean() {
        }

        public CollectionFaceBean(String url, String url_s) {
            this.url = url;
            this.url_s = url_s;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_s() {
            return url_s;
        }

        public void setUrl_s(String url_s) {
            this.url_s = url_s;
        }

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public int getWhichItem() {
            return whichItem;
        }

        public void setWhichItem(int whichItem) {
            this.whichItem = whichItem;
        }
    }
}
