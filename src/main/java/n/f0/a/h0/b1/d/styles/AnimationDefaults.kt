/*
 * Declares two private constants, 0.85 and 0.5, visible only within this file.
 */
package n.f0.a.h0.b1.d.styles

private const val SCALE_SMALL = 0.85f
private const val ALPHA_HALF = 0.5f
