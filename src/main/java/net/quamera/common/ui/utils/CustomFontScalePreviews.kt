/*
 * A bare marker annotation with no preview settings attached here.
 */
package net.quamera.common.ui.utils

annotation class CustomFontScalePreviews
