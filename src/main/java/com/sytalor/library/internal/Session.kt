/*
 * Wraps a native profiling session: constructing it runs doInit, and each public method calls one
 * external function that returns an integer status. handleResult turns that status into either a
 * normal return or a ProfilerException, so every call either succeeds or throws. The self field is
 * cleared after destroy.
 */
package com.sytalor.library.internal

import android.content.Context
import android.util.Log

import com.sytalor.library.Listener
import com.sytalor.library.ProfilerException
import com.sytalor.library.ProfilerUnsatisfiedLinkException

class Session @Throws(ProfilerException::class) constructor(
    merchantNumber: Int,
    applicationContext: Context,
    private val internalOptions: ProfilerOptionsInternal,
) {
    /**
     * Reset to 0 by destroy, and only after doDestroy has returned 0.
     */
    var self: ULong = 0u

    init {
        handleResult {
            doInit(merchantNumber, applicationContext)
        }
    }

    @Throws(ProfilerException::class)
    fun begin() {
        handleResult {
            doBegin(this.internalOptions)
        }
    }

    @Throws(ProfilerException::class)
    fun cancel() {
        handleResult {
            doCancel()
        }
    }

    @Throws(ProfilerException::class)
    fun destroy() {
        handleResult {
            doDestroy()
        }
        // Reached only when doDestroy returns 0; if it throws, self keeps its previous value.
        self = 0u
    }

    @Throws(ProfilerException::class)
    fun finish() {
        handleResult {
            doFinish()
        }
    }

    @Throws(ProfilerException::class)
    fun setListener(listener: Listener) {
        handleResult {
            doSetListener(listener)
        }
    }

    @Throws(ProfilerException::class)
    fun unsetListener() {
        handleResult {
            doUnsetListener()
        }
    }

    /**
     * Runs one external call and maps its status code: 0 returns normally, 1 to 3 throw a
     * ProfilerException with a specific cause, and any other code throws a plain
     * ProfilerException. For example, a status of 2 throws a ProfilerException wrapping an
     * IllegalArgumentException.
     */
    @Throws(ProfilerException::class)
    private fun handleResult(action: () -> Int) {
        try {
            val code = action()
            return when (code) {
                0 -> {}
                1 -> {
                    Log.e("Session", "Internal error occurred, test")
                    throw ProfilerException(null as Throwable?)
                }
                2 -> {
                    Log.e("Session", "Invalid argument provided")
                    throw ProfilerException(IllegalArgumentException())
                }
                3 -> {
                    Log.e("Session", "Invalid call in current state")
                    throw ProfilerException(IllegalStateException())
                }
                else -> {
                    Log.e("Session", "Unknown error code: $code")
                    throw ProfilerException()
                }
            }
        } catch (e: UnsatisfiedLinkError) {
            throw ProfilerUnsatisfiedLinkException(e)
        } catch (e: ProfilerException) {
            // Rethrows the exceptions built above unchanged, ahead of the general Exception
            // branch.
            throw e
        } catch (e: Exception) {
            Log.e("Session", "Unexpected error: ${e.message}")
            throw ProfilerException(e)
        }
    }

    private external fun doInit(merchantNumber: Int, context: Context): Int
    private external fun doBegin(internalProfilerOptions: ProfilerOptionsInternal?): Int
    private external fun doCancel(): Int
    private external fun doDestroy(): Int
    private external fun doFinish(): Int
    private external fun doSetListener(listener: Listener): Int
    private external fun doUnsetListener(): Int
}
