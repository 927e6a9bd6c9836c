package com.sytalor.library.internal.magisk

/**
 * Text that shows up in mount entries while Magisk or KernelSU is active.
 */
object MagiskSignatures {
    val magiskMountPatterns = listOf("magisk", "/sbin/.core", "/debug_ramdisk/.magisk", "worker/mirror")
    val ksuMountPatterns = listOf("KSU", "/data/adb/ksu", "/data/adb/modules")
}
