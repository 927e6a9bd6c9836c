/*
 * Resolves ids by reflecting over classes that subclasses supply, returning the name of the field
 * holding that id; drawables are null and integers are 1.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import android.graphics.drawable.Drawable
import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver

/**
 * Provides methods responsible for getting values from the resources file.
 */
abstract class CoreMockResourcesResolver : CoreResourcesResolver {

    override fun getString(id: Int): String = getResourceFieldName(getStringsClass(), id)

    /**
     * An id matching field foo with quantity 2 gives "foo 2".
     */
    override fun getQuantityString(id: Int, quantity: Int): String =
        getResourceFieldName(getPluralsClass(), id) + " " + quantity

    /**
     * With varargs a and b this gives "foo 2 a, b".
     */
    override fun getQuantityString(id: Int, quantity: Int, vararg varargs: String): String =
        getResourceFieldName(getPluralsClass(), id) + " " + quantity + " " + varargs.joinToString(", ")

    /**
     * The first field whose static int equals the id wins; no match gives an empty string.
     */
    private fun getResourceFieldName(resourceClass: Class<*>, resourceId: Int): String =
        resourceClass.fields.find {
            val intValue: Int = it.getInt(null)
            intValue == resourceId
        }?.name ?: ""

    protected abstract fun getStringsClass(): Class<*>
    protected abstract fun getPluralsClass(): Class<*>
    override fun getDrawable(id: Int): Drawable? = null

    override fun getInteger(id: Int): Int = 1
}
