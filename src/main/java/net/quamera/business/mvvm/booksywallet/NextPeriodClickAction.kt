/*
 * Returns the view model's onNextPeriodClicked as a function reference bound to that instance.
 */
package net.quamera.business.mvvm.booksywallet

private fun QuameraWalletViewModel.NextPeriodClickAction() = this::onNextPeriodClicked
