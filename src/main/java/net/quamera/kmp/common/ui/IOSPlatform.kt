/*
 * iOS-specific Platform marker that adds no members of its own.
 */
package net.quamera.kmp.common.ui

interface IOSPlatform: Platform
