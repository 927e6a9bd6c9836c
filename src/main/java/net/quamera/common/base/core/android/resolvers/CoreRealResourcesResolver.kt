/*
 * Reads strings, plurals, drawables and integers from the injected Context's resources; plural
 * lookups go through runSafeWithCrashRecording and become an empty string when it returns null.
 */
package net.quamera.common.base.core.android.resolvers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver
import net.quamera.common.base.utils.ExceptionUtils

/**
 * Provides methods responsible for getting values from the resources file.
 */
abstract class CoreRealResourcesResolver(private val context: Context) : CoreResourcesResolver {

    override fun getString(id: Int): String = context.getString(id)

    @Suppress("TooGenericExceptionCaught")
    override fun getQuantityString(id: Int, quantity: Int): String =
        ExceptionUtils.runSafeWithCrashRecording {
            // Quantity both selects the plural form and is the only format argument, so 3 fills
            // the placeholder with 3.
            context.resources.getQuantityString(id, quantity, quantity)
        } ?: ""

    @Suppress("TooGenericExceptionCaught")
    override fun getQuantityString(id: Int, quantity: Int, vararg varargs: String): String =
        ExceptionUtils.runSafeWithCrashRecording {
            // Here quantity only selects the form; the varargs alone fill the placeholders.
            context.resources.getQuantityString(id, quantity, *varargs)
        } ?: ""

    override fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    override fun getInteger(id: Int): Int = context.resources.getInteger(id)
}
