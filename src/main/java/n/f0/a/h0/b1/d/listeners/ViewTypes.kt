/*
 * Declares two top-level integer constants, TYPE_FOUR = 4 and TYPE_TWO = 2.
 */
package n.f0.a.h0.b1.d.listeners

const val TYPE_FOUR = 4
const val TYPE_TWO = 2
