/*
 * Holds one entry of a bidding feed: on top of the inherited goods and price fields it adds a kind
 * flag, the bidder's nickname, the remaining time at the bid, an order id, a notice text and goods
 * info, each set and read through plain accessors. Parceling goes through the inherited
 * writeToParcel and CREATOR, which handle only the superclass fields, so the six fields declared
 * here do not travel in a Parcel.
 */
package com.ixvavel.sixninexiu.bean;

public class BiddingCommodityBean extends BiddingShopInfo {

    //    0  用户出价   1 系统通知
    private int type;

    //   用户昵称
    private String nickname;

    //   用户出价时 剩余时间
    private int time;

    //  订单id
    private String order_id;

    // 系统通知实体
    private String desc;

    //  商品信息
    private String goodsInfo;


    public String getDesc() {
        return desc;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints only the six fields declared in this class; none of the inherited goods or price
     * fields appear.
     */
    @Override
    public String toString() {
        return "BiddingCommodityBean{" +
                "type=" + type +
                ", nickname='" + nickname + '\'' +
                ", time=" + time +
                ", desc='" + desc + '\'' +
                ", order_id='" + order_id + '\'' +
                ", goodsInfo='" + goodsInfo + '\'' +
                '}';
    }

}
