package com.ixvavel.sixninexiu.view.banner.live;

/**
 * An item of the live-room banners (activity pages, first-recharge and gift-bag posters). The type
 * decides how it is drawn: 10 a web page, 2 the first-recharge poster, others an image.
 */
public interface IBanner {
    int getType();
}
