/*
 * Response wrapper extending BaseResultInfo whose data holds a DataBean with two ranking lists.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorFanListBean extends BaseResultInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds currentRank and listRank, both lists of AnchorFanDataBean; either stays null until
     * set, and nothing here ties the two lists together.
     */
    public static class DataBean {

        private List<AnchorFanDataBean> currentRank;
        private List<AnchorFanDataBean> listRank;

        public List<AnchorFanDataBean> getCurrentRank() {
            return currentRank;
        }

        public List<AnchorFanDataBean> getListRank() {
            return listRank;
        }

        public void setCurrentRank(List<AnchorFanDataBean> currentRank) {
            this.currentRank = currentRank;
        }

        public void setListRank(List<AnchorFanDataBean> listRank) {
            this.listRank = listRank;
        }
    }
}
