/*
 * Reads typed extras from an activity result passed as Any?. Any result that is not an Intent,
 * including null, gives null for the object reads and the caller's default for the primitive
 * reads.
 */
package net.quamera.business.utils.mvvm

import android.content.Intent
import net.quamera.business.basic.android.resolvers.BasicRealLegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import java.io.Serializable

@Suppress("NullChecksToSafeCall")
class RealLegacyResultResolver : LegacyResultResolver, BasicRealLegacyResultResolver() {

    override fun getSerializable(result: Any?, key: String): Serializable? {
        return (result as? Intent)?.getSerializableExtra(key)
    }

    override fun getString(result: Any?, key: String): String? {
        return (result as? Intent)?.getStringExtra(key)
    }

    /**
     * For example, a null result gives defaultValue false, and an Intent without the key also
     * gives false.
     */
    override fun getBoolean(result: Any?, key: String, defaultValue: Boolean): Boolean {
        return (result as? Intent)?.getBooleanExtra(key, defaultValue) ?: defaultValue
    }

    override fun getInt(result: Any?, key: String, defaultValue: Int): Int {
        return (result as? Intent)?.getIntExtra(key, defaultValue) ?: defaultValue
    }
}
