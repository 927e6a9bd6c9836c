/*
 * Exposes Android resources and text translation to view models through the ResourcesResolver
 * interface. It forwards each request to ContextCompat, the context's Resources, TextUtils or
 * UiUtils, using the single Context that it also passes to its base class.
 */
package net.quamera.business.utils.mvvm

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

import androidx.core.content.ContextCompat

import net.quamera.business.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils

class RealResourcesResolver(private val context: Context) : BasicRealResourcesResolver(context), ResourcesResolver {

    override fun translateEnum(arg: Any?): String {
        return TextUtils.translateEnum(context, arg)
    }

    /**
     * Computed on every read with no caching, so a change in screen size shows up on the next
     * access.
     */
    override val screenWidth: Int
        get() = UiUtils.getScreenWidth(context)

    override fun translateTimeInterval(interval: TimeInterval?): String {
        return TextUtils.translateTimeInterval(context, interval)
    }

    override fun translateDuration(hour: Hour?): String {
        return TextUtils.translateDuration(context, hour)
    }

    /**
     * ContextCompat picks the theme-aware lookup on newer API levels, and an unknown id throws
     * Resources.NotFoundException.
     */
    override fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * Nullable because ContextCompat.getDrawable can return null.
     */
    override fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Returns the dimension converted to whole pixels, so fractional sizes are rounded.
     */
    override fun getDimensionPixelSize(id: Int): Int {
        return context.getResources().getDimensionPixelSize(id)
    }

    override fun getBoolean(id: Int): Boolean {
        return context.getResources().getBoolean(id)
    }

    override fun getDisplayMetrics(): DisplayMetrics {
        return context.getResources().displayMetrics
    }
}
