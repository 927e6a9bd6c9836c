/*
 * Common platform abstraction that exposes only a display name.
 */
package net.quamera.kmp.common.ui

interface Platform {
    val name: String
}
