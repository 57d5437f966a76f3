package com.ixvavel.sixninexiu.common.util;

/**
 * The game room's action helper. ZodiacFragment only declares a field of it and calls none of its
 * members, so it has none.
 */
public class ActionHelper {
}
