/*
 * Returns the width unchanged, so outgoing content exits to the right.
 */
package net.quamera.business.activities.onboarding

internal object LoginSlideOutOffset : Function1<Int, Int> {
    override fun invoke(offset: Int) = offset
}
