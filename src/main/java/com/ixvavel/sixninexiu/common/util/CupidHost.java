package com.ixvavel.sixninexiu.common.util;

/**
 * Marks the fragments that host a cupid / zodiac room game (CupidFragment, CupidHalfFragment,
 * ZodiacFragment). The fragments of this version implement it without any member being called
 * through it.
 */
public interface CupidHost {
}
