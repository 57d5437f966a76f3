/*
 * Declares a private constant of 0.75, visible only within this file.
 */
package n.f0.a.h0.b1.d.styles

private const val SCALE_LARGE = 0.75f
