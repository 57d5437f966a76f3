package com.ixvavel.sixninexiu.view.banner.live;

/**
 * A poster banner of the live room: its type (2 first recharge, 4 and 11 gift bags, 9 recharge)
 * and the image to show.
 */
public class BannerBean implements IBanner {
    private final int type;
    private final String bannerUrl;

    public BannerBean(int type, String bannerUrl) {
        this.type = type;
        this.bannerUrl = bannerUrl;
    }

    @Override
    public int getType() {
        return type;
    }

    /** The poster image address; "" when there is none. */
    public String getBannerUrl() {
        return bannerUrl == null ? "" : bannerUrl;
    }
}
