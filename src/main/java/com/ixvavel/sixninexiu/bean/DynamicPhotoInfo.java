/*
 * Describes one image in a post: name, large and thumbnail URLs, and thumbnail width and height.
 * When the image is the first frame of a short video, it also holds that video's id and address.
 * Every field has a getter and setter that store and return it unchanged.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicPhotoInfo implements Serializable{

    /**
     * The fixed id keeps serialized copies readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private String photoname;    //动态标题
    private String picturelargeurl;   //大图
    private String photothumburl;  //缩略图
    private int thumbw;  //缩略图大小
    private int thumbh;  //缩略图大小
    /**
     * Starts as false, but setVideo(null) stores null, after which unboxing getVideo() into a
     * boolean throws a NullPointerException.
     */
    private Boolean isVideo = false;// 是否是视频的首张图
    private String videoid;         // 短视频ID
    private String videoUrl;        // 视频的地址

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public String getPicturelargeurl() {
        return picturelargeurl;
    }

    public void setPicturelargeurl(String picturelargeurl) {
        this.picturelargeurl = picturelargeurl;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    public int getThumbw() {
        return thumbw;
    }

    public void setThumbw(int thumbw) {
        this.thumbw = thumbw;
    }

    public int getThumbh() {
        return thumbh;
    }

    public void setThumbh(int thumbh) {
        this.thumbh = thumbh;
    }

    public Boolean getVideo() {
        return isVideo;
    }

    public void setVideo(Boolean video) {
        isVideo = video;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
