/*
 * Reads typed values by key from a result passed as Any?, so callers do not depend on its concrete
 * type; the int and boolean reads also take a fallback value.
 */
package net.quamera.business.mvvm.base.resolvers

import java.io.Serializable

import net.quamera.business.basic.logic.resolvers.BasicLegacyResultResolver

interface LegacyResultResolver : BasicLegacyResultResolver {

    fun getString(result: Any?, key: String): String?

    fun getInt(result: Any?, key: String, defaultValue: Int): Int

    fun getSerializable(result: Any?, key: String): Serializable?

    fun getBoolean(result: Any?, key: String, defaultValue: Boolean): Boolean
}
