/*
 * Response wrapper extending BaseResultInfo whose data holds one ActiveGuildGameResult, null until
 * set.
 */
package com.ixvavel.sixninexiu.bean;

public class ActiveGuildGameData extends BaseResultInfo{

    private ActiveGuildGameResult data;

    public ActiveGuildGameResult getData() {
        return data;
    }

    public void setData(ActiveGuildGameResult data) {
        this.data = data;
    }
}
