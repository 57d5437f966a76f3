/*
 * Serializable holder of eight string fields, each with a plain getter and setter. No logic links
 * one field to another, and nothing is checked or combined.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VideoDown implements Serializable {

    private String livedown_hub;
    private String livedown_url;
    private String video_flow;
    private String backup_url;
    private String video_domain;
    private String rid;
    private String livedown_domain;
    /**
     * Kept as a string, so no number or range check happens. Any text, null included, is stored as
     * given.
     */
    private String livedown_port;

    /**
     * Like every accessor here, it returns the last value set, or null if none was set.
     */
    public String getBackup_url() {
        return backup_url;
    }

    public String getLivedown_domain() {
        return livedown_domain;
    }

    public String getLivedown_hub() {
        return livedown_hub;
    }

    public String getLivedown_port() {
        return livedown_port;
    }

    public String getLivedown_url() {
        return livedown_url;
    }

    public String getRid() {
        return rid;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setBackup_url(String backup_url) {
        this.backup_url = backup_url;
    }

    public void setLivedown_domain(String livedown_domain) {
        this.livedown_domain = livedown_domain;
    }

    public void setLivedown_hub(String livedown_hub) {
        this.livedown_hub = livedown_hub;
    }

    public void setLivedown_port(String livedown_port) {
        this.livedown_port = livedown_port;
    }

    public void setLivedown_url(String livedown_url) {
        this.livedown_url = livedown_url;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }
}
