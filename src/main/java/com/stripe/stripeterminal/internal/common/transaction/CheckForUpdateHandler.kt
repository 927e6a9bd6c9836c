/*
 * Runs when the transaction enters CHECK_FOR_UPDATE: if the update summary reports
 * CHECKING_FOR_UPDATE, it asks the reader configuration controller to read settings; otherwise it
 * moves the transaction to CANCELLED.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.readerupdate.UpdateState
import com.stripe.core.statemachine.StateMachine
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckForUpdateHandler @Inject constructor(
    private val readerConfigurationUpdateController: ReaderConfigurationUpdateController
) : TransactionStateHandler(TransactionState.CHECK_FOR_UPDATE) {

    override fun onEnter(
        current: ApplicationData?,
        from: TransactionState
    ) {
        // A null application data, summary or state falls into the else branch, so missing data
        // also cancels.
        when (current?.updateSummary?.state) {
            UpdateState.CHECKING_FOR_UPDATE -> {
                readerConfigurationUpdateController.readSettings(true, true, true)
            }
            else -> {
                transitionTo(TransactionState.CANCELLED)
            }
        }
    }
}
