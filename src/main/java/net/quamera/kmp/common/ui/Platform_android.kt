/*
 * Android getPlatform, which returns a new AndroidPlatformImpl on each call.
 */
package net.quamera.kmp.common.ui

fun getPlatform(): Platform = AndroidPlatformImpl()
