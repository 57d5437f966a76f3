/*
 * Holds one gift's data as a plain mutable bean: ids, prices, type and display codes, resource
 * tags, discount and naming text, each copied in and out through a getter/setter pair with no
 * validation or derived values. Alongside the gift data it keeps client-side state: the selection
 * flag, the subIsCheck state, and a downloading flag with its progress. It implements
 * Serializable, so an instance can be stored or passed as a whole, and toString prints only a
 * subset of the fields for logging.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物信息实体
 */
public class GiftInfo implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back; keeping it fixed lets
     * data written before a compatible field change still load instead of failing with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**礼物id*/
    private int gid;
    /**礼物名字*/
    private String name ;
    /**礼物类型：0普通礼物，1豪华礼物，2守护礼物*/
    private int type;
    /**价格*/
    private int price;
    /**
     * Stored next to price as a raw int; like every numeric field here it is kept exactly as set,
     * with no sign or range check.
     */
    private int profit;
    /**
     * tab: 显示在第几个tab里面
     * 1普通礼物  2豪华礼物
     */
    private int tab;
    /** 0 or 1  图片，1是gif 动画 或者svga */
    private int restype;
    /**是否上线 0 为下线，1为上线*/
    private int isshow;
    /**豪华礼物右上角活动标注，默认1无标注，2新礼物，3活动，4复活，5专属*/
    private int newtab;
    /**上线的时间*/
    private long addtime;
    /**礼物的介绍*/
    private String desc;
    /**0 主播or场控，1主播，2场控*/
    private int streamer_num;
    /**
     * No accepted range is enforced here; a level of 0 is both the default and a value that can be
     * set explicitly.
     */
    private int streamer_level;
    /**礼物类型：0全部类型，1单个用户，2房间下用户*/
    private int target;
    private int usemeans;
    /**1个或多个*/
    private int quantity;
    /**
     * Plain int copied through getPosition/setPosition; nothing in this class orders or checks
     * gifts by it.
     */
    private int position;
    private int x;
    private int y;
    /**连送允许的最大送礼数量*/
    private int num ;
    /**
     *礼物配置文件表名
     */
    private String resource;
    /**是否显示 关注*/
    private int send;
    /**是否显示 购买*/
    private int have;
    /**礼物剩余时间*/
    private int remaintime;
    /**用户礼物剩余量*/
    private int remain;
    /**普通礼物资源版本控制*/
    private String ltag;
    /**豪华礼物资源版本控制*/
    private String rtag;
    /**连送礼物未选中图标*/
    private String giftIconImg ;
    /**
     * Text paired with giftIconImg; both stay null until set, so readers must allow for a missing
     * icon or label.
     */
    private String giftIconText;
    /**
     * Public and also exposed through isSelected()/setSelected(), so direct field writes and the
     * setter change the same value; it starts false for every new instance and appears in
     * toString.
     */
    public boolean isSelected = false ;

    /**最后更新的时间 动图*/
    private String updatetime ;

    /**（专属动态礼物剩余时长）专属礼物是否领过+过期时间*/
    private String lastCount;
    /**礼物从哪个地方下载的*/
    private String gmurl;
    /**礼物id gmid*/
    private String gmid;
    /**礼物是否打折*/
    private int is_discount;
    /**礼物是否显示分之几*/
    private String is_multiple;
    /**礼物打折倍率*/
    private float multiple=(float) 1.0;
    /**礼物过期时间*/
    private int expirTime = 0;
    /**礼物开始折扣时间*/
    private int zhekou_last_time = 0;
    /**礼物标签*/
    private String zhekou_tag;
    /**
     * Kept as a raw string; nothing here checks that it is a well-formed URL.
     */
    private String jumpUrl;
    /**礼物类型*/
    private int gift_type;
    /**礼物描述*/
    private String gift_description;
    /**礼物赠送文案*/
    private List<String> gift_send_template;
    private String info_img_url;

    private String activity_name;

    private String gift_text;

    /**礼物显示 是金蔻币还是钻石*/
    private int is_diamond;
    /**是否为音效礼物*/
    private int isAudioInfo;

    /**
     * These two week-status ints share the same default of 0, so an unset status cannot be told
     * apart from an explicit 0.
     */
    private int gidLastWeekStatus;
    private int gidNowWeekStatus;
    /**
     * Read and written through getGidrecharge_unlock_txt/setGidrecharge_unlock_txt, whose names
     * differ from the field name, so anything mapping by accessor name sees gidrecharge_unlock_txt
     * while anything mapping by field name sees recharge_unlock_txt.
     */
    private String recharge_unlock_txt;
    private int recharge_is_unlock;
    private String link_url;
    private String quit_url;
    /**
     * “是否黑金礼物，1是，0不是，默认0 部分黑金礼物，只有使用了豪华版座驾之后，此礼物才出现在送单个礼物的tab上，
     * 在没使用豪华版座驾之前，此礼物只可通过送多个礼物调出
     *
     */
    private int is_black_gold;
    /**
     * 已解锁：1
     *未解锁：2
     * 名称
     */
    private int  isNaming ;
    /**
     * These naming fields sit beside isNaming; nameIngIsSelf is an int flag, while namIngCount and
     * nameIngUid are Strings, so any numeric use of the count or uid needs parsing by the caller.
     */
    private String  namIngName ;
    private int  nameIngIsSelf ;
    private String  nameIngUid ;
    private String  namIngUserName ;
    private String  namIngUserheadimage ;
    private String  namIngheadimage ;
    private String  namIngCount ;

    /**0隐藏 1展示 ， 体力值礼物开关*/
    private int weath_lock;
    /**右上角带样式的标题*/
    private String button_type;
    /**0 默认礼物位置 1置顶*/
    private int clicktype;
    /**
     * Int flag with no documented values; it starts at 0 when unset.
     */
    private int showGray;
    /**非挂件礼物*/
    private int special_gift;
    /**等级的的限制*/
    private int level_limits;
    /**礼物是否显示红点开关*/
    private int is_show_red_dot;
    //公屏折扣礼物描述
    private String discount_price;
    /**
     * Discount card text and price are Strings, unlike the int price field, so they hold display
     * text exactly as given and are not used for arithmetic in this class.
     */
    private String discount_card_desc ;
    private String discount_card_price ;

    /**礼物折扣时间*/
    private int show_time;
    /**
     * Plain int copied through getExtendSignGift/setExtendSignGift with no meaning applied here.
     */
    private int extendSignGift;

    private String gameIcon;
    private int gift_num;
    /**
     * Stored as an int with no unit attached in this class; the default is 0.
     */
    private int lengthtime;
    private String send_gift_url;
    private int unlock_money;

    public int getExtendSignGift() {
        return extendSignGift;
    }

    public void setExtendSignGift(int extendSignGift) {
        this.extendSignGift = extendSignGift;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getDiscount_card_desc() {
        return discount_card_desc;
    }

    public void setDiscount_card_desc(String discount_card_desc) {
        this.discount_card_desc = discount_card_desc;
    }

    public String getDiscount_card_price() {
        return discount_card_price;
    }

    public void setDiscount_card_price(String discount_card_price) {
        this.discount_card_price = discount_card_price;
    }

    public int getClicktype() {
        return clicktype;
    }

    public void setClicktype(int clicktype) {
        this.clicktype = clicktype;
    }

    public int getShowGray() {
        return showGray;
    }

    public void setShowGray(int showGray) {
        this.showGray = showGray;
    }
    public String getButton_type() {
        return button_type;
    }

    public void setButton_type(String button_type) {
        this.button_type = button_type;
    }

    public int getWeath_lock() {
        return weath_lock;
    }

    public void setWeath_lock(int weath_lock) {
        this.weath_lock = weath_lock;
    }

    public String getNamIngheadimage() {
        return namIngheadimage;
    }

    public void setNamIngheadimage(String namIngheadimage) {
        this.namIngheadimage = namIngheadimage;
    }

    public String getNamIngCount() {
        return namIngCount;
    }

    public void setNamIngCount(String namIngCount) {
        this.namIngCount = namIngCount;
    }

    public String getNamIngUserheadimage() {
        return namIngUserheadimage;
    }

    public void setNamIngUserheadimage(String namIngUserheadimage) {
        this.namIngUserheadimage = namIngUserheadimage;
    }

    public String getNamIngUserName() {
        return namIngUserName;
    }

    public void setNamIngUserName(String namIngUserName) {
        this.namIngUserName = namIngUserName;
    }

    public String getNameIngUid() {
        return nameIngUid;
    }

    public void setNameIngUid(String nameIngUid) {
        this.nameIngUid = nameIngUid;
    }

    public int getNameIngIsSelf() {
        return nameIngIsSelf;
    }

    public void setNameIngIsSelf(int nameIngIsSelf) {
        this.nameIngIsSelf = nameIngIsSelf;
    }

    public String getNamIngName() {
        return namIngName;
    }

    public void setNamIngName(String namIngName) {
        this.namIngName = namIngName;
    }

    public int getIsNaming() {
        return isNaming;
    }

    public void setIsNaming(int isNaming) {
        this.isNaming = isNaming;
    }

    public String getGiftIconText() {
        return giftIconText;
    }

    public void setGiftIconText(String giftIconText) {
        this.giftIconText = giftIconText;
    }

    public String getGiftIconImg() {
        return giftIconImg;
    }

    public void setGiftIconImg(String giftIconImg) {
        this.giftIconImg = giftIconImg;
    }

    public int getRecharge_is_unlock() {
        return recharge_is_unlock;
    }

    public void setRecharge_is_unlock(int recharge_is_unlock) {
        this.recharge_is_unlock = recharge_is_unlock;
    }

    /**
     * Returns the recharge_unlock_txt field; see the field note on the name mismatch.
     */
    public String getGidrecharge_unlock_txt() {
        return recharge_unlock_txt;
    }

    /**
     * Writes the parameter into recharge_unlock_txt; the parameter name carries the same gid
     * prefix as the accessor.
     */
    public void setGidrecharge_unlock_txt(String gidrecharge_unlock_txt) {
        this.recharge_unlock_txt = gidrecharge_unlock_txt;
    }

    public String getQuit_url() {
        return quit_url;
    }

    public void setQuit_url(String quit_url) {
        this.quit_url = quit_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getGidLastWeekStatus() {
        return gidLastWeekStatus;
    }

    public void setGidLastWeekStatus(int gidLastWeekStatus) {
        this.gidLastWeekStatus = gidLastWeekStatus;
    }

    public int getGidNowWeekStatus() {
        return gidNowWeekStatus;
    }

    public void setGidNowWeekStatus(int gidNowWeekStatus) {
        this.gidNowWeekStatus = gidNowWeekStatus;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    /**
     * There is no matching setter, so code outside this class cannot change is_black_gold through
     * an accessor; it stays 0 unless the field itself is written.
     */
    public int getIs_black_gold() {
        return is_black_gold;
    }

    public int getIs_diamond() {
        return is_diamond;
    }

    public void setIs_diamond(int is_diamond) {
        this.is_diamond = is_diamond;
    }

    public String getGift_text() {
        return gift_text;
    }

    public void setGift_text(String gift_text) {
        this.gift_text = gift_text;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getStreamer_level() {
        return streamer_level;
    }

    public void setStreamer_level(int streamer_level) {
        this.streamer_level = streamer_level;
    }

    public String getInfo_img_url() {
        return info_img_url;
    }

    public void setInfo_img_url(String info_img_url) {
        this.info_img_url = info_img_url;
    }

    public int getIsAudioInfo() {
        return isAudioInfo;
    }

    public void setIsAudioInfo(int isAudioInfo) {
        this.isAudioInfo = isAudioInfo;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this bean's list; it is null until set.
     */
    public List<String> getGift_send_template() {
        return gift_send_template;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through getGift_send_template.
     */
    public void setGift_send_template(List<String> gift_send_template) {
        this.gift_send_template = gift_send_template;
    }

    public String getGift_description() {
        return gift_description;
    }

    public void setGift_description(String gift_description) {
        this.gift_description = gift_description;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getZhekou_tag() {
        return zhekou_tag;
    }

    public void setZhekou_tag(String zhekou_tag) {
        this.zhekou_tag = zhekou_tag;
    }

    public int getZhekou_last_time() {
        return zhekou_last_time;
    }

    public void setZhekou_last_time(int zhekou_last_time) {
        this.zhekou_last_time = zhekou_last_time;
    }

    public int getExpirTime() {
        return expirTime;
    }

    public void setExpirTime(int expirTime) {
        this.expirTime = expirTime;
    }

    /**
     * Unlike the other numeric fields, this starts at 1.0f rather than 0, so a gift whose data
     * never sets it reports a rate of 1.0.
     */
    public float getMultiple() {
        return multiple;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public String getIs_multiple() {
        return is_multiple;
    }

    public void setIs_multiple(String is_multiple) {
        this.is_multiple = is_multiple;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getLastCount() {
        return lastCount;
    }

    public void setLastCount(String lastCount) {
        this.lastCount = lastCount;
    }
    public String getGmurl() {
        return gmurl;
    }

    public void setGmurl(String gmurl) {
        this.gmurl = gmurl;
    }
    public String getGmid() {
        return gmid;
    }

    public void setGmid(String gmid) {
        this.gmid = gmid;
    }
    public String getLtag() {
        return ltag;
    }

    public void setLtag(String ltag) {
        this.ltag = ltag;
    }

    public String getRtag() {
        return rtag;
    }

    public void setRtag(String rtag) {
        this.rtag = rtag;
    }

    /**
     * No check ties num to quantity or any other field; a value of 0 is stored as is.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }
    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getUsemeans() {
        return usemeans;
    }

    public void setUsemeans(int usemeans) {
        this.usemeans = usemeans;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }
    public int getNewtab() {
        return newtab;
    }

    public void setNewtab(int newtab) {
        this.newtab = newtab;
    }
    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }
    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
    /**
     * addtime is a long while the other time-like fields are ints, so it can hold values beyond
     * the int range.
     */
    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
    public int getStreamer_num() {
        return streamer_num;
    }

    public void setStreamer_num(int streamer_num) {
        this.streamer_num = streamer_num;
    }
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public int getSpecial_gift() {
        return special_gift;
    }

    public void setSpecial_gift(int special_gift) {
        this.special_gift = special_gift;
    }

    public int getLevel_limits() {
        return level_limits;
    }

    public void setLevel_limits(int level_limits) {
        this.level_limits = level_limits;
    }

    public int getIs_show_red_dot() {
        return is_show_red_dot;
    }

    public void setIs_show_red_dot(int is_show_red_dot) {
        this.is_show_red_dot = is_show_red_dot;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public String getSend_gift_url() {
        return send_gift_url;
    }

    public void setSend_gift_url(String send_gift_url) {
        this.send_gift_url = send_gift_url;
    }

    public int getUnlock_money() {
        return unlock_money;
    }

    public void setUnlock_money(int unlock_money) {
        this.unlock_money = unlock_money;
    }

    @Override
    public String toString() {
        // Only about thirty fields are printed; the discount, naming, download and other later
        // fields are left out. name, desc and resource are wrapped in single quotes, so a null
        // name prints as name='null', while ltag and updatetime print unquoted, e.g. ltag=null.
        return "GiftInfo{" +
                "gid=" + gid +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", price=" + price +
                ", profit=" + profit +
                ", tab=" + tab +
                ", restype=" + restype +
                ", isshow=" + isshow +
                ", newtab=" + newtab +
                ", addtime=" + addtime +
                ", desc='" + desc + '\'' +
                ", streamer_num=" + streamer_num +
                ", streamer_level=" + streamer_level +
                ", target=" + target +
                ", usemeans=" + usemeans +
                ", quantity=" + quantity +
                ", position=" + position +
                ", x=" + x +
                ", y=" + y +
                ", num=" + num +
                ", resource='" + resource + '\'' +
                ", have=" + have +
                ", send=" + send +
                ", remaintime=" + remaintime +
                ", remain=" + remain +
                ", ltag=" + ltag +
                ", isSelected=" + isSelected +
                ", updatetime=" + updatetime +
                ", subIsCheck=" + subIsCheck +
                '}';
    }

    /**
     * 0为全屏，1为未选中，2为选中
     */
    private int subIsCheck = 0;
    /**
     * A new instance starts with Java defaults (0, false, null) except multiple, which starts at
     * 1.0f; expirTime, zhekou_last_time and subIsCheck are explicitly initialized to 0, which
     * matches the default.
     */
    public GiftInfo() {
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    /**
     * Returns the value as set; nothing limits it to the 0, 1 and 2 states in the field comment.
     */
    public int getSubIsCheck() {
        return subIsCheck;
    }

    /**
     * Any int is accepted, including values outside 0 to 2.
     */
    public void setSubIsCheck(int subIsCheck) {
        this.subIsCheck = subIsCheck;
    }

    /**下载进度*/
    private boolean isDownloading;//是否正在下载

    /**
     * This flag and progress are not marked transient, so they are serialized along with the gift
     * data.
     */
    public boolean isDownloading() {
        return isDownloading;
    }
    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    /**
     * No range is enforced, so negative values or values above any expected maximum are kept as
     * given; it starts at 0.
     */
    private int progress;

    public int getProgress() {
        return progress;
    }

    /**
     * Overwrites progress without comparing it to the previous value, so a lower value can replace
     * a higher one.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }


}
