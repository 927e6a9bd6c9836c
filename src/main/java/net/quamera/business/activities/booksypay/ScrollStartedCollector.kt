/*
 * Receives scroll positions and notifies the view model whenever a position greater than zero
 * arrives.
 */
package net.quamera.business.activities.booksypay

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal class ScrollStartedCollector(
    private val viewModel: QuameraPayAboutViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero is the top position, so it is ignored; every positive emission calls
        // onScrollStarted again, not only the first one.
        if (value > 0) viewModel.onScrollStarted()
    }
}
