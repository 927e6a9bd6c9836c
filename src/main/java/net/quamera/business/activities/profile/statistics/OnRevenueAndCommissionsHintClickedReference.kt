/*
 * Exposes the view model's onRevenueAndCommissionsHintClicked as a zero-argument function value
 * bound to one receiver, carrying that method's name and void signature as metadata.
 */
package net.quamera.business.activities.profile.statistics

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel

internal class OnRevenueAndCommissionsHintClickedReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        StatsAndReportsStafferViewModel::class.java,
        "onRevenueAndCommissionsHintClicked",
        "onRevenueAndCommissionsHintClicked()V",
        0
    ),
    (() -> Any?) {
    /**
     * Any receiver other than the view model passes construction and throws at this cast.
     */
    override fun invoke() {
        (receiver as StatsAndReportsStafferViewModel).onRevenueAndCommissionsHintClicked()
    }
}
