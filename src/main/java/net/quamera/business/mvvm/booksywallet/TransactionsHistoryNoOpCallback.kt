/*
 * Builds a lambda with no parameters whose body is empty, so invoking it does nothing.
 */
package net.quamera.business.mvvm.booksywallet

private fun TransactionsHistoryNoOpCallback() = {}
