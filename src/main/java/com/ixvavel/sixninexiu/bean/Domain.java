/*
 * Holds the parts of a video stream address as strings: domain, url, port and flow, each with a
 * getter and setter. video_flow is also public, so it can be changed without its setter, while the
 * other three change only through setters.
 */
package com.ixvavel.sixninexiu.bean;

public class Domain {

    private String video_domain;
    private String video_url;
    private String video_port;
    public String video_flow;

    public String getVideo_domain() {
        return video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public String getVideo_port() {
        return video_port;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public void setVideo_port(String video_port) {
        this.video_port = video_port;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
