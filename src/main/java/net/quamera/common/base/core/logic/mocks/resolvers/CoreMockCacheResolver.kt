package net.quamera.common.base.core.logic.mocks.resolvers

import java.io.File
import java.util.Locale
import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockCacheResolver

/**
 * Class containing methods that return data sources available for the user in the app
 */
abstract class CoreMockCacheResolver : CommonMockCacheResolver(), CoreCacheResolver {

    /**
     * A fixed US locale keeps formatted test output independent of the machine's locale.
     */
    override fun getLocale(): Locale = Locale.US
    var mockedExperiments: Map<String, String> = emptyMap()
    val booleans: MutableMap<String, Boolean> = mutableMapOf()

    // Instead of implementing method here, mocks will be implemented in Mockk in the test
    override fun commitSerializedObject(key: String, any: Any?) {
    }

    /**
     * Throws on access; a test must stub this with Mockk first.
     */
    override fun getTimestampedPrivateFile(): File = throwException()

    private fun throwException(): Nothing = throw ShouldNotBeCalledException(
        "Implement this method using Mockk first in order to call it in tests"
    )

    /**
     * Only values stored through commitBoolean are seen; unknown keys return defaultValue.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        booleans[key] ?: defaultValue

    /**
     * The value is discarded.
     */
    override fun setString(key: String, value: String?) {
    }

    override fun commitInt(flagName: String, number: Int) {
    }

    override fun getDefaultLocale(): Locale? = null

    /**
     * Returns whatever the test assigned to mockedExperiments, empty by default.
     */
    override fun getAllExperiments(): Map<String, String> = mockedExperiments

    override fun commitBoolean(key: String, value: Boolean) {
        booleans[key] = value
    }
}
