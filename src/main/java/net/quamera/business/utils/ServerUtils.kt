/*
 * Points the request layer at a chosen server and decides whether the user should be prompted to
 * move to production.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.connection.request.Request

object ServerUtils {

    @JvmStatic
    fun changeServer(serverSpecification: ServerSpecification, withApiCountryReset: Boolean) {
        // Both the specification and its address are written here, so the two fields on Request
        // describe the same server.
        Request.server = serverSpecification
        Request.serverAddress = serverSpecification.address
        if (withApiCountryReset) {
            Request.apiCountry = null
        }
    }

    @JvmStatic
    fun checkIfShouldGoToProduction(): Boolean {
        val appCache = QuameraApplication.getAppCache()
        // True only while a dev server is selected and the production dialog has not been
        // dismissed; a flag that was never stored reads as false.
        return appCache.getSelectedServer().isDev &&
            !QuameraApplication.getBoolean("production_dialog_dismissed", false)
    }
}
