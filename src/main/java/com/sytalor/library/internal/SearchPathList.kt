package com.sytalor.library.internal

/**
 * Folders where root tools are installed, the system's usual ones first, then those on PATH.
 */
class SearchPathList {
    val paths: List<String> = (
        listOf(
            "/sbin",
            "/system/bin",
            "/system/xbin",
            "/system/sbin",
            "/system/bin/failsafe",
            "/system/sd/xbin",
            "/vendor/bin",
            "/data/local",
            "/data/local/bin",
            "/data/local/xbin",
            "/data/adb/magisk",
            "/debug_ramdisk",
        ) + System.getenv("PATH").orEmpty().split(':').filter { it.isNotEmpty() }
        ).distinct()
}
