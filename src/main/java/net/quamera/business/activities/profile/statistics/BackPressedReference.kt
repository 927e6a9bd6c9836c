/*
 * Wraps the activity's backPressed method as a no-argument function value bound to one receiver.
 */
package net.quamera.business.activities.profile.statistics

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BackPressedReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, StatsAndReportsStafferActivity::class.java, "backPressed", "backPressed()V", 0), // ktlint-disable max-line-length
    (() -> Any?) {
    /**
     * The receiver is stored untyped, so a wrong receiver throws only when invoked.
     */
    override fun invoke() {
        (receiver as StatsAndReportsStafferActivity).backPressed()
    }
}
