/*
 * Represents one payment option in a list, holding its type code, whether it is selected and a
 * corner image source.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * rightsrc 右下角图片
 */
public class PayTypeShowBean implements Serializable {
    private int type;
    /**
     * Defaults to false in both constructors, so the selection has to be turned on through
     * setSelect.
     */
    private boolean select;
    private String rightsrc;

    public PayTypeShowBean() {
    }

    public String getRightsrc() {
        return rightsrc;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setRightsrc(String rightsrc) {
        this.rightsrc = rightsrc;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PayTypeShowBean{" +
                "type=" + type +
                "select="+select +
                ", rightsrc='" + rightsrc + '\'' +
                '}';
    }

    /**
     * Sets the type and image but leaves select false.
     */
    public PayTypeShowBean(int type, String rightsrc) {
        this.type = type;
        this.rightsrc = rightsrc;
    }
}
