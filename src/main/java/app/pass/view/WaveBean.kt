/*
 * Holds a mutable radius and alpha as Float values.
 */
package app.pass.view

data class WaveBean(
    var radius: Float,
    var alpha: Float
)
