/*
 * Implements ExceptionLogger by passing each reported throwable to Firebase Crashlytics, which
 * records it as a non-fatal exception.
 */
package net.quamera.shared.exceptions.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import net.quamera.shared.exceptions.api.ExceptionLogger

class RealExceptionLogger @Inject constructor(
    private val crashlytics: FirebaseCrashlytics
) : ExceptionLogger {

    override fun reportException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
