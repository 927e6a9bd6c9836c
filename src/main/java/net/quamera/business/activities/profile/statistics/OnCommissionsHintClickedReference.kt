/*
 * Turns the view model's onCommissionsHintClicked into a bound zero-argument function value, with
 * the method's name and void signature passed as reference metadata.
 */
package net.quamera.business.activities.profile.statistics

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel

internal class OnCommissionsHintClickedReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        StatsAndReportsStafferViewModel::class.java,
        "onCommissionsHintClicked",
        "onCommissionsHintClicked()V",
        0
    ),
    (() -> Any?) {
    /**
     * The cast happens on each call, so a mismatched receiver surfaces only then.
     */
    override fun invoke() {
        (receiver as StatsAndReportsStafferViewModel).onCommissionsHintClicked()
    }
}
