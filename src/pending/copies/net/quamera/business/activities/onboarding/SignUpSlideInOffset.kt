/*
 * Keeps the width positive, so sign-up content enters from the right.
 */
package net.quamera.business.activities.onboarding

internal object SignUpSlideInOffset : Function1<Int, Int> {
    override fun invoke(offset: Int) = offset
}
