/*
 * Blends two packed ARGB ints one channel at a time, truncating each step towards zero. For
 * example, a channel going from 255 to 0 at fraction 0.5 gives 255 + (int) -127.5 = 128.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins;

/** Blends two ARGB colours channel by channel. */
public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    /** {@code startValue} at fraction 0, {@code endValue} at 1. */
    public static int eval(float fraction, int startValue, int endValue) {
        // Alpha, red, green and blue are split out of bits 31–24, 23–16, 15–8 and 7–0, then packed
        // back in the same order.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        int a = startA + (int) (fraction * (endA - startA));
        int r = startR + (int) (fraction * (endR - startR));
        int g = startG + (int) (fraction * (endG - startG));
        int b = startB + (int) (fraction * (endB - startB));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
