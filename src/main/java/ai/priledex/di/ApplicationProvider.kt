/*
 * Returns the same Application instance, given at construction, on every invoke.
 */
package ai.priledex.di

import android.app.Application

internal class ApplicationProvider(private val application: Application) : Function0<Any> {
    override fun invoke(): Any {
        return application
    }
}
