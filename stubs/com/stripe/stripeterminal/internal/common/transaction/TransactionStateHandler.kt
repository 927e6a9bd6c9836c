// Stand-in for Stripe Terminal's internal transaction states (absent from the served 6.0.0 modules): the
// states a transaction passes, the data it carries, and the handler base run by the StateMachine.
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.readerupdate.UpdateSummary
import com.stripe.core.statemachine.StateHandler

enum class TransactionState { CHECK_FOR_UPDATE, CANCELLED }

class ApplicationData(val updateSummary: UpdateSummary?)

abstract class TransactionStateHandler(state: TransactionState) : StateHandler<TransactionState, ApplicationData>(state)
