/*
 * Carries one auction item's data (name, id, countdown, image, prices, deposit, bid step, sale
 * type, stock) and lets it be passed through an Android Parcel. Prices are kept as strings.
 * getAmount and getExpress_price turn a null or empty value into "0", while the other getters
 * return fields as stored. writeToParcel and the protected Parcel constructor must walk the fields
 * in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BiddingShopInfo implements Parcelable {
    //    商品名称
    private String goods_name;
    //      商品ID
    private long goods_id;
    //      拍卖时长 秒
    private int down_time;
    //      商品图片
    private String img1;
    //      商品当前价格、起始价格
    private String amount;
    //      保证金金额
    private String deposit_price;
    //      保证金使用币
    private String deposit_coin;
    //      加价起步
    private String star_price;
    //      加价幅度
    private String incrby_price;
    //      出价规则 1秒杀  2竞价
    private int auction_type;
    //      秒杀价格
    private String fixed_price;
    //      快递金额 显示用
    private String express_price;
    //      超值金额
    private float total_coin;
    //      库存数量
    private int stock_num;

    private int sell_type;

    /**
     * Leaves every field at its Java default (null strings, zero numbers), so values must come
     * through the setters.
     */
    public BiddingShopInfo() {
    }

    /**
     * TextUtils.isEmpty covers both null and "", so callers always get a non-empty string: an
     * unset amount gives "0", and "12.5" is returned unchanged.
     */
    public String getAmount() {
        return TextUtils.isEmpty(amount) ? "0" : amount;
    }

    public int getAuction_type() {
        return auction_type;
    }

    /**
     * Unlike getAmount, this returns the stored value as is, so it can be null.
     */
    public String getDeposit_coin() {
        return deposit_coin;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public int getDown_time() {
        return down_time;
    }

    /**
     * Applies the same null-or-empty to "0" fallback as getAmount.
     */
    public String getExpress_price() {
        return TextUtils.isEmpty(express_price) ? "0" : express_price;
    }

    /**
     * No fallback here: an unset fixed price comes back null.
     */
    public String getFixed_price() {
        return fixed_price;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImg1() {
        return img1;
    }

    public String getIncrby_price() {
        return incrby_price;
    }

    public int getSell_type() { return sell_type; }

    public String getStar_price() {
        return star_price;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public void setDeposit_coin(String deposit_coin) {
        this.deposit_coin = deposit_coin;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public void setFixed_price(String fixed_price) {
        this.fixed_price = fixed_price;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setIncrby_price(String incrby_price) {
        this.incrby_price = incrby_price;
    }

    public void setSell_type(int sell_type) { this.sell_type = sell_type; }

    public void setStar_price(String star_price) {
        this.star_price = star_price;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }


    /**
     * Returns 0 because the parcel holds only strings and numbers, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_name);
        dest.writeLong(this.goods_id);
        dest.writeInt(this.down_time);
        dest.writeString(this.img1);
        dest.writeString(this.amount);
        dest.writeString(this.deposit_price);
        dest.writeString(this.deposit_coin);
        dest.writeString(this.star_price);
        dest.writeString(this.incrby_price);
        dest.writeInt(this.auction_type);
        dest.writeString(this.fixed_price);
        dest.writeString(this.express_price);
        // total_coin has no accessor in this class, but it still takes its slot between
        // express_price and stock_num, so it cannot be dropped from one side alone.
        dest.writeFloat(this.total_coin);
        dest.writeInt(this.stock_num);
        dest.writeInt(this.sell_type);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; moving one line would shift
     * every later read, for example reading the long goods_id from where the string img1 was
     * written. Being protected lets subclasses build from a Parcel too.
     */
    protected BiddingShopInfo(Parcel in) {
        this.goods_name = in.readString();
        this.goods_id = in.readLong();
        this.down_time = in.readInt();
        this.img1 = in.readString();
        this.amount = in.readString();
        this.deposit_price = in.readString();
        this.deposit_coin = in.readString();
        this.star_price = in.readString();
        this.incrby_price = in.readString();
        this.auction_type = in.readInt();
        this.fixed_price = in.readString();
        this.express_price = in.readString();
        this.total_coin = in.readFloat();
        this.stock_num = in.readInt();
        this.sell_type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel defers to
     * the Parcel constructor above.
     */
    public static final Creator<BiddingShopInfo> CREATOR = new Creator<BiddingShopInfo>() {
        @Override
        public BiddingShopInfo createFromParcel(Parcel source) {
            return new BiddingShopInfo(source);
        }

        @Override
        public BiddingShopInfo[] newArray(int size) {
            // The new array holds only nulls; the framework fills its slots.
            return new BiddingShopInfo[size];
        }
    };
}
