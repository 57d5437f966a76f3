/*
 * Immutable wrapper carrying a single Int position.
 */
package app.audio

class PositionHolder(val position: Int)
