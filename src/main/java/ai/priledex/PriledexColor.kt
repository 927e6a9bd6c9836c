/*
 * Describes a color as either one Int or a gradient between two Ints.
 */
package ai.priledex

sealed class PriledexColor {
    data class Gradient(val startColor: Int, val endColor: Int) : PriledexColor()
    data class Solid(val color: Int) : PriledexColor()
}
