package net.quamera.business.mvvm.base.mocks.resolvers

import java.io.Serializable
import net.quamera.business.basic.logic.mocks.resolvers.BasicMockLegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver

open class MockLegacyResultResolver : BasicMockLegacyResultResolver(), LegacyResultResolver {

    /**
     * While this is null, every getSerializable call returns null.
     */
    var getSerializableFunction: ((String) -> Serializable?)? = null

    override fun getSerializable(
        result: Any?,
        key: String
    ): Serializable? = getSerializableFunction?.invoke(key)

    /**
     * Never reads the key, so callers always get back the default they passed.
     */
    override fun getBoolean(
        result: Any?,
        key: String,
        defaultValue: Boolean
    ): Boolean {
        return defaultValue
    }

    override fun getInt(result: Any?, key: String, defaultValue: Int): Int {
        return defaultValue
    }

    override fun getString(result: Any?, key: String): String? {
        return null
    }
}
