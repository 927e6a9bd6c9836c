/*
 * Holds a function that, given a URL, returns a StafferBalanceHintNavigator for it.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.mvvm.base.BaseViewModel

private val StafferBalanceHintNavigatorFactory: (String) -> (BaseViewModel<*>, String) -> Unit =
    { url -> StafferBalanceHintNavigator(url) }
