package net.quamera.business

import android.content.Intent
import localserver.api.config
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * After an update of the app (the system's "package replaced" broadcast), the app fetches the
 * server's config again: a change made on the server since the login is then the app's.
 */
class AppReceiverAppUpdateTest : AppStart() {

    @Test
    fun anUpdateFetchesTheConfigAgain() {
        run.startServer()
        run.logInToMain(compose)
        assertEquals("support@demo.example", QuameraApplication.getConfig()?.csEmailBiz)
        run.server.config().addProperty("cs_email_biz", "help@demo.example")

        run.app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(run.app.packageName))
        run.until("the config fetched again") { QuameraApplication.getConfig()?.csEmailBiz == "help@demo.example" }
    }
}
