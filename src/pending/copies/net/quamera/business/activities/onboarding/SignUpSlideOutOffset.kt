/*
 * Negates the width, sending outgoing content off the left edge.
 */
package net.quamera.business.activities.onboarding

internal object SignUpSlideOutOffset : Function1<Int, Int> {
    override fun invoke(offset: Int) = -offset
}
