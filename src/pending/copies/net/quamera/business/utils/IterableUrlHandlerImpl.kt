/*
 * Handles URLs from Iterable in-app messages: http and https go to handleExternalUrl, and the
 * custom scheme sends the URL's host to uriHandler as a deep link. True reports the URL as
 * handled, and any other source or scheme returns false.
 */
package net.quamera.business.utils

import android.net.Uri
import android.util.Log

import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableActionSource
import com.iterable.iterableapi.IterableUrlHandler

internal object IterableUrlHandlerImpl: IterableUrlHandler {
    override fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean {
        Log.d("Iterable", "handleIterableURL $uri")
        when {
            actionContext.source == IterableActionSource.IN_APP -> {
                when (uri.scheme) {
                    "http", "https" -> {
                        return handleExternalUrl(uri)
                    }
                    "booksybiz" -> {
                        uriHandler?.handleDeepLink(uri.host)
                        return true
                    }
                }
            }
        }
        return false
    }
}
