/*
 * A serializable record for one game or app entry in a list: its download URL and version, its
 * display placement, its launch target, and its flags, which are stored as ints. It implements
 * MultiItemEntity so a list adapter can pick a row layout from the public itemType field. Equality
 * and hashing use only gm_id, so two entries with the same id count as the same entry whatever
 * their other fields hold. No serialVersionUID is declared, so the serialized form depends on the
 * class's exact members.
 */
package com.ixvavel.sixninexiu.game;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 版本信息bean对象
 */
public class Version implements Serializable, MultiItemEntity {
    private String app_download_url;// 下载地址
    private String app_name;// 应用程序名称
    private String app_version;// 版本名
    private String gm_name;// 游戏名
    private int version_code;// 版本号
    private String version_info;// 版本描述
    /**
     * Starts at -1, so an entry with no limitlevel supplied can be told apart from level 0.
     */
    private int limitlevel = -1;    //权限点
    /**
     * Public and without a setter; getItemType returns it, so callers assign it directly to choose
     * the adapter row type.
     */
    public int itemType;
    private int openType;
    /**
     * An int flag rather than a boolean; it defaults to 0.
     */
    private int is_force_update;// 是否强制更新
    private String icon_url;
    private int gm_type;// 游戏类型
    private String gm_url;//游戏路径
    private int show_type;
    private String support_version;//最低支持版本
    private int show_position;  //展示位置
    /**
     * Defaults to -1, so an entry with no sort value supplied can be told apart from sort position
     * 0.
     */
    private int show_sort = -1;  //排序
    private int gm_isnew;  //是否最新游戏
    private String gm_id;
    private String package_name;//包名
    private String launch_activity_name;//类名
    private String game_desc;//游戏描述
    /**
     * With an "is" field name the accessors are isShare and setShare, not getIsShare.
     */
    private boolean isShare = false;//游戏是否能够分享
    private int remainTime = 0;//赠送房间时间
    private int isIntercept = 0; //是否拦截外链

    private int voice_open_status = 0;//是否开启声音
    /**
     * Public with no accessors; it is read and written directly and is also printed by toString.
     */
    public ArrayList<AdvertiseInfo> advertiseInfo;
    private String backpic_url; //直播室背后背景图地址
    private String marker_icon;
    private String play_type_format;
    private int play_type = 0;  //玩法类型

    public boolean isRedPointNotice() {
        return redPointNotice;
    }

    public void setRedPointNotice(boolean redPointNotice) {
        this.redPointNotice = redPointNotice;
    }

    /**
     * Declared after its accessors; it defaults to false and is not part of equals, hashCode or
     * toString.
     */
    private boolean redPointNotice = false;
    private int priority;

    /**
     * These two loading-screen flags are ints that default to 0.
     */
    private int isResumeLoad = 0; //是否继续加载loading界面
    private int isCloseLoading = 0;//是否关闭loading界面

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getIsIntercept() {
        return isIntercept;
    }

    public void setIsIntercept(int isIntercept) {
        this.isIntercept = isIntercept;
    }

    public int getVoice_open_status() {
        return voice_open_status;
    }

    public void setVoice_open_status(int voice_open_status) {
        this.voice_open_status = voice_open_status;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * The accessor names use game_* while the field is gm_name; toString uses the same game_*
     * labels.
     */
    public String getGame_name() {
        return gm_name;
    }

    public void setGame_name(String game_name) {
        gm_name = game_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public int getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(int limitlevel) {
        this.limitlevel = limitlevel;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getGame_type() {
        return gm_type;
    }

    public void setGame_type(int game_type) {
        gm_type = game_type;
    }

    public String getGame_url() {
        return gm_url;
    }

    public void setGame_url(String game_url) {
        gm_url = game_url;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    /**
     * Lower-case "s" accessors; callers must use these exact names.
     */
    public String getsupport_version() {
        return support_version;
    }

    public void setsupport_version(String support_version) {
        this.support_version = support_version;
    }

    public int getShow_position() {
        return show_position;
    }

    public void setShow_position(int show_position) {
        this.show_position = show_position;
    }

    public int getShow_sort() {
        return show_sort;
    }

    public void setShow_sort(int show_sort) {
        this.show_sort = show_sort;
    }

    public int getGm_isnew() {
        return gm_isnew;
    }

    public void setGm_isnew(int gm_isnew) {
        this.gm_isnew = gm_isnew;
    }

    /**
     * gm_id is the only field used by equals and hashCode, so changing it through this setter
     * while the entry sits in a hash-based set or map makes that entry impossible to find again.
     */
    public String getGameId() {
        return gm_id;
    }

    public void setGameId(String game_id) {
        gm_id = game_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getLaunch_activity_name() {
        return launch_activity_name;
    }

    public void setLaunch_activity_name(String launch_activity_name) {
        this.launch_activity_name = launch_activity_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getBackpic_url() {
        return backpic_url;
    }

    public void setBackpic_url(String backpic_url) {
        this.backpic_url = backpic_url;
    }

    public String getMarker_icon() {
        return marker_icon;
    }

    public void setMarker_icon(String marker_icon) {
        this.marker_icon = marker_icon;
    }

    public String getPlay_type_format() {
        return play_type_format;
    }

    public void setPlay_type_format(String play_type_format) {
        this.play_type_format = play_type_format;
    }


    public int getIsResumeLoad() {
        return isResumeLoad;
    }

    public void setIsResumeLoad(int isResumeLoad) {
        this.isResumeLoad = isResumeLoad;
    }

    public int getIsCloseLoading() {
        return isCloseLoading;
    }

    public void setIsCloseLoading(int isCloseLoading) {
        this.isCloseLoading = isCloseLoading;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also accepts subclasses, and a null argument fails it and returns
        // false.
        if (!(o instanceof Version)) {
            return false;
        }
        Version version = (Version) o;
        // Objects.equals treats two null ids as equal, so two entries that both lack gm_id compare
        // equal.
        return Objects.equals(gm_id, version.gm_id);
    }

    @Override
    public int hashCode() {

        // Kept consistent with equals by hashing only gm_id; a null id hashes to 31 (31 * 1 + 0).
        return Objects.hash(gm_id);
    }

    @Override
    public String toString() {
        // Prints only some of the fields; openType, voice_open_status, play_type and the loading
        // flags are left out.
        return "Version{" +
                "game_name='" + gm_name + '\'' +
                ", app_name='" + app_name + '\'' +
                ", version_code=" + version_code +
                ", app_download_url='" + app_download_url + '\'' +
                ", version_info='" + version_info + '\'' +
                ", limitlevel=" + limitlevel +
                ", is_force_update=" + is_force_update +
                ", icon_url='" + icon_url + '\'' +
                ", game_type=" + gm_type +
                ", game_url='" + gm_url + '\'' +
                ", show_type=" + show_type +
                ", support_version='" + support_version + '\'' +
                ", show_position=" + show_position +
                ", show_sort=" + show_sort +
                ", game_id='" + gm_id + '\'' +
                ", package_name='" + package_name + '\'' +
                ", launch_activity_name='" + launch_activity_name + '\'' +
                ", game_desc='" + game_desc + '\'' +
                ", isShare=" + isShare +
                ", remainTime=" + remainTime +
                ", advertiseInfo=" + advertiseInfo +
                ", backpic_url='" + backpic_url + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
