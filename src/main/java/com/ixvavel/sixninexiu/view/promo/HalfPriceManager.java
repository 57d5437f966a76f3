package com.ixvavel.sixninexiu.view.promo;

import com.ixvavel.sixninexiu.view.promotion.HalfPriceHelper;

/**
 * The VIP shop's view of the half-price promotion; the state itself is kept by HalfPriceHelper.
 */
public final class HalfPriceManager {

    private HalfPriceManager() {
    }

    public static boolean isHalfPriceActive() {
        return HalfPriceHelper.isHalfPrice();
    }
}
