/*
 * Builds a handler that ignores its String argument and opens a web view on the given model
 * showing the captured URL.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel

internal fun StafferBalanceHintNavigator(url: String): (BaseViewModel<*>, String) -> Unit =
    { model, _ -> model.navigateTo(WebViewActivity.EntryDataObject.createForUrl(url)) }
