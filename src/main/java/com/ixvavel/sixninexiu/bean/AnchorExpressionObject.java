/*
 * Holds a response made of a string code, a message and a DataBean payload. The payload carries a
 * faceText string and a list of CollectionFaceBean items, each with an id, a tm string, two image
 * URLs and two int markers. Nothing here checks or fills values, so a field read before it is set
 * is null, or 0 for the ints.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AnchorExpressionObject implements Serializable{
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private String faceText;
        /**
         * list is null until setList is called, and getList returns the stored list reference
         * itself, so changes made through it show up here.
         */
        private ArrayList<CollectionFaceBean> list;
        public String getFaceText() {
            return faceText;
        }
        public ArrayList<CollectionFaceBean> getList() {
            return list;
        }

        public void setFaceText(String faceText) {
            this.faceText = faceText;
        }

        public void setList(ArrayList<CollectionFaceBean> list) {
            this.list = list;
        }
    }
    public static class CollectionFaceBean {

        private String id;
        /**
         * Both int markers start at 0 with either constructor and change only through their
         * setters.
         */
        private int isSelected = 0;
        private int whichItem = 0;
        private String tm;
        private String url;
        private String url_s;

        /**
         * Sets only url and url_s; id and tm stay null and both int markers stay 0.
         */
        public CollectionFaceBean(String url, String url_s) {
            this.url = url;
            this.url_s = url_s;
        }
        /**
         * Leaves every field at its default: null strings and 0 ints.
         */
        public CollectionFaceBean() {
        }

        public String getId() {
            return id;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public String getTm() {
            return tm;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_s() {
            return url_s;
        }

        public int getWhichItem() {
            return whichItem;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_s(String url_s) {
            this.url_s = url_s;
        }

        public void setWhichItem(int whichItem) {
            this.whichItem = whichItem;
        }
    }
}
