/*
 * Response wrapper extending BaseResultInfo whose data holds a list of AnchorDialogListInfo
 * entries, null until set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorDialogInfo extends BaseResultInfo {

    private static final long serialVersionUID = 1L;

    private List<AnchorDialogListInfo> data;

    public List<AnchorDialogListInfo> getData() {
        return data;
    }

    public void setData(List<AnchorDialogListInfo> data) {
        this.data = data;
    }

}
