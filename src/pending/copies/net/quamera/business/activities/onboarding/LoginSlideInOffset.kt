/*
 * Negates the given full width, starting incoming login content off the left edge.
 */
package net.quamera.business.activities.onboarding

internal object LoginSlideInOffset : Function1<Int, Int> {
    override fun invoke(offset: Int) = -offset
}
