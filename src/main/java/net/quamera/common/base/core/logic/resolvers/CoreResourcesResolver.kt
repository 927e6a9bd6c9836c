package net.quamera.common.base.core.logic.resolvers

import android.graphics.drawable.Drawable
import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver

/**
 * Provides methods responsible for getting values from the resources file.
 */
interface CoreResourcesResolver : CommonResourcesResolver {

    fun getString(id: Int): String

    /**
     * quantity both picks the plural form and fills the format argument.
     */
    fun getQuantityString(id: Int, quantity: Int): String

    /**
     * quantity only picks the plural form; the placeholders are filled from varargs.
     */
    fun getQuantityString(id: Int, quantity: Int, vararg varargs: String): String

    fun getDrawable(id: Int): Drawable?

    fun getInteger(id: Int): Int
}
