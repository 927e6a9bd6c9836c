/*
 * Returns onPeriodTypeChanged as a function reference bound to the receiving view model.
 */
package net.quamera.business.mvvm.booksywallet

private fun QuameraWalletViewModel.PeriodTypeChangedReference() = this::onPeriodTypeChanged
