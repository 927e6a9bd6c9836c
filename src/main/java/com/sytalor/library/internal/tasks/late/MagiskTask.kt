/*
 * Collects signs of Magisk, KernelSU and process tracing into one MagiskTask protobuf message.
 * RunImpl builds two MagiskChecks sets with the same five fields and stores both in the message.
 * The first set comes from Kotlin-side probes of search paths, a shell command and /proc files.
 * The second comes from the imported check functions. Each probe runs inside a SafeExecutor
 * wrapper, and SerializeToProtoBinaryStream turns the finished message into bytes.
 */
package com.sytalor.library.internal.tasks.late

import com.sytalor.library.internal.InterruptibleTask
import com.sytalor.library.internal.SafeExecutor
import com.sytalor.library.internal.SearchPathList
import com.sytalor.library.internal.magisk.MagiskSignatures
import com.sytalor.library.internal.magisk.checkKsuInMounts
import com.sytalor.library.internal.magisk.checkMagiskBinary
import com.sytalor.library.internal.magisk.checkMagiskInMounts
import com.sytalor.library.internal.magisk.checkWhichMagisk
import com.sytalor.library.internal.magisk.getTracerPid
import com.google.protobuf.MessageLiteOrBuilder
import java.io.File
import kotlinx.coroutines.runBlocking
import nth.protobuf.android.MagiskChecksBuilder
import nth.protobuf.android.MagiskTaskOuterClass
import nth.protobuf.android.MagiskTaskOuterClass.MagiskChecks

class MagiskTask internal constructor () : InterruptibleTask() {

    /**
     * The probes run in field order as the builder chain is evaluated. The builder is returned
     * unbuilt, and RunImpl calls build on it.
     */
    private fun performJavaChecks():MagiskChecksBuilder {
            return MagiskChecks.newBuilder().setMagiskBinaryFound(SafeExecutor.ExecuteSafeBoolean {
            // Look for a "magisk" binary in each of the search paths
            SearchPathList().paths.any { path ->
                File(path, "magisk").exists()
            }
        }).setWhichMagiskFound(SafeExecutor.ExecuteSafeBoolean{
                // which exits with status 0 only when it finds the name on the PATH, so only the
                // exit code decides the result and the output is never read.
                var process: Process? = null
                var isMagiskPresent = false
                try {
                    process = Runtime.getRuntime().exec("which magisk")
                    val exitCode = process.waitFor()
                    isMagiskPresent = (exitCode == 0)
                } catch (e: Exception) {
                    // Ignore the exception, the binary counts as not found
                } finally {
                    // Runs even when exec or waitFor throws. If exec failed, process is still null
                    // and nothing is destroyed.
                    process?.destroy()
                }
                isMagiskPresent
        }).setMagiskInMountsFound(SafeExecutor.ExecuteSafeBoolean{
                val magiskMountPoints = MagiskSignatures.magiskMountPatterns
                val mountInfo = File("/proc/self/mounts").readLines()

                // A mount line matches when it contains any listed pattern as a substring.
                mountInfo.any { mountEntry ->
                    magiskMountPoints.any { magiskMount ->
                        mountEntry.contains(magiskMount)
                    }
                }
        }).setTracerPid(SafeExecutor.ExecuteSafeInteger{
            // First non-zero TracerPid, or 0 when the process is not traced
            val traceInfo = File("/proc/self/status").readLines()
            // For the line "TracerPid:\t1234", the text after the colon trims to 1234 and is
            // returned. "TracerPid:\t0" yields null, so the search goes on and ends at the
            // fallback 0.
            traceInfo.firstNotNullOfOrNull { line ->
                if (line.startsWith("TracerPid")) line.split(":")[1].trim().toInt().takeIf { it != 0 } else null
            } ?: 0
        }).setKsuInMountsFound(SafeExecutor.ExecuteSafeBoolean{
            // Same substring scan as the Magisk mount check, but against the KernelSU pattern
            // list.
            val magiskMountPoints = MagiskSignatures.ksuMountPatterns
            val mountInfo = File("/proc/self/mounts").readLines()

            mountInfo.any { mountEntry ->
                magiskMountPoints.any { magiskMount ->
                    mountEntry.contains(magiskMount)
                }
            }
        })
    }

    /**
     * Mirrors performJavaChecks field for field, using the imported check functions. An exception
     * from any call becomes false or 0, the same values that mean nothing was found.
     */
    private fun performNativeChecks():MagiskChecksBuilder{
        return MagiskChecks.newBuilder().setMagiskBinaryFound(SafeExecutor.ExecuteSafeBoolean{
            try{
                checkMagiskBinary()
            }catch (e: Exception){
                false
            }
        }).setWhichMagiskFound(SafeExecutor.ExecuteSafeBoolean{
            try{
                checkWhichMagisk()
            }catch (e: Exception){
                false
            }
        }).setMagiskInMountsFound(SafeExecutor.ExecuteSafeBoolean{
            try{
                checkMagiskInMounts()
            }catch (e: Exception){
                false
            }
        }).setTracerPid(SafeExecutor.ExecuteSafeInteger{
            try{
                getTracerPid()
            }catch (e: Exception){
                0
            }
        }).setKsuInMountsFound(SafeExecutor.ExecuteSafeBoolean{
            try{
                checkKsuInMounts()
            }catch (e: Exception){
                false
            }
        })
    }

    fun Setup() {
    }

    @Throws(InterruptedException::class)
    override fun RunImpl(): MessageLiteOrBuilder = runBlocking {
        MagiskTaskOuterClass.MagiskTask.newBuilder()
            .setJavaChecks(performJavaChecks().build())
            .setNativeChecks(performNativeChecks().build())
            .build()
    }

    /**
     * Does nothing, so it has no effect on checks that are already running.
     */
    override fun Interrupt() = runBlocking { }

    /**
     * Expects the message that RunImpl returns. Any other message type fails the cast with
     * ClassCastException.
     */
    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder): ByteArray {
        return (task as MagiskTaskOuterClass.MagiskTask).toByteArray()
    }
}
