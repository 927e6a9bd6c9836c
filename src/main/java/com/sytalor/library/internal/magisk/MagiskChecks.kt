package com.sytalor.library.internal.magisk

import com.sytalor.library.internal.SearchPathList
import java.io.File

/**
 * The second way of making each root check: file metadata instead of existence, PATH read directly
 * instead of through `which`, and /proc/self/mountinfo instead of /proc/self/mounts.
 */

private const val MAGISK = "magisk"

fun checkMagiskBinary(): Boolean =
    SearchPathList().paths.any { path -> File(path, MAGISK).isFile }

fun checkWhichMagisk(): Boolean =
    System.getenv("PATH").orEmpty().split(':').filter { it.isNotEmpty() }.any { File(it, MAGISK).canExecute() }

fun checkMagiskInMounts(): Boolean = mountInfoMatches(MagiskSignatures.magiskMountPatterns)

fun checkKsuInMounts(): Boolean = mountInfoMatches(MagiskSignatures.ksuMountPatterns)

/** The pid of the process tracing this one, or 0 when it is not traced. */
fun getTracerPid(): Int =
    File("/proc/self/status").readLines()
        .firstOrNull { it.startsWith("TracerPid:") }
        ?.substringAfter(':')?.trim()?.toInt() ?: 0

private fun mountInfoMatches(patterns: List<String>): Boolean {
    val mountInfo = File("/proc/self/mountinfo")
    if (!mountInfo.exists()) return false
    return mountInfo.readLines().any { line -> patterns.any { line.contains(it) } }
}
