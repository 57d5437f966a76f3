/*
 * Wraps one public list, dazzle, of AnchorInfo items; it can be read directly or through the
 * accessors.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

public class Anchors {
    public ArrayList<AnchorInfo> dazzle;

    public ArrayList<AnchorInfo> getDazzle() {
        return dazzle;
    }

    public void setDazzle(ArrayList<AnchorInfo> dazzle) {
        this.dazzle = dazzle;
    }
}
