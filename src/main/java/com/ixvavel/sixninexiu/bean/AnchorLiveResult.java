/*
 * Response wrapper extending BaseResultInfo whose data holds one AnchorLiveInfo, null until set.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorLiveResult extends BaseResultInfo {

    private static final long serialVersionUID = 1L;

    private AnchorLiveInfo data;

    public AnchorLiveInfo getData() {
        return data;
    }

    public void setData(AnchorLiveInfo data) {
        this.data = data;
    }

}
